/*
 * Turns a failed location task into a null location for the listener, so receivers given to it
 * must handle null.
 */
package app.lanvomex;

import callbacks.LocationReceiver;

public final class FailureCallback
	implements c6.f_2
{
	@Override public final void c(Exception ex) {
		listener.onLocation(null);
	}

	public final LocationReceiver listener;

	public FailureCallback(LocationReceiver listener) {
		super();
		this.listener = listener;
	}
}
