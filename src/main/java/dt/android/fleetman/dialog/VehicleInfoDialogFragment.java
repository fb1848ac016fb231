/*
 * Shows a title-less dialog with the details of one vehicle. getInstance packs the vehicle and an
 * image base path into the fragment arguments, and onCreate reads them back into fields.
 * onCreateView inflates the layout, binds its views through ButterKnife and then fills them in
 * bindViewWithValues, where most detail rows are hidden with GONE when their value is empty and
 * shown with their text otherwise. The view fields are only usable between ButterKnife.bind in
 * onCreateView and unbinder.unbind in onDestroyView.
 */
package dt.android.fleetman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import dt.android.fleetman.R;
import dt.android.fleetman.model.Vehicle;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

public class VehicleInfoDialogFragment extends DialogFragment {

    /**
     * Each layout/text pair is one detail row: the LinearLayout is shown or hidden and the text
     * view inside it carries the value. txRegistrationNumber is bound to
     * R.id.txtRegistrationNumber, so a rename must also change the binding class.
     */
    @BindView(R.id.imgVehicleStatus) ImageView imgVehicleStatus;
    @BindView(R.id.txtVehicleID) TypeFacedTextView txtVehicleID;
    @BindView(R.id.txtRegistrationNumber) TypeFacedTextView txRegistrationNumber;
    @BindView(R.id.layoutRegistration) LinearLayout layoutRegistration;
    @BindView(R.id.layoutLocation) LinearLayout layoutLocation;
    @BindView(R.id.txtLocation) TypeFacedTextView txtLocation;
    @BindView(R.id.layoutDriver) LinearLayout layoutDriver;
    @BindView(R.id.txtDriverName) TypeFacedTextView txtDriverName;
    @BindView(R.id.layoutDriverId) LinearLayout layoutDriverId;
    @BindView(R.id.txtDriverID) TypeFacedTextView txtDriverID;
    @BindView(R.id.layoutCompanyName) LinearLayout layoutCompanyName;
    @BindView(R.id.txtCompanyName) TypeFacedTextView txtCompanyName;
    @BindView(R.id.layoutDepartment) LinearLayout layoutDepartment;
    @BindView(R.id.txtDepartmentName) TypeFacedTextView txtDepartmentName;
    @BindView(R.id.layoutLastUpdatedOn) LinearLayout layoutLastUpdatedOn;
    @BindView(R.id.txtLastUpdatedDate) TypeFacedTextView txtLastUpdatedDate;
    @BindView(R.id.layoutLastStatus) LinearLayout layoutLastStatus;
    @BindView(R.id.txtLastStatus) TypeFacedTextView txtLastStatus;
    @BindView(R.id.layoutSpeed) LinearLayout layoutSpeed;
    @BindView(R.id.txtSpeed) TypeFacedTextView txtSpeed;
    @BindView(R.id.layoutIgnition) LinearLayout layoutIgnition;
    @BindView(R.id.txtIgnition) TypeFacedTextView txtIgnition;
    @BindView(R.id.layoutVehicleType) LinearLayout layoutVehicleType;
    @BindView(R.id.txtVehicleTypeName) TypeFacedTextView txtVehicleTypeName;
    @BindView(R.id.layoutVehicleStatus) LinearLayout layoutVehicleStatus;
    @BindView(R.id.txtVehicleStatus) TypeFacedTextView txtVehicleStatus;


    /**
     * Bundle keys written by getInstance and read by onCreate; both sides must use the same
     * constant or the values come back null.
     */
    private static final String ARG_VEHICLE = "arg_vehicle";
    private static final String ARG_ATTACHMENT_PATH = "arg_attachment_path";

    /**
     * Per-instance values, read from the fragment arguments in onCreate, so a dialog the system
     * recreates shows the same vehicle.
     */
    private Vehicle selVehicle;
    private String attachmentPath;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the view
     * fields; it is null before the first onCreateView.
     */
    Unbinder unbinder;


