package geo;

/**
 * The location receiver under the name the info activities use.
 */
public interface OnLastLocationListener extends callbacks.LocationReceiver {
}
