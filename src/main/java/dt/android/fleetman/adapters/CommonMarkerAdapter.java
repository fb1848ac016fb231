/*
 * Supplies the entire info window for map markers and picks its text by the type of the marker's
 * tag. A String tag becomes the title alone. A Vehicle or VehicleHistory gets a vehicle title and
 * a formatted line with location, time and speed. Any other tag falls back to the marker's
 * snippet. One view and its holder are inflated on the first call and reused for every later
 * marker, so text and visibility set for one marker stay until a later marker overwrites them.
 */
package dt.android.fleetman.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import dt.android.fleetman.R;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleHistory;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

public class CommonMarkerAdapter implements GoogleMap.InfoWindowAdapter
{
    /**
     * Single shared info-window view, created on the first getInfoWindow call.
     */
    private android.view.View v;
    private LayoutInflater inflater = null;

    public CommonMarkerAdapter(LayoutInflater inflater)
    {
        this.inflater = inflater;
    }

    @SuppressLint("InflateParams")
    @Override
    public android.view.View getInfoWindow(Marker marker)
    {
        ViewHolder holder=null;
        if (v == null)
        {
            if (inflater != null)
                v = inflater.inflate(R.layout.layout_common_marker_snippet, null);
            holder=new ViewHolder(v);
            v.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)v.getTag();
        }

        if (marker.getTag() instanceof String)
        {
            // Hidden so that a description left by an earlier vehicle marker does not show under a
            // plain text title.
            holder.txtDescription.setVisibility(android.view.View.GONE);
            String markerDescription = (String) marker.getTag();
            if (!Validate.isEmpty(markerDescription))
            {
                holder.txtTitle.setText(markerDescription);
            }
        }
        else if (marker.getTag() instanceof Vehicle)
        {
            Vehicle vehicle = (Vehicle) marker.getTag();
            if (vehicle != null)
            {
                String Location = vehicle.CurrentLocation;
                // A fixed fallback keeps the location argument non-empty when no name is known.
                if (Validate.isEmpty(Location)) Location = "Location Name Not Available";

                String locationDate = "";
                // Timestamps of zero or below leave the date blank instead of being formatted.
                if (vehicle.LocationDateTime > 0)
                    locationDate = TimeUtils.ToDateTimeString(vehicle.LocationDateTime);
                // Only one leading comma is dropped; for example, ",Main Road" becomes "Main Road"
                // and ",,X" becomes ",X".
                if (Location.startsWith(","))
                    Location = Location.substring(1, Location.length());
                // Fills snippet_history_marker with three arguments in order: location, date text
                // and speed.
                String markerDescription = String.format(inflater.getContext().getString(R.string.snippet_history_marker),
                        Location, locationDate, String.valueOf(vehicle.Speed));

                if (!Validate.isEmpty(vehicle.VehicleID))
                {
                    // Label and id are joined by a colon; for example, a label "Vehicle" and id
                    // "V12" give "Vehicle:V12". When VehicleID is empty, the title keeps the
                    // previous marker's text.
                    String markerTitle = String.format("%s:%s", inflater.getContext().getString(R.string.label_vehicle), vehicle.VehicleID);
                    holder.txtTitle.setText(markerTitle);
                }

                // Description visibility is set to VISIBLE here; string markers hide it again
                // when they are shown later.
                if (!Validate.isEmpty(markerDescription))
                {
                    holder.txtDescription.setVisibility(android.view.View.VISIBLE);
                    holder.txtDescription.setText(markerDescription);
                }

            }
        }
        else if (marker.getTag() instanceof VehicleHistory)
        {
            // Same steps as the Vehicle branch, but reading Location instead of CurrentLocation.
            VehicleHistory history = (VehicleHistory) marker.getTag();
            if (history != null)
            {
                String Location = history.Location;

                if (Validate.isEmpty(Location)) Location = "Location Name Not Available";

                String locationDate = "";
                if (history.LocationDateTime > 0)
                    locationDate = TimeUtils.ToDateTimeString(history.LocationDateTime);
                if (Location.startsWith(","))
                    Location = Location.substring(1, Location.length());
                String markerDescription = String.format(inflater.getContext().getString(R.string.snippet_history_marker),
                        Location, locationDate, String.valueOf(history.Speed));

                if (!Validate.isEmpty(history.VehicleID))
                {
                    String markerTitle = String.format("%s:%s", inflater.getContext().getString(R.string.label_vehicle), history.VehicleID);
                    holder.txtTitle.setText(markerTitle);
                }

                if (!Validate.isEmpty(markerDescription))
                {
                    holder.txtDescription.setVisibility(android.view.View.VISIBLE);
                    holder.txtDescription.setText(markerDescription);
                }
            }
        }
        else
        {
            // Untagged or other markers show their snippet as the title, and the description keeps
            // whatever visibility the previous marker left.
            if (marker.getSnippet() != null)
            {
                String markerDescription = marker.getSnippet();
                if (!Validate.isEmpty(markerDescription))
                {
                    holder.txtTitle.setText(markerDescription);
                }
            }
        }
        // Returning a non-null view makes the map use it as the whole window, so getInfoContents
        // is not consulted.
        return v;
    }


    @Override
    public android.view.View getInfoContents(Marker marker)
    {
        // Null keeps the default contents; this matters only when getInfoWindow returns null.
        return null;
    }

    static class ViewHolder
    {
        @BindView(R.id.txtToolBarTitle)
        TypeFacedTextView txtTitle;
        @BindView(R.id.txtDescription)
        TypeFacedTextView txtDescription;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

}
