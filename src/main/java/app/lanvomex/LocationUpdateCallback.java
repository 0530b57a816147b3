/*
 * Passes the last entry of each result's location list to callback, or null when that list is
 * empty.
 */
package app.lanvomex;

import android.location.Location;

import callbacks.LocationReceiver;

import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationUpdateCallback
	extends v5.b_2
{
	@Override
	public final void a(LocationResult locationResult) {
		List<Location> locations = locationResult.p;
		final Location location = (0 == locations.size()) ? null : locations.get(locations.size() - 1);
		this.callback.onLocation(location);
	}

	public final LocationReceiver callback;

	public LocationUpdateCallback(LocationReceiver callback) {
		super();
		this.callback = callback;
	}
}
