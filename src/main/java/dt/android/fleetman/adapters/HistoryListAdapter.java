/*
 * Displays vehicle history records as RecyclerView rows and filters them by vehicle id. The
 * caller's list is kept as the source, and filteredList holds the rows on screen;
 * onBindViewHolder, getItem and getItemCount all read filteredList. ListFilter builds a new list
 * of records whose VehicleID contains the lower-cased search text, and publishResults replaces
 * filteredList with it and redraws. Each row's status image is loaded by Picasso from
 * attachmentPath joined with the record's image name, with a status-based drawable shown while
 * loading or on failure.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dt.android.fleetman.R;
import dt.android.fleetman.model.VehicleHistory;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> implements Filterable
{
    /**
     * The source for filtering and refresh. It holds the caller's list by reference and does not
     * copy it.
     */
    private List<VehicleHistory> VehicleHistoryArrayList = new ArrayList<>();
    /**
     * The rows shown. It is a copy of the source at construction, then replaced by filter results
     * or refilled by RefreshDataSetChanged.
     */
    private List<VehicleHistory> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final Context context;
    /**
     * A prefix joined directly to each record's VehicleStatusImageName to form the Picasso load
     * path, with no separator added; for example, "img/" and "run.png" give "img/run.png".
     */
    private final String attachmentPath;
    private final FragmentManager supportFragmentManager;

    public HistoryListAdapter(List<VehicleHistory> VehicleHistoryArrayList, String attachmentPath, Context context, FragmentManager supportFragmentManager) {

        this.context = context;
        this.VehicleHistoryArrayList = VehicleHistoryArrayList;
        this.filteredList.clear();

        // When Validate.isEmpty reports the source empty, nothing is copied and the adapter starts
        // with zero rows.
        if (!Validate.isEmpty(VehicleHistoryArrayList))
            this.filteredList.addAll(VehicleHistoryArrayList);

        this.attachmentPath = attachmentPath;
        this.supportFragmentManager = supportFragmentManager;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_vehicle_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryListAdapter.ViewHolder holder, int position) {

        // Every field is read from filteredList at the same position. Speed and odometer are
        // numbers turned into text with String.valueOf.
        holder.txtVehicleID.setText(filteredList.get(position).VehicleID);
        holder.txtIgnition.setText(filteredList.get(position).getIgnitionStatusText());
        holder.txtLocationInfo.setText(filteredList.get(position).Location);
        holder.txtVehicleSpeed.setText(String.valueOf(filteredList.get(position).Speed));
        holder.txtOdoMeter.setText(String.valueOf(filteredList.get(position).Odometer));
        holder.txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(filteredList.get(position).LocationDateTime));
        // getIgnitionStatus supplies the drawable resource id used as the ignition icon's
        // background.
        holder.imgIgnitionIcon.setBackgroundResource(filteredList.get(position).getIgnitionStatus());

        // Picasso cancels an earlier request into the same ImageView, so a recycled row does not
        // receive the previous record's image. The status drawable covers both the loading time
        // and a failed load.
        Picasso.get().load(attachmentPath + filteredList.get(position).VehicleStatusImageName)
                .placeholder(filteredList.get(position).getImageByStatus())
                .error(filteredList.get(position).getImageByStatus()).into(holder.imgStatus);

    }

    private Context getContext()
    {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Restores all source records to the shown list regardless of the last filter and redraws
     * every row.
     */
    public void RefreshDataSetChanged()
    {
        this.filteredList.clear();
        this.filteredList.addAll(VehicleHistoryArrayList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtVehicleID)
        TypeFacedTextView txtVehicleID;
        @BindView(R.id.txtIgnition)
        TypeFacedTextView txtIgnition;
        @BindView(R.id.imgIgnitionIcon)
        ImageView imgIgnitionIcon;
        @BindView(R.id.txtLocationInfo)
        TypeFacedTextView txtLocationInfo;
        @BindView(R.id.txtVehicleSpeed)
        TypeFacedTextView txtVehicleSpeed;
        @BindView(R.id.txtOdoMeter)
        TypeFacedTextView txtOdoMeter;
        @BindView(R.id.txtLastUpdatedDate)
        TypeFacedTextView txtLastUpdatedDate;
        @BindView(R.id.imgStatus)
        ImageView imgStatus;


        ViewHolder(View view)
        {
            super(view);
            // Fills all eight view fields from the row through the binding class.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Case-insensitive substring match on VehicleID only. The filter must already be lower-cased;
     * for example, "DXB-204" matches "b-2".
     */
    private boolean containIn(VehicleHistory vehicleInfo, String filter) {
        if (vehicleInfo.VehicleID.toLowerCase().contains(filter))
            return true;
        else

            return vehicleInfo.VehicleID.toLowerCase().contains(filter);
    }

    public class ListFilter extends Filter {
        private ListFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            ArrayList<VehicleHistory> filteredList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty constraint returns a copy of every source record.
            if (constraint.length() == 0) {
                filteredList.addAll(VehicleHistoryArrayList);
            } else {
                // Lower-cased and trimmed once, so "  DXB " searches for "dxb".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VehicleHistory vehicleInfo : VehicleHistoryArrayList) {
                    if (containIn(vehicleInfo, filterPattern)) { // <-- Logic for search
                        filteredList.add(vehicleInfo);
                    }
                }
            }

            // values carries the new list to publishResults, and count records its size.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results.values != null) {

                // The filter returns a newly built list, which replaces the shown list here on the
                // UI thread.
                filteredList = (ArrayList<VehicleHistory>) results.values;
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Position refers to the filtered list, matching the row onBindViewHolder drew.
     */
    public VehicleHistory getItem(int position) {
        return filteredList.get(position);
    }

    public int getItemCount() {
        return filteredList.size();
    }
}
