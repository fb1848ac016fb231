/*
 * Passes an already fetched vehicle history list straight to the history view, together with the
 * logged-in user's AttachmentPath. It makes no request and does not change the list.
 */
package dt.android.fleetman.presenter;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.view.IHistoryFragmentView;

import java.util.List;

public class HistoryMapPresenter extends BasePresenter<IHistoryFragmentView> {
    public HistoryMapPresenter(IHistoryFragmentView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    public void getHistoryList(List<VehicleHistory> vehicleHistories) {
        mView.showHistoryList(vehicleHistories, getLoggedInUser().AttachmentPath);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
