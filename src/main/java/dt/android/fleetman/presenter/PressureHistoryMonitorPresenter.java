/*
 * Loads a site's pump pressure and flow history and builds MPAndroidChart line data from such a
 * list. getPressureGaugeHistory posts the request and gives the raw list to the view through
 * setPressureGaugeHistory. generateChartData, called separately with a list and a gauge type,
 * styles both series, keeps one and passes the result back through setDataSet. The two methods
 * share no state.
 */
package dt.android.fleetman.presenter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.PressureHistory;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.PressureGaugeValueFormatter;
import dt.android.fleetman.view.IPressureHistoryMonitorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PressureHistoryMonitorPresenter extends BasePresenter<IPressureHistoryMonitorView> {

    public PressureHistoryMonitorPresenter(IPressureHistoryMonitorView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    public void getPressureGaugeHistory(Site site) {
        if (!isDeviceOnline())
            return;

        JsonObject jRequest = new JsonObject();
        jRequest.addProperty("UserUno", getLoggedInUser().UserUno);
        jRequest.addProperty("LanguageUno", getLanguageUno());
        jRequest.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jRequest.addProperty("SiteUno", site.SiteUno);
        jRequest.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService()
                .GetPumpPressureHistory(getRequestBody(jRequest))
                .enqueue(new Callback<List<PressureHistory>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<PressureHistory>> call, @NonNull Response<List<PressureHistory>> response) {
                        if (!isValidContext())
                            return;

                        // Both progress indicators are stopped before the reply is checked, so
                        // they end on either branch.
                        mView.hideProgressDialog();
                        mView.showSwipeRefreshProgress(false);
                        if (isValidResponse(response)) {
                            // The body is passed on with no emptiness check here, so an empty
                            // history reaches the view as it is.
                            mView.setPressureGaugeHistory(response.body());
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<PressureHistory>> call, @NonNull Throwable t) {
                        if (!isValidContext())
                            return;

                        onError();
                    }
                });
    }

    /**
     * historyState picks which series is charted: KEY_FLOW_GAUGE gives flow, KEY_PRESSURE_GAUGE
     * gives pressure, and any other value yields chart data with no data sets.
     */
    public void generateChartData(List<PressureHistory> data, int historyState) {
        // Both series are built from every record, although at most one is charted at the end.
        ArrayList<Entry> pressureValues = new ArrayList<>();
        ArrayList<Entry> flowValues     = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for(int z = 0; z < data.size(); z++){
            // The x value is the record's index, so points are evenly spaced in list order; three
            // records give x = 0, 1, 2.
            float barValue = z;

            // The record itself is attached as the entry's data, so chart callbacks can reach the
            // full PressureHistory for a point.
            pressureValues.add(new Entry(
                    barValue,
                    data.get(z).Pressure,
                    data.get(z)));


            flowValues.add(new Entry(
                    barValue,
                    data.get(z).FlowValue,
                    data.get(z)));
        }
        // Both sets are drawn as smooth cubic-bezier lines with per-point values hidden, and their
        // labels come from string resources.
        LineDataSet pressureSet = new LineDataSet(pressureValues,getContext().getString(R.string.txt_pressure_variation));
        pressureSet.setLineWidth(2.5f);
        pressureSet.setCircleRadius(4.5f);
        pressureSet.setHighLightColor(Color.rgb(244, 117, 117));
        pressureSet.setDrawValues(false);
        pressureSet.setCircleColor(ColorTemplate.JOYFUL_COLORS[0]);
        pressureSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        pressureSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        pressureSet.setCircleRadius(5f);
        pressureSet.setCubicIntensity(.2f);
        pressureSet.setValueFormatter(new PressureGaugeValueFormatter());


        LineDataSet flowSet = new LineDataSet(flowValues,getContext().getString(R.string.txt_flow_variation));
        flowSet.setLineWidth(2.5f);
        flowSet.setCircleRadius(4.5f);
        flowSet.setHighLightColor(Color.rgb(244, 117, 117));
        flowSet.setColor(ColorTemplate.JOYFUL_COLORS[3]);
        flowSet.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        flowSet.setDrawValues(false);
        flowSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        flowSet.setCircleRadius(5f);
        flowSet.setValueFormatter(new PressureGaugeValueFormatter());
        flowSet.setCubicIntensity(.2f);

        // With empty data the chosen set still exists but holds no entries, so the chart gets one
        // empty series.
        if(historyState == Constants.KEY_FLOW_GAUGE) {
            dataSets.add(flowSet);
        } else if(historyState == Constants.KEY_PRESSURE_GAUGE){
            dataSets.add(pressureSet);
        }


        LineData data1 = new LineData(dataSets);
        // A formatter set on the LineData applies to every data set it holds, including the one
        // chosen above.
        data1.setValueFormatter(new PressureGaugeValueFormatter());
        mView.setDataSet(data1);
    }
}
