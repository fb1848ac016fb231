/*
 * Presents companies and drivers in a Spinner, using spinner_row_common for the closed view and
 * spinner_row_common_dropdown for the open list. getView and getDropDownView both recycle rows
 * through a ViewHolder stored as the tag. They label each row with the company name or the
 * driver's short name, and items of any other type show as empty text. Counts and items are read
 * straight from the list passed in, so positions equal list indices.
 */
package dt.android.fleetman.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Drivers;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

public class CommonSpinnerAdapter extends ArrayAdapter<Object> {

    /**
     * getCount and getItem read this list instead of ArrayAdapter's own storage, which the
     * constructor leaves empty.
     */
    private List<?> itemList;
    private LayoutInflater inflater;


    private Activity context;
    private int layoutResourceId;

    public CommonSpinnerAdapter(Activity context, int layoutResourceId, List<?> itemList) {
        super(context, layoutResourceId);
        this.itemList = itemList;
        inflater = context.getLayoutInflater();

        this.context = context;
        this.layoutResourceId = layoutResourceId;

        getFilter();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate only when there is no row to reuse; the holder stored as the tag avoids repeated
        // id lookups.
        if (convertView == null) {
            if (inflater != null)
                convertView = inflater.inflate(R.layout.spinner_row_common, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemText.setText(getItemName(getItem(position)));


        return convertView;
    }

    /**
     * Shared by the closed and dropdown views, so both show the same label for an item.
     */
    private String getItemName(Object item) {
        if (item instanceof Companies) {
            return ((Companies) item).CompanyName;
        } else if (item instanceof Drivers) {
            return ((Drivers) item).DriverShortName;
        }
        return "";
    }

    @Override
    public View getDropDownView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // Same recycling as getView, but with the dropdown row layout.
        if (convertView == null) {
            if (inflater != null)
                convertView = inflater.inflate(R.layout.spinner_row_common_dropdown, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemText.setText(getItemName(getItem(position)));
        return convertView;
    }


    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.itemText)
        TypeFacedTextView itemText;

        @BindView(R.id.icon)
        ImageView icon;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
