/*
 * Shows chart items in a RecyclerView where each item creates and fills its own view holder, and
 * filters them by item title. The full list stays as the source, and filteredList holds the items
 * on screen. getItemViewType reports an item's index in the full list, onCreateViewHolder uses
 * that index to ask the same item for a holder, and onBindViewHolder asks the shown item to bind
 * it. ListFilter builds a new list of title matches, and publishResults swaps it in and redraws.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.android.fleetman.model.ChartItem;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class RasidDashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private List<ChartItem> objectArrayList = new ArrayList<>();
    private List<ChartItem> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final Context context;

    public RasidDashBoardAdapter(List<ChartItem> objectArrayList, Context context) {

        this.context = context;
        this.objectArrayList = objectArrayList;
        this.filteredList.clear();

        // When Validate.isEmpty reports the source empty, nothing is copied and the adapter starts
        // with zero rows.
        if (!Validate.isEmpty(objectArrayList))
            this.filteredList.addAll(objectArrayList);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's index in the full list, so this asks that item to build its own
        // holder.
        return objectArrayList.get(viewType).getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // RecyclerView hands over a holder of this position's view type, which the same item
        // built, so bindView receives its own kind of holder.
        getItem(position).bindView(holder);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Case-insensitive substring test on getItemTitle(); for example, the title "Active Trips"
     * matches "trip".
     */
    private boolean containIn(ChartItem chartItem, String filter) {

        return chartItem.getItemTitle().toLowerCase().contains(filter);
    }

    public class ListFilter extends Filter {
        private ListFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<ChartItem> filteredList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty constraint returns every chart item from the source.
            if (constraint.length() == 0) {
                filteredList.addAll(objectArrayList);
            } else {
                // Lower-cased and trimmed once so each title is compared against the same pattern.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ChartItem chartItem : objectArrayList) {
                    if (containIn(chartItem, filterPattern)) { // <-- Logic for search
                        filteredList.add(chartItem);
                    }
                }
            }
            System.out.println("Count Number " + filteredList.size());
            // values carries the new list to publishResults, and count records its size.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results.values != null) {

                // The filter returns a new list, which replaces the field on the UI thread.
                filteredList = (ArrayList<ChartItem>) results.values;
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Position indexes the filtered list, so it can differ from the item's view type.
     */
    public ChartItem getItem(int position) {
        return filteredList.get(position);
    }

    public int getItemCount() {
        return filteredList.size();
    }

    // Each item's index in the full list is its own view type, so onCreateViewHolder can look up the item
    @Override
    public int getItemViewType(int position) {
        // For example, with a source of [A, B, C] filtered to [C], position 0 gives type 2, so
        // onCreateViewHolder calls C.getViewHolder.
        return objectArrayList.indexOf(getItem(position));
    }
}
