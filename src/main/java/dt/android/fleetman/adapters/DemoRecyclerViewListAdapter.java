/*
 * Shows a list of arbitrary objects as text rows in a RecyclerView and narrows them by a search
 * string. The constructor's list stays as the source, and filteredList is what the adapter counts,
 * binds and returns from getItem. ListFilter builds a new list of matches from the source on the
 * Filter's worker thread, and publishResults swaps it in and notifies the view.
 * RefreshDataSetChanged copies the whole source back in without filtering.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class DemoRecyclerViewListAdapter extends RecyclerView.Adapter<DemoRecyclerViewListAdapter.ViewHolder> implements Filterable
{
    /**
     * The source list. The constructor replaces this initial empty list with the caller's own list
     * reference, so later changes the caller makes to it show up on the next filter or refresh.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    /**
     * The rows on screen. It starts as a copy of the source and is replaced by each filter result.
     */
    private List<Object> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final Context context;
    private final int operation;

    public DemoRecyclerViewListAdapter(List<Object> objectArrayList, final int operation, final Context context) {

        this.context = context;
        this.objectArrayList = objectArrayList;
        this.filteredList.clear();
        this.filteredList.addAll(objectArrayList);
        this.operation = operation;
    }

    @Override
    public DemoRecyclerViewListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row uses the same layout, and attachToRoot false leaves adding the view to the
        // RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_common_spinner, parent, false);
        return new DemoRecyclerViewListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DemoRecyclerViewListAdapter.ViewHolder holder, final int position) {
        // Row text is the object's toString(), read from the filtered list so positions agree with
        // getItemCount.
        holder.itemText.setText(filteredList.get(position).toString());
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
     * Resets the shown rows to the whole source list regardless of the last filter and redraws
     * every row.
     */
    public void RefreshDataSetChanged()
    {
        this.filteredList.clear();
        this.filteredList.addAll(objectArrayList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemText)
        TypeFacedTextView itemText;
        @BindView(R.id.icon)
        ImageView icon;

        ViewHolder(View view)
        {
            super(view);
            // Fills itemText and icon from the row's views by id through the binding class.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Case-insensitive substring test on toString(). The filter must already be lower-cased and
     * trimmed; for example, "Truck 12" matches "ck 1".
     */
    private boolean containIn(Object name, String filter) {
        if (name.toString().toLowerCase().contains(filter))
            return true;
        else

            return name.toString().toLowerCase().contains(filter);
    }

    public class ListFilter extends Filter {
        private ListFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<Object> filteredList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty constraint matches everything, so the result is a copy of the whole source
            // list.
            if (constraint.length() == 0) {
                filteredList.addAll(objectArrayList);
            } else {
                // The pattern is lower-cased and trimmed once so every item is compared against
                // the same text; for example, "  Van " becomes "van".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Object object : objectArrayList) {
                    if (containIn(object, filterPattern)) { // <-- Logic for search
                        filteredList.add(object);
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

                // The filter returns a freshly built list, so this assignment swaps it in on the
                // UI thread.
                filteredList = (ArrayList<Object>) results.values;
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Position refers to the filtered list, the same one onBindViewHolder shows.
     */
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    public int getItemCount() {
        return filteredList.size();
    }
}
