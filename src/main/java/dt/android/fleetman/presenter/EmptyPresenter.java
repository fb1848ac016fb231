/*
 * A presenter for IEmptyView that only passes its view and app component to BasePresenter and
 * leaves the resume and pause hooks empty.
 */
package dt.android.fleetman.presenter;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.view.IEmptyView;

public class EmptyPresenter extends BasePresenter<IEmptyView> {
    public EmptyPresenter(IEmptyView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}
