/*
 * Finds the title text view of a chart header row inside its inflated layout and stores it in the
 * holder, then clears that field on unbind. Binding happens in the constructor, so unbind can
 * follow only once.
 */
package dt.android.fleetman.chartmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.model.ChartItem;
import dt.commons.views.TypeFacedTextView;

/**
 * Makes a title-only header row for the dashboard chart list. getViewHolder inflates the header
 * layout and looks up its title view, and bindView writes the title given at construction into
 * that view.
 */
public class RASIDDashBoardChartItemHeader extends ChartItem {

    private final String title;
    private final Context context;
    private Typeface mTf;

    public RASIDDashBoardChartItemHeader(String title, Context context) {
        // A header has no chart, so the parent receives null chart data.
        super(null);
        this.title = title;
        this.context = context;
        this.mTf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font));
    }

    @Override
    public int getItemType() {
        // Row type code 2, the same code the pie chart row reports.
        return 2;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_row_rasid_dashboard_chart_header, parent, false);

        return new HeaderViewHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder) {
        // The cast is unconditional, so a holder of any other type throws ClassCastException.
        final HeaderViewHolder vh = (HeaderViewHolder) holder;
        vh.txtTitle.setText(title);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TypeFacedTextView txtTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
