/*
 * Shows dashboard menu entries, each row holding the title and icon of one DashBoard item. getView
 * inflates the layout given to the constructor, so that layout must contain views with the ids
 * menutext and menuicon. Those views are cached in a TextHolder stored as the row's tag and reused
 * when the row is recycled. Count and items come from the list given at construction, kept as
 * given.
 */
package dt.android.fleetman.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import dt.android.fleetman.R;
import dt.android.fleetman.model.DashBoard;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

public class DashBoardAdapter extends ArrayAdapter<DashBoard> {

    /**
     * getCount and getItem read this list rather than ArrayAdapter's own storage, which stays
     * empty.
     */
    private List<DashBoard> menuList;
    private LayoutInflater inflator;


    private Activity context;
    private int layoutResourceId;

    public DashBoardAdapter(Activity context, int layoutResourceId, List<DashBoard> listItems) {
        super(context, layoutResourceId);
        this.menuList = listItems;
        inflator = context.getLayoutInflater();

        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        TextHolder textHolder = null;
        if (convertView == null) {
            if (inflator != null)
                convertView = inflator.inflate(layoutResourceId, parent, false);

            textHolder = new TextHolder();
            textHolder.text = convertView.findViewById(R.id.menutext);
            textHolder.icon = convertView.findViewById(R.id.menuicon);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }

        textHolder.text.setText(menuList.get(position).title);
        // The icon value is used as a drawable resource id.
        textHolder.icon.setImageResource(menuList.get(position).icon);

        return convertView;
    }


    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public DashBoard getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    /**
     * Plain cache of the two views found by findViewById; no binding library is involved.
     */
    static class TextHolder {
        TypeFacedTextView text;
        ImageView icon;
    }
}
