/*
 * Checks how BasePresenter.isValidResponse judges Retrofit responses and what it reports to its
 * view, using a view stub that records every message and every hideProgressDialog call, in order,
 * in one list. A 401 answer is refused without any call to the view. An error status, or a success
 * with a null body, first hides progress and then shows the app's generic error string. A success
 * with a body passes with no call to the view.
 */
package dt.android.fleetman.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.view.IBaseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void a401IsRefusedQuietlyWhileFailuresAndEmptyAnswersShowTheError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        // The stub writes "hidden" into the same list as the messages, so the assertions also fix
        // the order: progress is hidden before the error is shown.
        BasePresenter<IBaseView> presenter = new BasePresenter<>(new IBaseView() {
            @Override
            public void showMessage(String message) {
                shown.add(message);
            }

            @Override
            public void showProgressDialog() {
            }

            @Override
            public void hideProgressDialog() {
                shown.add("hidden");
            }
        }, App.from(app).getComponent());

        // ResponseBody.create with a null media type and empty content gives a bare error body, so
        // only the status code differs between these cases.
        assertFalse(presenter.isValidResponse(Response.error(401, ResponseBody.create(null, ""))));
        assertEquals(Collections.emptyList(), shown);

        String error = app.getString(R.string.message_error_occurred);
        assertFalse(presenter.isValidResponse(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals(Arrays.asList("hidden", error), shown);
        assertFalse(presenter.isValidResponse(Response.success(null)));
        assertEquals(Arrays.asList("hidden", error, "hidden", error), shown);

        // The count stays at 4, which shows that a valid response makes no view call at all.
        assertTrue(presenter.isValidResponse(Response.success("answer")));
        assertEquals(4, shown.size());
    }
}
