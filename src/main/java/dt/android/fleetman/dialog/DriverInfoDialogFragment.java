/*
 * Shows a driver ID card for a vehicle in a dialog. getInstance packs the vehicle and an
 * attachment path into the argument Bundle, and onCreate reads them back. injectFragment builds a
 * Dagger activity component that sets mPresenter. initViewsAndListeners asks that presenter to
 * load data for the vehicle number, and setDriverInfoIDCard then fills the labels and images from
 * the returned list. Progress and messages go to the host activity.
 */
package dt.android.fleetman.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.DriverInfoFragmentPresenter;
import dt.android.fleetman.utils.Utils;
import dt.android.fleetman.view.IDriverInfoFragmentView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

import javax.inject.Inject;

public class DriverInfoDialogFragment extends BaseDialogFragment implements IDriverInfoFragmentView {

    @BindView(R.id.lblCompanyNameAr)
    TypeFacedTextView lblCompanyNameAr;
    @BindView(R.id.lblCompanyNameEn)
    TypeFacedTextView lblCompanyNameEn;
    @BindView(R.id.lbl_Permit_Type_Ar)
    TypeFacedTextView lbl_Permit_Type_Ar;
    @BindView(R.id.lblTempPermit)
    TypeFacedTextView lblTempPermit;
    @BindView(R.id.lblDriverID)
    TypeFacedTextView lblDriverID;
    @BindView(R.id.lblDriverNameAr)
    TypeFacedTextView lblDriverNameAr;
    @BindView(R.id.lblDriverName)
    TypeFacedTextView lblDriverName;
    @BindView(R.id.lblDateofBirthAr)
    TypeFacedTextView lblDateofBirthAr;
    @BindView(R.id.lblDateofBirthVal)
    TypeFacedTextView lblDateofBirthVal;
    @BindView(R.id.lblNationalityAr)
    TypeFacedTextView lblNationalityAr;
    @BindView(R.id.lblNationalityVal)
    TypeFacedTextView lblNationalityVal;
    @BindView(R.id.iv_Driver_Image)
    ImageView iv_Driver_Image;
    @BindView(R.id.iv_Company_Logo)
    ImageView iv_Company_Logo;

    /**
     * Set by DriverInfoDialogFragment_MembersInjector through the component built in
     * injectFragment. It must be set before initViewsAndListeners reaches getPresenter.
     */
    @Inject
    DriverInfoFragmentPresenter mPresenter;

    /**
     * Bundle keys shared by getInstance and onCreate; both sides must use the same strings.
     */
    private static final String ARG_VEHICLE = "arg_vehicle";
    private static final String ARG_ATTACHMENT_PATH = "arg_attachment_path";

    /**
     * Read from the fragment arguments in onCreate, so a dialog the system recreates shows the
     * same driver.
     */
    private String attachmentPath;
    /**
     * Restored from the ARG_VEHICLE argument in onCreate, and dereferenced by bindViewWithValues.
     */
    private Vehicle selVehicle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the fragment was built without getInstance, both
        // fields stay null.
        if (getArguments() != null) {
            selVehicle = getArguments().getParcelable(ARG_VEHICLE);
            attachmentPath = getArguments().getString(ARG_ATTACHMENT_PATH);
        }
    }

    /**
     * selVehicle must not be null.
     */
    @SuppressLint("WrongConstant")
    public static DriverInfoDialogFragment getInstance(Vehicle vehicle, String attachmentPath) {
        DriverInfoDialogFragment fragment = new DriverInfoDialogFragment();
        Bundle args = new Bundle();
        // Vehicle must be Parcelable to go into the Bundle; onCreate reads it back with
        // getParcelable.
        args.putParcelable(ARG_VEHICLE, vehicle);
        args.putString(ARG_ATTACHMENT_PATH, attachmentPath);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViewsAndListeners() {
        bindViewWithValues();

    }

    private void bindViewWithValues() {
        // Only a positive vehicle number triggers a load. For 0 or a negative value the card keeps
        // its layout defaults.
        if (selVehicle.VehicleUno > 0) {
            getPresenter().getVehicles(selVehicle.VehicleUno);
        }

    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a component from the app component and an ActivityModule wrapping this fragment,
        // then injects mPresenter through it.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected DriverInfoFragmentPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showMessage(String message) {
        // The toast is skipped when the fragment is not attached, because getActivity() then
        // returns null.
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }

    }

    @Override
    public void showProgressDialog() {
        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((BaseActivity) getActivity()).hideWaitDialog();

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.dialog_driver_info;
    }

    @Override
    public void showSwipeRefreshProgress(Boolean start) {

    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void setDriverInfoIDCard(List<Vehicle> vehicleList) {
        // Only the first vehicle in the list is displayed. An empty list leaves every view as it
        // was.
        if (vehicleList.size() > 0) {
            lblCompanyNameEn.setText(vehicleList.get(0).CompanyName);
            lblCompanyNameAr.setText(vehicleList.get(0).CompanyNameAR);

            lblTempPermit.setText(vehicleList.get(0).PickUpPermitName);
            lbl_Permit_Type_Ar.setText(vehicleList.get(0).PickUpPermitNameAr);

            lblDriverID.setText(vehicleList.get(0).DriverID);
            lblDriverName.setText(vehicleList.get(0).DriverFullName);
            lblDriverNameAr.setText(vehicleList.get(0).DriverFullNameAr);

            lblNationalityVal.setText(vehicleList.get(0).CountryName);
            lblNationalityAr.setText(vehicleList.get(0).CountryNameAr);

            // DateOfBirth is formatted only when positive. Otherwise the date labels keep their
            // previous text.
            if (vehicleList.get(0).DateOfBirth > 0) {
                lblDateofBirthVal.setText(TimeUtils.ToDateString(vehicleList.get(0).DateOfBirth));
                lblDateofBirthAr.setText("");
            }
            // Each image call gets its own placeholder drawable: the company one for the logo, the
            // driver one for the photo.
            Utils.decodeImageView(getContext(), vehicleList.get(0).CompanyLogoImageFile, iv_Company_Logo, R.drawable.placeholder_company);
            Utils.decodeImageView(getContext(), vehicleList.get(0).DriverImageFile, iv_Driver_Image, R.drawable.placeholder_driver);
        }
    }
}
