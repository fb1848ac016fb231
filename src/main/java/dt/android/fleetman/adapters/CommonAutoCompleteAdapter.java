/*
 * Backs an autocomplete field whose list may mix companies, drivers, vehicles and geofences. The
 * Filter lower-cases the typed text and matches it as a substring of a name field chosen by item
 * type. It then publishes the matches into filteredList, which getCount, getItem and getView read.
 * When a suggestion is picked, convertResultToString supplies the text placed in the field. Items
 * of any other type appear only when the constraint is empty, and they show as empty text.
 */
package dt.android.fleetman.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.Vehicle;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommonAutoCompleteAdapter extends ArrayAdapter<Object> implements Filterable {

    /**
     * Full source list, kept as given; every filter pass starts from it.
     */
    private List<?> itemList;
    /**
     * Currently visible subset. It starts as a copy of itemList and is replaced by each published
     * filter result.
     */
    private List<Object> filteredList = new ArrayList<>();
    private LayoutInflater inflater;

    private Filter itemFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Override this method to display a readable result in the AutoCompleteTextView
            // when clicked

            if (resultValue instanceof Companies) {
                return ((Companies) resultValue).CompanyName;
            } else if (resultValue instanceof Drivers) {
                return ((Drivers) resultValue).DriverShortName;
            } else if (resultValue instanceof Vehicle) {
                // The chosen vehicle is written into the field by RegistrationNumber, the same
                // field used for matching, while its row shows VehicleID.
                return ((Vehicle) resultValue).RegistrationNumber;
            } else if (resultValue instanceof Geofence) {
                return ((Geofence) resultValue).GeofenceName;
            }

            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh local list for each pass, shadowing the field, so the background filtering
            // work never changes what the adapter is showing.
            List<Object> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();

            // An empty constraint returns the whole list, so clearing the text shows every item
            // again.
            if (Validate.isEmpty(constraint) || constraint.length() == 0) {
                // No filter implemented we return all the list

                filteredList.addAll(itemList);
            } else {

                // Lower-cased and trimmed once; for example, " AB1 " becomes "ab1", which matches
                // a registration "XAB123" after it too is lower-cased.
                String filterStr = constraint.toString().toLowerCase().trim();

                List<Object> matches = getContainInItems(filterStr);
                filteredList.addAll(matches);
            }
            System.out.println("Count Number " + filteredList.size());
            // values carries the list read back in publishResults, and count reports its size.
            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            if (results.values != null) {
                // The cast holds because performFiltering always stores an ArrayList here.
                filteredList = (ArrayList<Object>) results.values;
            } else {
                notifyDataSetInvalidated();
            }
            // Called after every pass so the dropdown redraws from the new filteredList.
            notifyDataSetChanged();
        }
    };

    public CommonAutoCompleteAdapter(Activity context, int resourceId, List<?> itemList) {
        super(context, resourceId);
        this.itemList = itemList;
        // Seeds the visible list so every item shows before any filtering.
        filteredList.clear();
        filteredList.addAll(itemList);
        inflater = context.getLayoutInflater();
    }


    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        CommonAutoCompleteAdapter.ViewHolder holder = null;
        // With no row to reuse, list_row_common_spinner is inflated and its holder is stored as
        // the tag; otherwise the stored holder is reused, so the ids are not looked up again.
        if (convertView == null) {
            if (inflater != null)
                convertView = inflater.inflate(R.layout.list_row_common_spinner, parent, false);
            holder = new CommonAutoCompleteAdapter.ViewHolder(convertView);
            Objects.requireNonNull(convertView).setTag(holder);
        } else {
            holder = (CommonAutoCompleteAdapter.ViewHolder) convertView.getTag();
        }

        // getItem reads filteredList, so the position refers to the current filter result.
        holder.itemText.setText(getItemName(getItem(position)));


        return convertView;
    }

    /**
     * Row label by type. Vehicles use VehicleID here, while matching and the chosen text use
     * RegistrationNumber.
     */
    private String getItemName(Object item) {
        if (item instanceof Companies) {
            return ((Companies) item).CompanyName;
        } else if (item instanceof Drivers) {
            return ((Drivers) item).DriverShortName;
        } else if (item instanceof Vehicle) {
            return ((Vehicle) item).VehicleID;
        } else if (item instanceof Geofence) {
            return ((Geofence) item).GeofenceName;
        }
        return "";
    }

    /**
     * Linear scan of the full list. Each type is tested against its own name field, and items of
     * other types are skipped.
     */
    private List<Object> getContainInItems(String query) {
        List<Object> matches = new ArrayList<>();
        for (Object item : this.itemList) {
            if (item instanceof Companies) {
                Companies company = (Companies) item;
                if (company.CompanyName.toLowerCase().contains(query))
                    matches.add(company);
            } else if (item instanceof Drivers) {
                Drivers driver = (Drivers) item;
                if (driver.DriverShortName.toLowerCase().contains(query))
                    matches.add(driver);
            } else if (item instanceof Vehicle) {
                Vehicle vehicle = (Vehicle) item;
                if (vehicle.RegistrationNumber.toLowerCase().contains(query))
                    matches.add(vehicle);
            } else if (item instanceof Geofence) {
                Geofence geofence = (Geofence) item;
                if (geofence.GeofenceName.toLowerCase().contains(query))
                    matches.add(geofence);
            }
        }
        return matches;
    }


    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int position) {

        // With no filtered items this returns null, which getItemName turns into empty text.
        if (!Validate.isEmpty(filteredList))
            return filteredList.get(position);

        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }


    static class ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.itemText)
        TypeFacedTextView itemText;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
