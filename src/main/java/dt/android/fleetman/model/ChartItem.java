/*
 * Base for chart rows in a RecyclerView: each item reports its view type and title, creates its
 * own ViewHolder and binds its stored chart data into it.
 */
package dt.android.fleetman.model;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItem {

    /**
     * Distinct values 0 to 3, so items of different kinds map to different view types.
     */
    protected static final int TYPE_BARCHART = 0;
    protected static final int TYPE_LINECHART = 1;
    protected static final int TYPE_PIECHART = 2;
    protected static final int TYPE_GROUP_HEAD = 3;

    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();
    public abstract String getItemTitle();

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

    public abstract void bindView(RecyclerView.ViewHolder holder);
}
