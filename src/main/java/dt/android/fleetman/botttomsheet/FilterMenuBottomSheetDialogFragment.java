/*
 * Shows a bottom sheet of five tick boxes, one per vehicle status, and reports the ticked statuses
 * when the submit button is pressed. getInstance copies the caller's selection into
 * filterTypeList. onCreateView then binds the views and ticks the boxes from that list, and only
 * afterwards attaches change listeners that add or remove statuses as the boxes change. On submit
 * the same list object goes to the listener set with setOnFilterAppliedListener, and the sheet
 * closes. The listener must be set before the fragment is created, or onCreate closes the sheet at
 * once.
 */
package dt.android.fleetman.botttomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dt.android.fleetman.R;
import dt.android.fleetman.enums.VehicleStatus;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedCheckBox;

import java.util.ArrayList;
import java.util.List;

public class FilterMenuBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.checkBoxMove)
    TypeFacedCheckBox checkBoxMove;

    /**
     * Statuses currently ticked, in the order they were ticked, with no repeats. The tick
     * listeners, bindViewWithValues and the submit handler all share it, and it is handed to the
     * listener as the same object.
     */
    public List<VehicleStatus> filterTypeList = new ArrayList<>();

    onSelectedListener onFilterAppliedListener;
    @BindView(R.id.checkBoxStop)
    TypeFacedCheckBox checkBoxStop;
    @BindView(R.id.checkBoxIdle)
    TypeFacedCheckBox checkBoxIdle;
    @BindView(R.id.checkBoxNC)
    TypeFacedCheckBox checkBoxNC;
    @BindView(R.id.checkBoxIA)
    TypeFacedCheckBox checkBoxIA;
    @BindView(R.id.btnSubmit)
    TypeFacedButton btnSubmit;

    /**
     * Builds a sheet whose list holds the elements of selectedItem, so later ticking edits the
     * sheet's own list, not the caller's. When Validate.isEmpty reports selectedItem empty, the
     * sheet opens with nothing ticked. The list lives only in the field, not in the arguments.
     */
    public static FilterMenuBottomSheetDialogFragment getInstance(List<VehicleStatus> selectedItem) {
        FilterMenuBottomSheetDialogFragment filterMenuBottomSheetDialogFragment = new FilterMenuBottomSheetDialogFragment();
        filterMenuBottomSheetDialogFragment.filterTypeList.clear();
        if (!Validate.isEmpty(selectedItem)){
            filterMenuBottomSheetDialogFragment.filterTypeList.addAll(selectedItem);
        }
        return filterMenuBottomSheetDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme and only drops the title; onCreateDialog also asks the
        // window for no title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A sheet that the system recreates has neither its ticks nor its listener, so it closes
        // and the filter is opened again.
        if (onFilterAppliedListener == null) dismiss();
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_menu, container, false);
        ButterKnife.bind(this, view);
        // Boxes are ticked before any listener exists, so the initial setChecked calls do not pass
        // through the handlers that edit filterTypeList.
        bindViewWithValues();
        initEvents();
        return view;
    }

    private void initEvents() {
        // Each box follows the same rule: a tick adds its status only if it is absent, and an
        // untick removes it. Example: starting from [Idle], ticking Move gives [Idle, Move];
        // unticking Idle then gives [Move].
        checkBoxMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                if (!filterTypeList.contains(VehicleStatus.Move)){
                    filterTypeList.add(VehicleStatus.Move);
                }
            }else {
                 filterTypeList.remove(VehicleStatus.Move);
            }

        });

        checkBoxIdle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                if (!filterTypeList.contains(VehicleStatus.Idle)){
                    filterTypeList.add(VehicleStatus.Idle);
                }
            }else {
                 filterTypeList.remove(VehicleStatus.Idle);
            }

        });

        checkBoxStop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                if (!filterTypeList.contains(VehicleStatus.Stopped)){
                    filterTypeList.add(VehicleStatus.Stopped);
                }
            }else {
                 filterTypeList.remove(VehicleStatus.Stopped);
            }

        });

        checkBoxNC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                if (!filterTypeList.contains(VehicleStatus.NC)){
                    filterTypeList.add(VehicleStatus.NC);
                }
            }else {
                 filterTypeList.remove(VehicleStatus.NC);
            }

        });

        checkBoxIA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                if (!filterTypeList.contains(VehicleStatus.Inactive)){
                    filterTypeList.add(VehicleStatus.Inactive);
                }
            }else {
                 filterTypeList.remove(VehicleStatus.Inactive);
            }

        });
        // With no listener the press only closes the sheet. The listener receives the live list,
        // so any edits the receiver makes to it reach this fragment's field.
        btnSubmit.setOnClickListener(view -> {
            if (onFilterAppliedListener != null)
                onFilterAppliedListener.onSelectedItems(filterTypeList);
            dismiss();
        });
    }

    /**
     * A box is ticked exactly when its status is in filterTypeList, so an empty list leaves all
     * five unticked.
     */
    void bindViewWithValues() {
        checkBoxIdle.setChecked(!Validate.isEmpty(filterTypeList) && filterTypeList.contains((VehicleStatus.Idle)));
        checkBoxIA.setChecked(!Validate.isEmpty(filterTypeList) && filterTypeList.contains((VehicleStatus.Inactive)));
        checkBoxMove.setChecked(!Validate.isEmpty(filterTypeList) && filterTypeList.contains((VehicleStatus.Move)));
        checkBoxStop.setChecked(!Validate.isEmpty(filterTypeList) && filterTypeList.contains((VehicleStatus.Stopped)));
        checkBoxNC.setChecked(!Validate.isEmpty(filterTypeList) && filterTypeList.contains((VehicleStatus.NC)));
    }

    /**
     * Receives the ticked statuses on submit; the list is empty when nothing is ticked.
     */
    public interface onSelectedListener {
        void onSelectedItems(List<VehicleStatus> items);
    }
}
