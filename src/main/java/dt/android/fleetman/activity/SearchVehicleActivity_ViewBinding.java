/*
 * Attaches SearchVehicleActivity's view fields and its onClick handler to views found by id under
 * a root view, and undoes this in unbind. The constructor looks up each required view, which fails
 * if a view is missing or has the wrong type. It routes both the filter layout and the search
 * layout to the same onClick, which tells them apart by view id. unbind clears the fields,
 * detaches both listeners and may run only once.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class SearchVehicleActivity_ViewBinding implements Unbinder {
    private SearchVehicleActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View viewLayoutSearch;
    private View viewLayoutFilter;

    @UiThread
    public SearchVehicleActivity_ViewBinding(SearchVehicleActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchVehicleActivity_ViewBinding(final SearchVehicleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the view by id and checks it against the given class; the string names
        // the field in the failure message.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
        target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txtFilterStatus, "field 'txtFilterStatus'", TypeFacedTextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TypeFacedEditText.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
        target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
        // The message names the method, because this view is bound only for its click.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "method 'onClick'");
        viewLayoutFilter = view;
        // A debouncing listener drops a click that follows another too closely, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSearch, "method 'onClick'");
        viewLayoutSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVehicleActivity target = this.target;
        // A second call throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.txtEmptyList = null;
        target.listView = null;
        target.txtVehicleCount = null;
        target.txtFilterStatus = null;
        target.edtSearch = null;
        target.mToolBar = null;
        target.progressIndicator = null;

        // Detaching the listeners stops these views from holding on to the activity through the
        // anonymous classes.
        viewLayoutFilter.setOnClickListener(null);
        viewLayoutFilter = null;
        viewLayoutSearch.setOnClickListener(null);
        viewLayoutSearch = null;
    }
}
