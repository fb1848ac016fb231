/*
 * Lists frequent-user company records as RecyclerView rows showing a fleet size, a trip total and
 * four per-location counts, and filters them by company name. allArrayList is the source, and
 * filteredList is what getItemCount, getItem and onBindViewHolder read. ListFilter collects
 * matching records into a new list, and publishResults swaps that list in and redraws. The
 * constructor accepts an attachment path and a fragment manager but keeps only the list and the
 * context.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class RasidFrequentUsersListAdapter extends RecyclerView.Adapter<RasidFrequentUsersListAdapter.ViewHolder> implements Filterable {

    /**
     * The source for filtering. It holds the caller's list by reference.
     */
    private List<RASIDDashBoard.Items3> allArrayList = new ArrayList<>();
    /**
     * The rows on screen. It starts as a copy of the source and is replaced by each filter result.
     */
    private List<RASIDDashBoard.Items3> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final Context context;

    public RasidFrequentUsersListAdapter(List<RASIDDashBoard.Items3> allArrayList, String attachmentPath, Context context, FragmentManager supportFragmentManager) {

        this.context = context;
        this.allArrayList = allArrayList;
        this.filteredList.clear();

        // When Validate.isEmpty reports the source empty, nothing is copied and the list starts
        // with zero rows.
        if (!Validate.isEmpty(allArrayList))
            this.filteredList.addAll(allArrayList);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and attachToRoot false leaves adding the view to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_rasid_dashboard_frequent_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RasidFrequentUsersListAdapter.ViewHolder holder, int position) {
        // Every value comes from getItem, that is, from the filtered list. The numeric counts are
        // converted with String.valueOf so they display as text.
        holder.txtCompanyName.setText(getItem(position).CompanyName);
        holder.txtFleetSize.setText(String.valueOf(getItem(position).FleetSize));
        holder.txtTotalTrip.setText(String.valueOf(getItem(position).TotalTrips));
        holder.txtLahbab.setText(String.valueOf(getItem(position).LAHBAB));
        holder.txtQusais.setText(String.valueOf(getItem(position).QUSAIS));
        holder.txtBayada.setText(String.valueOf(getItem(position).BAYADA));
        holder.txtWarsan.setText(String.valueOf(getItem(position).WARSAN));

    }

    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCompanyName)
        TypeFacedTextView txtCompanyName;
        @BindView(R.id.txtFleetSize)
        TypeFacedTextView txtFleetSize;
        @BindView(R.id.txtTotalTrip)
        TypeFacedTextView txtTotalTrip;
        @BindView(R.id.txtBayada)
        TypeFacedTextView txtBayada;
        @BindView(R.id.txtLahbab)
        TypeFacedTextView txtLahbab;
        @BindView(R.id.txtQusais)
        TypeFacedTextView txtQusais;
        @BindView(R.id.txtWarsan)
        TypeFacedTextView txtWarsan;


        ViewHolder(View view) {
            super(view);
            // Fills all seven text fields from the row through the binding class.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Case-insensitive substring test on CompanyName only; for example, "Gulf Logistics" matches
     * "logi".
     */
    private boolean containIn(RASIDDashBoard.Items3 frequentUser, String filter) {

        return frequentUser.CompanyName.toLowerCase().contains(filter);
    }

    public class ListFilter extends Filter {
        private ListFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<RASIDDashBoard.Items3> newList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty constraint returns every record from the source.
            if (constraint.length() == 0) {
                newList.addAll(allArrayList);
            } else {
                // Lower-cased and trimmed once so "  Gulf " searches for "gulf".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (RASIDDashBoard.Items3 frequentUser : allArrayList) {
                    if (containIn(frequentUser, filterPattern)) { // <-- Logic for search
                        newList.add(frequentUser);
                    }
                }
            }
            // values carries the new list to publishResults, and count records its size.
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results.values != null) {

                // The filter returns a freshly built list, so this assignment swaps it in on the
                // UI thread.
                filteredList = (ArrayList<RASIDDashBoard.Items3>) results.values;
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Position indexes the filtered list, the same rows onBindViewHolder shows.
     */
    public RASIDDashBoard.Items3 getItem(int position) {
        return filteredList.get(position);
    }

    /**
     * The count follows the current filter result, so it shrinks after a narrowing search and
     * grows back after an empty one.
     */
    public int getItemCount() {
        return filteredList.size();
    }
}
