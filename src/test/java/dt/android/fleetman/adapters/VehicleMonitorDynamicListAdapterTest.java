/*
 * Robolectric tests of the dynamic monitor row adapter. The tests build vehicles from typed
 * label/value fields, bind them into a real view holder and read back the inflated views. The
 * first test checks where each field type goes, how a colour value is drawn, and that rebinding a
 * holder to another vehicle clears what the earlier bind added. The second test sends a vehicle
 * through a Parcel round trip and checks that the rebuilt copy binds the same way.
 */
package dt.android.fleetman.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import dt.android.fleetman.R;
import dt.android.fleetman.model.DynamicField;
import dt.android.fleetman.model.DynamicVehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehicleMonitorDynamicListAdapterTest {

    /**
     * Builds a vehicle whose display fields are exactly the given fields, in that order.
     */
    private static DynamicVehicle vehicle(DynamicField... fields) {
        DynamicVehicle vehicle = new DynamicVehicle();
        vehicle.DynamicDisplay = Arrays.asList(fields);
        return vehicle;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void headerGoesToTheTopLabelsAndBoxesFollowInOrderOthersAreSkippedAndARecycledRowStartsClean() {
        // The first vehicle has a type 32 field, two type 11 and 34 fields, and one type 1 field.
        // The second vehicle has a single type 11 field and no type 32 field.
        List<DynamicVehicle> vehicles = new ArrayList<>(Arrays.asList(
                vehicle(new DynamicField(11, "Driver", "Ahmed"), new DynamicField(32, "Vehicle", "GWT-101"),
                        new DynamicField(1, "Note", "not shown"), new DynamicField(34, "Status Colour", "#2ecc71")),
                vehicle(new DynamicField(11, "Speed", "28 km/h"))));
        Context context = RuntimeEnvironment.getApplication();
        VehicleMonitorDynamicListAdapter adapter = new VehicleMonitorDynamicListAdapter(vehicles, "", context, null);
        // A FrameLayout serves as the parent so the row layout can be inflated with layout
        // parameters.
        VehicleMonitorDynamicListAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);

        View row = holder.itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutHeader).getVisibility());
        assertEquals("Vehicle GWT-101", text(row, R.id.txtHeaderLabel) + " " + text(row, R.id.txtHeaderValue));
        ViewGroup fields = row.findViewById(R.id.layoutDynamicFields);
        // Two boxes result: the type 11 and type 34 fields in their original order. The type 1
        // field adds nothing, and the type 32 field goes to the header instead.
        assertEquals(2, fields.getChildCount());
        assertEquals("Driver Ahmed", text(fields.getChildAt(0), R.id.txtLabelField) + " " + text(fields.getChildAt(0), R.id.txtValueField));
        assertEquals("Status Colour", text(fields.getChildAt(1), R.id.txtLabelField));
        // A type 34 value is parsed with Color.parseColor and drawn as the value view's background
        // colour rather than as text.
        assertEquals(Color.parseColor("#2ecc71"), ((ColorDrawable) fields.getChildAt(1).findViewById(R.id.txtValueField).getBackground()).getColor());

        // Rebinding the same holder checks the reset. The header is hidden when the vehicle has no
        // type 32 field, and only one box remains, so the boxes from the earlier bind were
        // removed.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, row.findViewById(R.id.layoutHeader).getVisibility());
        assertEquals(1, fields.getChildCount());
        assertEquals("Speed 28 km/h", text(fields.getChildAt(0), R.id.txtLabelField) + " " + text(fields.getChildAt(0), R.id.txtValueField));
    }

    @Test
    public void aVehicleRebuiltFromAParcelShowsTheSameFields() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(vehicle(new DynamicField(32, "Vehicle", "GWT-101"), new DynamicField(11, "Driver", "Ahmed")), 0);
        // The read position is rewound to zero so readParcelable starts at the written vehicle.
        parcel.setDataPosition(0);
        DynamicVehicle rebuilt = parcel.readParcelable(DynamicVehicle.class.getClassLoader());
        parcel.recycle();
        Context context = RuntimeEnvironment.getApplication();
        VehicleMonitorDynamicListAdapter adapter = new VehicleMonitorDynamicListAdapter(new ArrayList<>(Arrays.asList(rebuilt)), "", context, null);
        VehicleMonitorDynamicListAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);

        View row = holder.itemView;
        // The header is filled from the type 32 field even though it comes first in the list, and
        // the type 11 field still becomes the first box.
        assertEquals("Vehicle GWT-101", text(row, R.id.txtHeaderLabel) + " " + text(row, R.id.txtHeaderValue));
        ViewGroup fields = row.findViewById(R.id.layoutDynamicFields);
        assertEquals("Driver Ahmed", text(fields.getChildAt(0), R.id.txtLabelField) + " " + text(fields.getChildAt(0), R.id.txtValueField));
    }
}