    /**
     * Must be used to create the dialog; bindViewWithValues reads selVehicle without a null check.
     */
    public static VehicleInfoDialogFragment getInstance(Vehicle selVehicle, String attachmentPath) {
        VehicleInfoDialogFragment fragment = new VehicleInfoDialogFragment();
        Bundle args = new Bundle();
        // Vehicle goes into the Bundle as a Parcelable, so it must implement Parcelable for the
        // arguments to survive the fragment being recreated.
        args.putParcelable(ARG_VEHICLE, selVehicle);
        args.putString(ARG_ATTACHMENT_PATH, attachmentPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selVehicle = getArguments().getParcelable(ARG_VEHICLE);
            attachmentPath = getArguments().getString(ARG_ATTACHMENT_PATH);
        }
        // Theme 0 keeps the default dialog theme. The style must be set here, before
        // onCreateDialog builds the Dialog, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title on the Dialog itself as well. requestWindowFeature only works
        // before content is set, which is why it sits here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_vehicle_info, container, false);
        // binding layouts from xml with butterknife library.
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after ButterKnife.bind, because every view field it writes to is still null
        // before the bind.
        bindViewWithValues();
        return rootView;
    }
    /*
     * method is responsible for binding whole layout and initializing all UI items (i.e 
     * textview etc.) with values
     */
    void bindViewWithValues() {
        // With an image name, Picasso loads attachmentPath + name (path "/img/" and name "a.png"
        // give "/img/a.png"). It shows the getImageByStatus drawable while loading and on failure.
        // With no name, the ImageView keeps whatever the layout gives it.
        if(Validate.isEmpty(selVehicle.VehicleStatusImageName)) {

        } else {
            Picasso
                    .get()
                    .load(attachmentPath + selVehicle.VehicleStatusImageName)

                    .placeholder(selVehicle.getImageByStatus())
                    .error(selVehicle.getImageByStatus())
                    .into(imgVehicleStatus);
        }
        // The vehicle ID row has no visibility toggle and is always filled.
        txtVehicleID.setText(selVehicle.VehicleID);

        // Every optional row sets its visibility in both branches, so each row's state depends
        // only on the current selVehicle value.
        if (Validate.isEmpty(selVehicle.RegistrationNumber)) {
            layoutRegistration.setVisibility(View.GONE);
        } else {
            layoutRegistration.setVisibility(View.VISIBLE);
            txRegistrationNumber.setText(selVehicle.RegistrationNumber);
        }

        if (Validate.isEmpty(selVehicle.CurrentLocation)) {
            layoutLocation.setVisibility(View.GONE);
        } else {
            layoutLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(selVehicle.CurrentLocation);
        }

        if (Validate.isEmpty(selVehicle.DriverFullName)) {
            layoutDriver.setVisibility(View.GONE);
        } else {
            layoutDriver.setVisibility(View.VISIBLE);
            txtDriverName.setText(selVehicle.DriverFullName);
        }

        if (Validate.isEmpty(selVehicle.DriverID)) {
            layoutDriverId.setVisibility(View.GONE);
        } else {
            layoutDriverId.setVisibility(View.VISIBLE);
            txtDriverID.setText(selVehicle.DriverID);
        }

        if (Validate.isEmpty(selVehicle.CompanyName)) {
            layoutCompanyName.setVisibility(View.GONE);
        } else {
            layoutCompanyName.setVisibility(View.VISIBLE);
            txtCompanyName.setText(selVehicle.CompanyName);
        }

        if (Validate.isEmpty(selVehicle.DepartmentName)) {
            layoutDepartment.setVisibility(View.GONE);
        } else {
            layoutDepartment.setVisibility(View.VISIBLE);
            txtDepartmentName.setText(selVehicle.DepartmentName);
        }

        // A LocationDateTime of 0 counts as having no timestamp. Any other value is formatted by
        // TimeUtils.ToDateTimeString.
        if (selVehicle.LocationDateTime == 0) {
            layoutLastUpdatedOn.setVisibility(View.GONE);
        } else {
            layoutLastUpdatedOn.setVisibility(View.VISIBLE);
            txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(selVehicle.LocationDateTime));
        }

        if (Validate.isEmpty(selVehicle.LastStatusDuration)) {
            layoutLastStatus.setVisibility(View.GONE);
        } else {
            layoutLastStatus.setVisibility(View.VISIBLE);
            txtLastStatus.setText(selVehicle.LastStatusDuration);
        }

        // Speed 45 becomes "45", a space, then the R.string.label_km_hr text. This method does not
        // change the visibility of the speed and ignition rows.
        txtSpeed.setText(selVehicle.Speed + " " + getString(R.string.label_km_hr));

        txtIgnition.setText(selVehicle.getIgnition());

        if(Validate.isEmpty(selVehicle.VehicleTypeName)) {
            layoutVehicleType.setVisibility(View.GONE);
        } else {
            layoutVehicleType.setVisibility(View.VISIBLE);
            txtVehicleTypeName.setText(selVehicle.VehicleTypeName);
        }

        if (Validate.isEmpty(selVehicle.DynamicVehicleStatusName)) {
            layoutVehicleStatus.setVisibility(View.GONE);
        } else {
            layoutVehicleStatus.setVisibility(View.VISIBLE);
            txtVehicleStatus.setText(selVehicle.DynamicVehicleStatusName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field so the fragment holds no views once its view is gone. The
        // Unbinder throws if unbind is called a second time on it.
        unbinder.unbind();
    }
}
