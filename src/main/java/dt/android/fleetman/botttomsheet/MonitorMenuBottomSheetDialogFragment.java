/*
 * Shows a bottom sheet menu whose rows each report a fixed number from one to five to a listener,
 * plus a close row that only dismisses the sheet. getInstance copies a list of ListMenuItem
 * entries into filterTypeList. When the view is built, bindViewWithValues uses the ids of the last
 * two entries to decide whether the rows reporting four and five are shown. Choosing a row does
 * not close the sheet; the listener decides what follows. The listener has to be set before
 * onCreate, which closes the sheet when it is missing.
 */
package dt.android.fleetman.botttomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dt.android.fleetman.R;
import dt.android.fleetman.model.ListMenuItem;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class MonitorMenuBottomSheetDialogFragment extends BottomSheetDialogFragment {


    /**
     * Menu entries supplied by the caller; only bindViewWithValues reads them, for the ids of the
     * last two elements.
     */
    public List<ListMenuItem> filterTypeList = new ArrayList<>();

    onSelectedListener onFilterAppliedListener;

    @BindView(R.id.layoutMap)
    LinearLayout layoutMap;

    @BindView(R.id.layoutInfo)
    LinearLayout layoutInfo;

    @BindView(R.id.layoutHistory)
    LinearLayout layoutHistory;
    @BindView(R.id.layoutDriverInfo)
    LinearLayout layoutDriverInfo;
    @BindView(R.id.layoutCallInfo)
    LinearLayout layoutCallInfo;
    @BindView(R.id.layoutClose)
    LinearLayout layoutClose;


    /**
     * Copies the elements of selectedItem, so the caller's list is not kept. An empty result hides
     * the driver and call rows.
     */
    public static MonitorMenuBottomSheetDialogFragment getInstance(List<ListMenuItem> selectedItem) {
        MonitorMenuBottomSheetDialogFragment filterMenuBottomSheetDialogFragment = new MonitorMenuBottomSheetDialogFragment();
        filterMenuBottomSheetDialogFragment.filterTypeList.clear();
        if (!Validate.isEmpty(selectedItem)){
            filterMenuBottomSheetDialogFragment.filterTypeList.addAll(selectedItem);
        }
        return filterMenuBottomSheetDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A sheet that the system recreates has neither its items nor its listener, so it closes
        // and the row is tapped again.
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
        View view = inflater.inflate(R.layout.dialog_monitor_menu, container, false);
        ButterKnife.bind(this, view);
        bindViewWithValues();

        return view;
    }

    void bindViewWithValues() {
        // The list is public and can be replaced with null from outside; in that case no
        // visibility is set and no row gets a click handler.
        if (filterTypeList==null){
            return;
        }
        // Driver and call entries are shown only when one of the last two menu items carries their id
        if (filterTypeList.size()>3){
            if (filterTypeList.get(filterTypeList.size()-1).getId()==4
                    || filterTypeList.get(filterTypeList.size()-2).getId()==4)
                layoutDriverInfo.setVisibility(View.VISIBLE);
            else
                layoutDriverInfo.setVisibility(View.GONE);


            if (filterTypeList.get(filterTypeList.size()-1).getId()==5
                    || filterTypeList.get(filterTypeList.size()-2).getId()==5)
                layoutCallInfo.setVisibility(View.VISIBLE);
            else
                layoutCallInfo.setVisibility(View.GONE);

        }else{

            layoutDriverInfo.setVisibility(View.GONE);
            layoutCallInfo.setVisibility(View.GONE);
        }


        // Each row passes a fixed number; the driver and call rows use 4 and 5, the ids tested
        // above. The listener is called without a null check, and onCreate dismisses a sheet whose
        // listener was not set.
        layoutMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterAppliedListener.onSelectedItems(1);
            }
        });
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterAppliedListener.onSelectedItems(2);
            }
        });
        layoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterAppliedListener.onSelectedItems(3);
            }
        });
        layoutDriverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterAppliedListener.onSelectedItems(4);
            }
        });
        layoutCallInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterAppliedListener.onSelectedItems(5);
            }
        });
        // Closing reports nothing to the listener.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Receives the number of the chosen row, from 1 to 5.
     */
    public interface onSelectedListener {
        void onSelectedItems(int itemId);
    }
}
