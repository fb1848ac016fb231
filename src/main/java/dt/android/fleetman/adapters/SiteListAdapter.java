/*
 * Lists Site rows in a RecyclerView by SiteName and narrows them by a text query on site name or
 * number. objectArrayList holds the full set and filteredList holds what is shown; counting, item
 * lookup and binding all read filteredList. ListFilter builds the matching list on the filter
 * thread, and publishResults swaps it in; RefreshDataSetChanged restores the full set. Tapping a
 * row opens a PressureGaugeFragment for that site through the host MainActivity.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.fragments.PressureGaugeFragment;
import dt.android.fleetman.model.Site;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private List<Site> objectArrayList = new ArrayList<>();
    private List<Site> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();

    /**
     * objectArrayList is the caller's list itself, so the caller's later changes show after
     * RefreshDataSetChanged or a new filter; filteredList starts as a separate copy.
     */
    public SiteListAdapter(List<Site> objectArrayList, Context context) {
        this.context = context;
        this.objectArrayList = objectArrayList;
        filteredList.clear();
        if (!Validate.isEmpty(objectArrayList)) {
            filteredList.addAll(objectArrayList);
        }
    }

    @NonNull
    @Override
    public SiteListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_site, parent, false);
        return new SiteListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SiteListAdapter.ViewHolder holder, int position) {
        holder.txtSiteName.setText(filteredList.get(position).SiteName);
        // The context must be a MainActivity or this cast throws; the site comes from getItem,
        // that is, from the filtered list.
        holder.itemView.setOnClickListener(view -> {
            ((MainActivity) getContext()).replaceFragment(PressureGaugeFragment.newInstance(getItem(position)), true);
        });
    }


    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Clears whichever list filteredList now is, possibly the one set by publishResults, and
     * refills it with every site.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(objectArrayList);
        notifyDataSetChanged();
    }

    /**
     * str is not lowercased here, so callers pass it already lowercased; for example "ab" matches
     * SiteNumber "X-AB1".
     */
    private boolean containIn(Site site, String str) {
        return site.SiteName.toLowerCase().contains(str) || site.SiteNumber.toLowerCase().contains(str);
    }

    public Site getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public class ListFilter extends Filter {

        private ListFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list is built here, on the filter's worker thread, so the list the UI reads
            // is never changed off the UI thread.
            final List<Site> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // A query of only spaces takes the else branch but trims to "", which every name
            // contains, so it keeps every site just like an empty query.
            if (constraint.length() == 0) {
                newList.addAll(objectArrayList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final Site object : objectArrayList) {
                    if (containIn(object, filterPattern)) {
                        newList.add(object);
                    }
                }
            }

            System.out.println("Count Number " + newList.size());
            // results.values is the new list, which publishResults assigns to filteredList on the
            // UI thread.
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(final CharSequence constraint,
                                      final FilterResults results) {
            if (results.values != null) {
                // The cast holds because performFiltering always stores an ArrayList.
                filteredList = (ArrayList<Site>) results.values; // retrieve the results
                notifyDataSetChanged();                    // notify adapter about dataset changes
            }
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSiteName)
        TypeFacedTextView txtSiteName;

        ViewHolder(View row) {
            super(row);
            // Fills txtSiteName from row through the binding class for ViewHolder.
            ButterKnife.bind(this, row);
        }
    }


}
