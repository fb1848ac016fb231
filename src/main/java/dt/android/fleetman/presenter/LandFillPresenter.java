/*
 * Loads landfill summaries for the logged-in user and turns a list of them into stacked bar chart
 * data for the landfill view. getLandFillSummery chooses between a date-range query and a today
 * query through the Condition field, then hands the response list to the view. Chart building uses
 * the MPAndroidChart data classes and reads colours and labels from the app context. The lifecycle
 * overrides only forward to BasePresenter.
 */
package dt.android.fleetman.presenter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.model.LandFill;
import dt.android.fleetman.view.ILandFillView;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandFillPresenter extends BasePresenter<ILandFillView> {

    public LandFillPresenter(ILandFillView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * fromTime and toTime are read only for DateWise, where they are sent as epoch values from
     * TimeUtils.ToEpochTime with Condition 1. Today sends Condition 0 and no times. Any other
     * landFill value adds neither times nor a Condition.
     */
    public void getLandFillSummery(DateTime fromTime, DateTime toTime, Operation.LandFill landFill) {
        if (!isDeviceOnline()) {
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        if (landFill == Operation.LandFill.DateWise) {
            jsonObject.addProperty("FromTime", TimeUtils.ToEpochTime(fromTime));
            jsonObject.addProperty("ToTime", TimeUtils.ToEpochTime(toTime));
            jsonObject.addProperty("Condition", 1);
        }
        if (landFill == Operation.LandFill.Today) {
            jsonObject.addProperty("Condition", 0);
        }
        mView.showProgressDialog();
        final Call<List<LandFill>> call = getLoginAuthAPIService().GetLandFillSummary(getRequestBody(jsonObject));
        call.enqueue(new Callback<List<LandFill>>() {
            @Override
            public void onResponse(@NonNull Call<List<LandFill>> call, @NonNull Response<List<LandFill>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    mView.fillLandFillSummeryReport(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<LandFill>> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }

    /**
     * Each summary at index i becomes one stacked bar at x = i with two segments,
     * VehicleEntryCount then VehicleExitCount. For example, a third item with entry 7 and exit 4
     * gives BarEntry(2, [7, 4]). Each LandFill is attached to its entry, so anyone reading the
     * entry can get the record back through getData. An empty list gives a data set with no
     * entries.
     */
    public void generateChartData(final List<LandFill> landFillList, final Typeface tf) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < landFillList.size(); i++) {
            float val1 = landFillList.get(i).VehicleEntryCount;
            float val2 = landFillList.get(i).VehicleExitCount;
            BarEntry entry = new BarEntry(i, new float[]{val1, val2});
            entry.setData(landFillList.get(i));
            values.add(entry);
        }
        List<IBarDataSet> dataSets = new ArrayList<>();
        final BarDataSet set1 = new BarDataSet(values, getContext().getString(R.string.label_Statics));
        set1.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        set1.setColors(getColors());
        // The two stack labels apply to the segments in order, so the first names the entry count
        // and the second the exit count.
        set1.setStackLabels(new String[]{getContext().getString(R.string.label_Current), getContext().getString(R.string.label_today)});
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(13f);
        data.setValueTypeface(tf);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.app_color_grey));
        mView.setDataSet(data);
    }

    /**
     * Returns the library's COLORFUL_COLORS palette, which the data set cycles through for the
     * stack segments.
     */
    private int[] getColors() {
        return ColorTemplate.COLORFUL_COLORS;
    }
}
