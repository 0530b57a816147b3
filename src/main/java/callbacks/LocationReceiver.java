package callbacks;

import android.location.Location;

/**
 * Receives a location lookup's result: the location, or null when none could be had.
 */
public interface LocationReceiver {
    void onLocation(Location location);
}
