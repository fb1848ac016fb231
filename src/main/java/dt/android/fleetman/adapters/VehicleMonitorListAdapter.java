/*
 * Shows a searchable list of vehicles, one card per vehicle, and turns taps on a card into map,
 * info, history, driver info or call actions. The constructor keeps a copy of the full list for
 * searching, while rows are drawn from filteredList. ListFilter rebuilds filteredList from that
 * copy on each search. onBindViewHolder fills a card, hiding rows whose values are empty, and
 * wires a row tap to a bottom sheet menu. getMenuItemBasedOnListItem builds that menu, and
 * performMenuActions runs the chosen entry by its numeric ID. The user's session, read through the
 * hosting activity, decides the product flavor and the user's role, and these change which fields,
 * menu entries and phone numbers appear.
 */
package dt.android.fleetman.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.squareup.picasso.Picasso;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.ArcGISMapActivity;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.activity.MapActivity;
import dt.android.fleetman.botttomsheet.MonitorMenuBottomSheetDialogFragment;
import dt.android.fleetman.dialog.CommonAppAlertDialogFragment;
import dt.android.fleetman.dialog.DriverInfoDialogFragment;
import dt.android.fleetman.dialog.VehicleInfoDialogFragment;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.ListMenuItem;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.UserSession;
import dt.commons.enums.UserTypes;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VehicleMonitorListAdapter extends RecyclerView.Adapter<VehicleMonitorListAdapter.ViewHolder>
        implements Filterable {
    /**
     * Must be an activity: getUserSession casts it to BaseActivity, menu ID 5 casts it to
     * FragmentActivity, and callDriver casts it to Activity. A plain Context makes those paths
     * throw ClassCastException.
     */
    private final Context context;
    /**
     * Used to show the bottom sheet and the vehicle and driver info dialogs. showMenuDialog skips
     * showing the sheet when this is null.
     */
    private final FragmentManager supportFragmentManager;
    /**
     * Prefix joined to image names by plain string concatenation, so it must end with whatever
     * separator the names expect. For example, the path plus "alert/AlertHarshBreak.png" gives the
     * harsh braking icon URL.
     */
    private final String attachmentPath;
    /**
     * Copy of the constructor's list and the source for every search pass. Nothing after the
     * constructor changes it, so later changes to the caller's list do not reach searches.
     */
    private List<Vehicle> vehicleArrayList = new ArrayList<>();
    /**
     * A single filter instance, returned by every getFilter call.
     */
    private ListFilter mFilter = new ListFilter();
    /**
     * Starts as the very list the caller passed in, not a copy. It is also what getItemCount() and
     * getItem() read. Each published search replaces it with a new list, so the caller's list is
     * not changed by a search.
     */
    private List<Vehicle> filteredList;
    /**
     * The holder of the row most recently tapped. It is set only by the row click listener and
     * read by dismissAllMenus.
     */
    private VehicleMonitorListAdapter.ViewHolder lastSelectedViewHolder;

    /**
     * A null or empty list leaves vehicleArrayList empty. filteredList keeps the reference as
     * given.
     */
    public VehicleMonitorListAdapter(List<Vehicle> vehicles, String attachmentPath, Context context,
                                     FragmentManager supportFragmentManager) {
        this.context = context;
        this.filteredList = vehicles;
        if (!Validate.isEmpty(vehicles)) {
            vehicleArrayList.addAll(vehicles);
        }
        this.attachmentPath = attachmentPath;
        this.supportFragmentManager = supportFragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout
        // parameters still come from parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_vehicle, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts the current search result, not the full list. Before any search, this is the size
        // of the list passed to the constructor.
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Holders are reused across positions, so any boom menu buttons added for a previous
        // vehicle are removed before this one is drawn.
        viewHolder.menuIcon.clearBuilders();

        // The VSS flavor paints the status image as a solid color. Other flavors load a remote
        // image named by the vehicle and fall back to a local status drawable while loading or on
        // failure.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
            viewHolder.imgStatus.setBackgroundColor(getItem(position).getImageColorByStatus());
        } else {
            Picasso.get().load(attachmentPath + getItem(position).VehicleStatusImageName)
                    .placeholder(getItem(position).getImageByStatus())
                    .error(getItem(position).getImageByStatus())
                    .into(viewHolder.imgStatus);
        }
        viewHolder.txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(getItem(position).LocationDateTime));
        // The speed is cast to int, which drops the fraction, so 57.9 is shown as "57".
        viewHolder.txtVehicleSpeed.setText(String.valueOf((int) getItem(position).Speed));

        if (!Validate.isEmpty(getItem(position).DriverFullName)) {
            viewHolder.diverNameView.setVisibility(View.VISIBLE);
            viewHolder.txtDriverName.setText(getItem(position).DriverFullName);
        } else {
            viewHolder.diverNameView.setVisibility(View.GONE);
        }
        if (!Validate.isEmpty(getItem(position).CompanyName)) {
            viewHolder.layoutCompanyName.setVisibility(View.VISIBLE);
            viewHolder.txtCompanyName.setText(getItem(position).CompanyName);
        } else {
            viewHolder.layoutCompanyName.setVisibility(View.GONE);
        }

        // The driver number row and the contact person row are driven by the same role test with
        // opposite results, so at most one of them is visible on a card.
        if (!shouldShowContactPersonNumber() && !Validate.isEmpty(getItem(position).DriverMobileNumber)) {
            viewHolder.driverMobileView.setVisibility(View.VISIBLE);
            viewHolder.txtDriverMobile.setText(getItem(position).DriverMobileNumber);
        } else {
            viewHolder.driverMobileView.setVisibility(View.GONE);
        }

        if (shouldShowContactPersonNumber() && !Validate.isEmpty(getItem(position).ContactPersonMobileNumber)) {
            viewHolder.contactPersonMobileView.setVisibility(View.VISIBLE);
            viewHolder.txtContactPersonMobile.setText(getItem(position).ContactPersonMobileNumber);
        } else {
            viewHolder.contactPersonMobileView.setVisibility(View.GONE);
        }
        viewHolder.txtVehicleType.setText(getItem(position).VehicleTypeName);

        // This compares a fixed string with the RASID flavor value, not the session's flavor.
        // Every row therefore takes the same branch, choosing authority name or department name
        // for the department row.
        if (Validate.isEqual("dtp", ProductFlavor.RASID.getValue())) {
            if (!Validate.isEmpty(getItem(position).VehicleAuthorityName)) {
                viewHolder.layoutDepartment.setVisibility(View.VISIBLE);
                viewHolder.txtDepartment.setText(getItem(position).VehicleAuthorityName);
            } else {
                viewHolder.layoutDepartment.setVisibility(View.GONE);
            }
        } else {
            if (!Validate.isEmpty(getItem(position).DepartmentName)) {
                viewHolder.layoutDepartment.setVisibility(View.VISIBLE);
                viewHolder.txtDepartment.setText(getItem(position).DepartmentName);
            } else {
                viewHolder.layoutDepartment.setVisibility(View.GONE);
            }
        }
        viewHolder.txtRegisterNo.setText(getItem(position).getRegistrationNo());
        viewHolder.txtSpecialStatus.setText(getItem(position).DynamicVehicleStatusName);
        viewHolder.txtStatus.setText(getItem(position).LastStatusDuration);
        if (!Validate.isEmpty(getItem(position).CurrentLocation)) {
            viewHolder.vehicleLocationView.setVisibility(View.VISIBLE);
            viewHolder.txtVehicleLocation.setText(getItem(position).CurrentLocation);
        } else {
            viewHolder.vehicleLocationView.setVisibility(View.GONE);
        }
        viewHolder.txtVehicleId.setText(getItem(position).VehicleID);

        // Each harsh driving flag shows its icon row and loads a fixed image under attachmentPath.
        // A false flag hides the row, so a reused holder does not keep an icon from a previous
        // vehicle.
        if (getItem(position).AlertHarshCornering) {
            Picasso.get().load(attachmentPath + "alert/AlertHarshCornering.png")
                    .placeholder(R.drawable.placeholder_dashboard)
                    .error(R.drawable.placeholder_dashboard)
                    .into(viewHolder.ivCorneringIcon);
            viewHolder.corneringIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.corneringIcon.setVisibility(View.GONE);
        }

        if (getItem(position).AlertHarshBreak) {
            Picasso.get().load(attachmentPath + "alert/AlertHarshBreak.png")
                    .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getContext(), R.drawable.placeholder_dashboard)))
                    .error(R.drawable.placeholder_dashboard)
                    .into(viewHolder.ivBreakingIcon);
            viewHolder.breakingIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.breakingIcon.setVisibility(View.GONE);
        }

        if (getItem(position).AlertHarshAcceleration) {
            Picasso.get().load(attachmentPath + "alert/AlertHarshAcceleration.png")
                    .placeholder(R.drawable.placeholder_dashboard)
                    .error(R.drawable.placeholder_dashboard)
                    .into(viewHolder.ivAccelerationIcon);
            viewHolder.accelerationIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.accelerationIcon.setVisibility(View.GONE);
        }

        // Tapping an alert icon row only shows an explanatory message. The listeners are set on
        // every bind even when the row is hidden.
        viewHolder.corneringIcon.setOnClickListener(view -> ToastUtils.showError(getContext().getString(R.string.message_alert_harsh_cornering), getContext()));
        viewHolder.breakingIcon.setOnClickListener(view -> ToastUtils.showError(getContext().getString(R.string.message_alert_harsh_breaking), getContext()));
        viewHolder.accelerationIcon.setOnClickListener(view -> ToastUtils.showError(getContext().getString(R.string.message_alert_harsh_acceleration), getContext()));
        // The position passed to the menu is the one captured at bind time, and later actions use
        // it to index filteredList.
        viewHolder.row.setOnClickListener(view -> {
            lastSelectedViewHolder = viewHolder;
            showMenuDialog(position);
        });
    }

    /**
     * The sheet's callback sends the chosen menu ID, together with the row position, to
     * performMenuActions. The sheet is only shown when a fragment manager was supplied.
     */
    private void showMenuDialog(final int position) {
        List<ListMenuItem> listMenuItems = getMenuItemBasedOnListItem(position);
        MonitorMenuBottomSheetDialogFragment menuBottomSheetDialogFragment = MonitorMenuBottomSheetDialogFragment.getInstance(listMenuItems);
        menuBottomSheetDialogFragment.setOnFilterAppliedListener(selectedActionMenuId -> performMenuActions(selectedActionMenuId, position));
        if (supportFragmentManager != null) {
            menuBottomSheetDialogFragment.show(supportFragmentManager, "menuDialog");
        }
    }

    /**
     * True only for the VSS flavor with a logged in user whose type is Authority or SuperAdmin.
     * When true, contact person numbers replace driver numbers on the card, in the menu and in the
     * call action.
     */
    private boolean shouldShowContactPersonNumber() {
        return getUserSession().getCurrentFlavor() == ProductFlavor.VSS && (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue()
                || getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue());

    }

    /**
     * Configures a row's boom menu: one text-in-circle button per item, with piece and button
     * placement chosen from the item count. A button tap looks up the item at the tapped index and
     * runs its action for this position.
     */
    private void createMenuForVehicle(final List<ListMenuItem> listMenuItems, ViewHolder viewHolder, final int position) {
        viewHolder.menuIcon.setButtonEnum(ButtonEnum.TextInsideCircle);
        viewHolder.menuIcon.setPiecePlaceEnum(PiecePlaceEnum.getEnum(getEnumBasedOnMenuSize(listMenuItems.size())));
        viewHolder.menuIcon.setButtonPlaceEnum(ButtonPlaceEnum.getEnum(getEnumBasedOnMenuSize(listMenuItems.size())));
        for (ListMenuItem item : listMenuItems) {
            viewHolder.menuIcon.addBuilder(new TextInsideCircleButton.Builder()
                    .normalImageRes(item.getIcon())
                    .normalText(item.getTitle())
                    .normalColorRes(R.color.boom_menu_color1));
            viewHolder.menuIcon.setOnBoomListener(new OnBoomListener() {
                @Override
                public void onClicked(int index, BoomButton boomButton) {
                    ListMenuItem selectedItem = listMenuItems.get(index);
                    performMenuActions(selectedItem.getId(), position);
                }

                @Override
                public void onBackgroundClick() {
                }

                @Override
                public void onBoomWillHide() {
                }

                @Override
                public void onBoomDidHide() {
                }

                @Override
                public void onBoomWillShow() {
                }

                @Override
                public void onBoomDidShow() {
                }
            });
        }
    }

    /**
     * Maps a menu size of 1 to 7 to the matching placement value. For example, 4 gives DOT_4_1,
     * and any other size, including 0 or 8, gives Unknown. The menus built here hold 3 to 5 items.
     */
    private int getEnumBasedOnMenuSize(int size) {
        switch (size) {
            case 1:
                return PiecePlaceEnum.DOT_1.getValue();
            case 2:
                return PiecePlaceEnum.DOT_2_1.getValue();
            case 3:
                return PiecePlaceEnum.DOT_3_1.getValue();
            case 4:
                return PiecePlaceEnum.DOT_4_1.getValue();
            case 5:
                return PiecePlaceEnum.DOT_5_1.getValue();
            case 6:
                return PiecePlaceEnum.DOT_6_1.getValue();
            case 7:
                return PiecePlaceEnum.DOT_7_1.getValue();
            default:
                return PiecePlaceEnum.Unknown.getValue();
        }
    }


    /**
     * Dispatches on the IDs given by getMenuItemBasedOnListItem: 1 map, 2 vehicle info, 3 history,
     * 4 driver info, 5 call. Any other ID does nothing. Map and history first check connectivity
     * and stop with a message when offline. Every screen started receives the vehicle under the
     * key "SELECTED VEHICLE".
     */
    private void performMenuActions(int menuId, int position) {
        if (menuId == 1) {
            if (!GenUtils.isOnline(getContext())) {
                ToastUtils.showError(getContext().getString(R.string.message_check_internet), getContext());
                return;
            }
            // A boolean resource picks the map screen, so the choice is fixed per build or
            // resource configuration, not per vehicle.
            if (getContext().getResources().getBoolean(R.bool.isGoogleMap)) {
                getContext().startActivity(new Intent(getContext(), MapActivity.class)
                        .putExtra("SELECTED VEHICLE", getItem(position)));
            } else {
                getContext().startActivity(new Intent(getContext(), ArcGISMapActivity.class)
                        .putExtra("SELECTED VEHICLE", getItem(position)));
            }
        } else if (menuId == 2) {
            VehicleInfoDialogFragment.getInstance(getItem(position), attachmentPath).show(supportFragmentManager, "");
        } else if (menuId == 3) {
            if (!GenUtils.isOnline(getContext())) {
                ToastUtils.showError(getContext().getString(R.string.message_check_internet), getContext());
                return;
            }
            getContext().startActivity(new Intent(getContext(), HistoryActivity.class)
                    .putExtra("SELECTED VEHICLE", getItem(position)));
        } else if (menuId == 5) {
            // The prompt text follows the same role test as the number that will be dialed, so the
            // prompt names the contact person exactly when the contact person's number is used.
            String message = getContext().getString(R.string.message_call_driver_confirmation);
            final CommonAppAlertDialogFragment confirmationAlertDialogFragment =
                    CommonAppAlertDialogFragment.getInstance(shouldShowContactPersonNumber() ? getContext().getString(R.string.message_call_contact_person_confirmation)
                            : message);
            confirmationAlertDialogFragment.setTitle(getContext().getString(R.string.label_vehicle)
                    + " "
                    + getItem(position).VehicleID);

            // The dialog icon follows the session flavor: a truck for VSS, a generic icon
            // otherwise.
            if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
                confirmationAlertDialogFragment.setIcon(R.drawable.ic_truck_blue);
            } else {
                confirmationAlertDialogFragment.setIcon(R.drawable.ic_success);
            }
            confirmationAlertDialogFragment.setCancelable(false);
            confirmationAlertDialogFragment.setPositiveButtonTitle(getContext().getString(R.string.btn_call));
            // The dialog is dismissed first, then the call is attempted. The number comes from the
            // same role test used to build the menu. PERMISSIONS_REQUEST_CALL_DRIVER is the permission
            // request code used if CALL_PHONE is not yet granted.
            confirmationAlertDialogFragment.setPositiveButtonListener(v -> {
                confirmationAlertDialogFragment.dismiss();
                if (shouldShowContactPersonNumber()) {
                    callDriver(getItem(position).ContactPersonMobileNumber, Constants.PERMISSIONS_REQUEST_CALL_DRIVER);
                } else {
                    callDriver(getItem(position).DriverMobileNumber, Constants.PERMISSIONS_REQUEST_CALL_DRIVER);
                }
            });
            confirmationAlertDialogFragment.setNegativeButtonTitle(getContext().getString(R.string.btn_no));
            confirmationAlertDialogFragment.setNegativeListener(v -> confirmationAlertDialogFragment.dismiss());

            // Unlike the info dialogs, this one is shown through the hosting activity's own
            // fragment manager, obtained by casting the context.
            confirmationAlertDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        } else if (menuId == 4) {
            DriverInfoDialogFragment.getInstance(getItem(position), attachmentPath).show(supportFragmentManager, "");
        }
    }

    /**
     * Requires the context to be a BaseActivity. Every flavor and role check in this adapter goes
     * through here.
     */
    private UserSession getUserSession() {
        return ((BaseActivity) getContext()).getUserSession();
    }

    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * The query must already be lowercased, because only the vehicle fields are lowercased here.
     * For example, the query "ab" matches VehicleID "AB-12". A null CurrentLocation simply does
     * not match, and the other two fields are read without a null check.
     */
    private boolean containIn(Vehicle item, String query) {
        return item.VehicleID.toLowerCase().contains(query)
                || item.RegistrationNumber.toLowerCase().contains(query)
                || (item.CurrentLocation != null && item.CurrentLocation.toLowerCase().contains(query));
    }

    /**
     * Positions index the current search result, so position 0 after a search is the first match,
     * not the first vehicle overall.
     */
    private Vehicle getItem(int position) {
        return filteredList.get(position);
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. Only publishResults touches filteredList and notifies the RecyclerView.
     */
    private class ListFilter extends Filter {

        /**
         * Builds a new result list from the full list. An empty constraint restores all
         * vehicles. Otherwise the constraint is lowercased and trimmed, so "  AB1 " matches "ab1".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Vehicle> newList = new ArrayList<>();

            FilterResults results = new FilterResults();

            // A constraint made only of spaces is not empty here, but after trimming it becomes
            // "". Since every string contains "", such a search also returns every vehicle.
            if (constraint.length() == 0) {
                newList.addAll(vehicleArrayList);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (final Vehicle item : vehicleArrayList) {
                    if (containIn(item, filterPattern)) {
                        newList.add(item);
                    }
                }
            }
            // Writes the match count to standard output on each search.
            System.out.println("Count Number " + newList.size());
            // The results hold a new list; filteredList is replaced with it in publishResults.
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // The cast requires results.values to be an ArrayList, which performFiltering
                // provides.
                filteredList = (ArrayList<Vehicle>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of one row. The annotated fields are filled by the generated binding class
     * when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        @BindView(R.id.txtSpecialStatus)
        TypeFacedTextView txtSpecialStatus;
        @BindView(R.id.txtVehicleSpeed)
        TypeFacedTextView txtVehicleSpeed;
        @BindView(R.id.txtVehicleId)
        TypeFacedTextView txtVehicleId;
        @BindView(R.id.txtVehicleType)
        TypeFacedTextView txtVehicleType;
        @BindView(R.id.txtRegisterNo)
        TypeFacedTextView txtRegisterNo;
        @BindView(R.id.txtVehicleLocation)
        TypeFacedTextView txtVehicleLocation;
        @BindView(R.id.vehicleLocationView)
        LinearLayout vehicleLocationView;
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.txtStatus)
        TypeFacedTextView txtStatus;
        /**
         * Not bound by ButterKnife. It is the whole row view, used as the tap target for the
         * action menu.
         */
        View row;
        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.txtLastUpdatedDate)
        TypeFacedTextView txtLastUpdatedDate;
        @BindView(R.id.txtDriverName)
        TypeFacedTextView txtDriverName;
        @BindView(R.id.diverNameView)
        LinearLayout diverNameView;
        @BindView(R.id.txtDriverMobile)
        TypeFacedTextView txtDriverMobile;
        @BindView(R.id.driverMobileView)
        LinearLayout driverMobileView;
        @BindView(R.id.menuIcon)
        BoomMenuButton menuIcon;
        @BindView(R.id.accelerationIcon)
        LinearLayout accelerationIcon;
        @BindView(R.id.breakingIcon)
        LinearLayout breakingIcon;
        @BindView(R.id.corneringIcon)
        LinearLayout corneringIcon;
        @BindView(R.id.ivAccelerationIcon)
        ImageView ivAccelerationIcon;
        @BindView(R.id.ivBreakingIcon)
        ImageView ivBreakingIcon;
        @BindView(R.id.ivCorneringIcon)
        ImageView ivCorneringIcon;
        @BindView(R.id.txtContactPersonMobile)
        TypeFacedTextView txtContactPersonMobile;
        @BindView(R.id.contactPersonMobileView)
        LinearLayout contactPersonMobileView;
        @BindView(R.id.txtCompanyName)
        TypeFacedTextView txtCompanyName;
        @BindView(R.id.layoutCompanyName)
        LinearLayout layoutCompanyName;
        @BindView(R.id.layoutDepartment)
        LinearLayout layoutDepartment;
        @BindView(R.id.txtDepartment)
        TypeFacedTextView txtDepartment;

        /**
         * row is set before binding, so it is available even if binding throws for a missing view.
         */
        ViewHolder(View itemView) {
            super(itemView);
            row = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Places a phone call only when CALL_PHONE is already granted. Otherwise it asks for the
     * permission with the given request code and returns, so nothing is dialed on that tap.
     */
    private void callDriver(String phoneNumber, int permissionRequestCode) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Ask for the permission; the call is not placed on this attempt
            String[] permissions = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions((Activity) getContext(),
                    permissions, permissionRequestCode);
        } else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is appended as is, so "0501234567" becomes "tel:0501234567". An empty or
            // null number still produces an intent.
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            getContext().startActivity(callIntent);
        }
    }

    /**
     * Closes the boom menu of the row tapped last, at once. It does nothing if no row has been
     * tapped.
     */
    public void dismissAllMenus() {
        if (lastSelectedViewHolder != null) {
            lastSelectedViewHolder.menuIcon.reboomImmediately();
        }
    }

    /**
     * Map, info and history are always present, in that order. Driver info (ID 4) is added only
     * for VSS when the vehicle has a positive DriverUno. Call (ID 5) is added only when the number
     * chosen by the role test is non-empty. For example, a VSS Authority user, DriverUno 12 and an
     * empty contact person number give IDs 1, 2, 3, 4.
     */
    private List<ListMenuItem> getMenuItemBasedOnListItem(int position) {
        List<ListMenuItem> listMenuItems = new ArrayList<>();
        listMenuItems.add(new ListMenuItem(1, getContext().getString(R.string.label_map), R.drawable.ic_action_map));
        listMenuItems.add(new ListMenuItem(2, getContext().getString(R.string.label_info), R.drawable.ic_action_info));
        listMenuItems.add(new ListMenuItem(3, getContext().getString(R.string.label_history), R.drawable.ic_action_history));
        // A DriverUno of 0 or less leaves out the driver info entry, even when a driver name is
        // shown on the card.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS && getItem(position).DriverUno > 0) {
            listMenuItems.add(new ListMenuItem(4, getContext().getString(R.string.label_driver_info), R.drawable.ic_action_info));
        }
        if (shouldShowContactPersonNumber()) {
            if (!Validate.isEmpty(getItem(position).ContactPersonMobileNumber)) {
                listMenuItems.add(new ListMenuItem(5, getContext().getString(R.string.label_call), R.drawable.ic_action_call));
            }
        } else {
            if (!Validate.isEmpty(getItem(position).DriverMobileNumber)) {
                listMenuItems.add(new ListMenuItem(5, getContext().getString(R.string.label_call), R.drawable.ic_action_call));
            }
        }
        return listMenuItems;
    }

}
