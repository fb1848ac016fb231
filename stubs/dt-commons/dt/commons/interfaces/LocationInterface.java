// Replacement for the maker's dt.commons library (not published): receives fixes from LocationPoller.
package dt.commons.interfaces;

import android.location.Location;

public interface LocationInterface {
    void onLocationChanged(Location location);
}
