/*
 * Shows a bottom sheet for choosing a distance, either on a seek bar or in a text field, and
 * reports each settled value to an OnDistanceUpdateListener. Seek bar moves are written into the
 * text field. Every text change that parses as an integer is pushed into a BehaviorSubject, which
 * is debounced and delivered on the main thread to updateDistance; that method shows the value and
 * calls the listener. A starting distance travels in the fragment arguments and is applied to the
 * seek bar after the listeners are in place. The clear button reports null and closes, while
 * submit only closes, since values are reported as they change.
 */
package dt.android.fleetman.botttomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dt.android.fleetman.R;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.interfaces.MinimalSeekBarListener;
import dt.android.fleetman.interfaces.MinimalTextWatcher;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapMonitorFilterSheetDialogFragment extends BottomSheetDialogFragment {

    public interface onSelectedListener {
        void onSelectedItems(List<VehicleStatus> items);
    }

    public interface OnDistanceUpdateListener {
        void onDistanceUpdated(@Nullable Integer distance);
    }

    /**
     * Key for the starting distance. It is absent from the arguments when getInstance gets null,
     * which leaves the seek bar untouched.
     */
    private static final String BUNDLE_FILTER_DISTANCE = "bundle_filter_distance";

    @BindView(R.id.seekBarDistance)
    SeekBar seekBarDistance;

    @BindView(R.id.edtDistanceValue)
    TypeFacedEditText edtDistanceValue;

    @BindView(R.id.btnSubmit)
    TypeFacedButton btnSubmit;
    @BindView(R.id.btnClear)
    TypeFacedButton btnClear;
    @BindView(R.id.txtFilterValue)
    TypeFacedTextView txtFilterValue;

    onSelectedListener onFilterAppliedListener;
    OnDistanceUpdateListener onDistanceUpdateListener;
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Carries parsed distances from the text watcher to the debounced subscription built in
     * initEvents; disposable holds that subscription until onDestroy.
     */
    BehaviorSubject<Integer> filterValueObservable = BehaviorSubject.create();

    /**
     * The distance goes into the arguments, which the system keeps when it recreates the fragment,
     * unlike the listener fields.
     */
    public static MapMonitorFilterSheetDialogFragment getInstance(@Nullable Integer distance) {
        MapMonitorFilterSheetDialogFragment filterMenuBottomSheetDialogFragment = new MapMonitorFilterSheetDialogFragment();
        Bundle bundle = new Bundle();
        if (null!=distance){
            bundle.putInt(BUNDLE_FILTER_DISTANCE, distance);
        }
        filterMenuBottomSheetDialogFragment.setArguments(bundle);
        return filterMenuBottomSheetDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A sheet that the system recreates has no distance listener, so it closes and the
        // filter is opened again.
        if (onDistanceUpdateListener == null) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setOnFilterAppliedListener(@Nullable onSelectedListener onFilterAppliedListener) {
        this.onFilterAppliedListener = onFilterAppliedListener;
    }

    public void setOnDistanceUpdatedListener(OnDistanceUpdateListener onDistanceUpdateListener) {
        this.onDistanceUpdateListener = onDistanceUpdateListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_map_monitor, container, false);
        ButterKnife.bind(this, view);
        // Listeners are attached first, so the seek bar change listener is already in place when
        // bindViewWithValues sets the stored progress.
        initEvents();
        bindViewWithValues();
        return view;
    }

    private void initEvents() {
        seekBarDistance.setOnSeekBarChangeListener(new MinimalSeekBarListener() {
            @Override
            public void onSeekbarUpdated(int progress) {
                // Seek bar moves are mirrored as text only while a distance listener is set. The
                // text watcher below is the only path by which a distance reaches the subject.
                if (onDistanceUpdateListener != null)
                    edtDistanceValue.setText(String.valueOf(progress));

            }
        });
        edtDistanceValue.addTextChangedListener(new MinimalTextWatcher() {
            @Override
            public void onTextChanged(String charSequence) {
                // Text that is not a whole number, such as an empty field after deletion, throws
                // here and is skipped, so the last valid distance stays in effect.
                try {
                    filterValueObservable.onNext(Integer.parseInt(charSequence));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        btnSubmit.setOnClickListener(view -> {
            dismiss();
        });
        btnClear.setOnClickListener(view -> resetDistanceFilter());

        // LATEST keeps only the newest value under pressure, and debounce waits for 300 ms of
        // quiet. Typing 1, 15 and 150 within that span delivers only 150. Results are switched to
        // the main thread because updateDistance touches views.
        disposable.add(filterValueObservable.toFlowable(BackpressureStrategy.LATEST)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        this::updateDistance));
    }

    /**
     * Reports null, meaning no distance filter, then closes.
     */
    private void resetDistanceFilter() {
        onDistanceUpdateListener.onDistanceUpdated(null);
        dismiss();
    }

    private void updateDistance(int distance) {
        // Example: 150 is shown as 150m before the listener gets 150.
        txtFilterValue.setText(distance + "m");
        onDistanceUpdateListener.onDistanceUpdated(distance);
    }

    /**
     * The key is checked before getInt, so its default value is never used.
     */
    void bindViewWithValues() {
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(BUNDLE_FILTER_DISTANCE)){
            int filterDistance =  bundle.getInt(BUNDLE_FILTER_DISTANCE);
            seekBarDistance.setProgress(filterDistance);
        }
    }

    /**
     * The switch lists one id; btnSwitch is the only view bound to this method.
     */
    @OnClick({R.id.btnSwitch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSwitch:
                switchInputFields();
                break;
        }
    }

    // Toggles between the seek bar and the text field for entering the distance
    private void switchInputFields() {
        // After each toggle exactly one of the two inputs is visible: a visible seek bar is hidden
        // and the text field shown, and the reverse.
        boolean puEnabled = seekBarDistance.getVisibility() == View.VISIBLE;
        seekBarDistance.setVisibility(puEnabled ? View.GONE : View.VISIBLE);
        edtDistanceValue.setVisibility(puEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the debounced subscription, so no value reaches updateDistance or the
        // listener after destruction.
        disposable.dispose();
    }
}
