/*
 * Shows DynamicVehicle items in a RecyclerView, where each row is assembled from the vehicle's
 * DynamicDisplay fields, and lets a text query narrow them by vehicle ID, registration number or
 * current location. vehicleArrayList keeps a copy of every vehicle, while filteredList is what
 * getItemCount and binding read. ListFilter builds a matching list off the UI thread, and
 * publishResults swaps it in. On each bind the row is first stripped of the children added before
 * and then rebuilt: a header field fills the fixed header, and label and colored-box fields each
 * inflate a child into layoutDynamicFields.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.enums.ControlType;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.DynamicField;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.utils.UserSession;
import dt.commons.enums.UserTypes;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class VehicleMonitorDynamicListAdapter extends RecyclerView.Adapter<VehicleMonitorDynamicListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final FragmentManager supportFragmentManager;
    private List<DynamicVehicle> vehicleArrayList = new ArrayList<>();
    private List<DynamicVehicle> filteredList;
    private VehicleMonitorDynamicListAdapter.ViewHolder lastSelectedViewHolder;
    private ListFilter mFilter = new ListFilter();
    private final String attachmentPath;

    public VehicleMonitorDynamicListAdapter(List<DynamicVehicle> vehicles, String attachmentPath,
                                            Context context, FragmentManager supportFragmentManager) {
        this.context = context;
        // filteredList starts as the caller's list itself, not a copy, and the filter replaces it
        // with a new list; vehicleArrayList keeps the full set to refill from.
        this.filteredList = vehicles;
        // The copy is taken once here, so later changes to the caller's list show in filteredList
        // until the first filter runs but never reach vehicleArrayList.
        if (!Validate.isEmpty(vehicles)) {
            this.vehicleArrayList.addAll(vehicles);
        }
        this.attachmentPath = attachmentPath;
        this.supportFragmentManager = supportFragmentManager;
    }

    @NonNull
    @Override
    public VehicleMonitorDynamicListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_dynamic_vehicle, parent, false);
        return new VehicleMonitorDynamicListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleMonitorDynamicListAdapter.ViewHolder holder, int position) {
        // Clearing first matters because holders are reused: without it, a recycled row would keep
        // the previous vehicle's label and box children and its visible header.
        clearDynamicFields(holder);
        DynamicVehicle vehicle = getItem(position);
        loadDynamicFields(holder, vehicle);
    }

    private void loadDynamicFields(ViewHolder holder, DynamicVehicle vehicle) {

        // Fields are handled in list order, so children appear in the row in that order. A field
        // whose control type is none of Header, Label or ColoredBox is skipped, and if several
        // Header fields come, the last one's text stays.
        for (DynamicField field : vehicle.DynamicDisplay) {

            if (field.getControlTypeUno() == ControlType.Header.getValue()) { //Header
                holder.layoutHeader.setVisibility(View.VISIBLE);
                holder.txtHeaderLabel.setText(field.getLabel());
                holder.txtHeaderValue.setText(field.getValue());
            } else if (field.getControlTypeUno() == ControlType.Label.getValue()) { //Label
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // by hand with addView.
                View dynamicFieldItem = LayoutInflater.from(getContext()).inflate(R.layout.row_dynamic_item, holder.layoutDynamicFields, false);
                TypeFacedTextView txtLabel = dynamicFieldItem.findViewById(R.id.txtLabelField);
                TypeFacedTextView txtValue = dynamicFieldItem.findViewById(R.id.txtValueField);
                txtLabel.setText(field.getLabel());
                txtValue.setText(field.getValue());
                holder.layoutDynamicFields.addView(dynamicFieldItem);
            } else if (field.getControlTypeUno() == ControlType.ColoredBox.getValue()) { //Box
                View dynamicFieldItem = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_field_item_box, holder.layoutDynamicFields, false);
                TypeFacedTextView txtLabel = dynamicFieldItem.findViewById(R.id.txtLabelField);
                // The value view is only colored, never given text, so it is held as a plain View.
                View txtValue = dynamicFieldItem.findViewById(R.id.txtValueField);
                txtLabel.setText(field.getLabel());
                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on any other value, which would stop this bind.
                txtValue.setBackgroundColor(Color.parseColor(field.getValue()));
                holder.layoutDynamicFields.addView(dynamicFieldItem);
            }
        }
    }

    private void clearDynamicFields(ViewHolder holder) {
        holder.layoutDynamicFields.removeAllViews();
        holder.layoutHeader.setVisibility(View.GONE);
    }

    private boolean shouldShowContactPersonNumber() {
        return getUserSession().getCurrentFlavor() == ProductFlavor.VSS
                && (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue()
                || getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue());
    }

    private UserSession getUserSession() {
        return ((BaseActivity) getContext()).getUserSession();
    }

    private Context getContext() {
        return context;
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Called with a pattern that performFiltering has already lowercased and trimmed; a vehicle
     * matches when any of the three fields contains it, so "ab1" matches registration "AB12 CD".
     */
    private boolean containIn(DynamicVehicle vehicle, String str) {
        return vehicle.VehicleID.toLowerCase().contains(str)
                || vehicle.RegistrationNumber.toLowerCase().contains(str)
                || vehicle.CurrentLocation.toLowerCase().contains(str);
    }

    private DynamicVehicle getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    private class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Built as a new list on the filter thread; the list shown is swapped in
            // publishResults on the UI thread.
            final List<DynamicVehicle> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query keeps every vehicle; a query of only spaces trims to "" and so
            // matches every vehicle too.
            if (constraint.length() == 0) {
                newList.addAll(vehicleArrayList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final DynamicVehicle object : vehicleArrayList) {
                    if (containIn(object, filterPattern)) {
                        newList.add(object);
                    }
                }
            }

            System.out.println("Count Number " + newList.size());
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(final CharSequence constraint,
                                      final FilterResults results) {
            if (results.values != null) {
                // results.values is always the ArrayList built in performFiltering.
                filteredList = (ArrayList<DynamicVehicle>) results.values; // retrieve the results
                // Rebinds every visible row, which rebuilds its dynamic children from the new
                // list.
                notifyDataSetChanged();                    // notify adapter about dataset changes
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layoutHeader)
        RelativeLayout layoutHeader;
        @BindView(R.id.txtHeaderLabel)
        TypeFacedTextView txtHeaderLabel;
        @BindView(R.id.txtHeaderValue)
        TypeFacedTextView txtHeaderValue;
        @BindView(R.id.layoutDynamicFields)
        LinearLayout layoutDynamicFields;
        @BindView(R.id.card_view)
        CardView cardView;
        View row;

        ViewHolder(View row) {
            super(row);
            this.row = row;
            // Binding fills the five annotated fields; row is not annotated and is set by hand
            // just before.
            ButterKnife.bind(this, row);
        }
    }

}
