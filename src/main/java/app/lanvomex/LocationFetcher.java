/*
 * Fetches the device location for a LocationReceiver. It first asks a client for the last known
 * location and passes a non-null result straight through. When none is available, it registers
 * LocationUpdateCallback for a fresh update on the current thread's looper, and that callback
 * delivers the result later. A failure of the first task reaches the receiver as null through
 * FailureCallback, and location permission must already be granted by the caller.
 */
package app.lanvomex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import c6.c0_2;

import callbacks.LocationReceiver;

import com.google.android.gms.internal.ads.o10;
import com.google.android.gms.location.LocationRequest;

import d5.i0_2;
import d5.j0_2;
import d5.l0_2;
import d5.m0_2;
import d5.r0_2;

public final class LocationFetcher implements LocationReceiver {
	@Override public final void onLocation( Location location ) {

	}

	@SuppressLint("MissingPermission")
	public final void requestLastLocation(Activity activity, LocationReceiver listener) {
			c5.c_2<c5.a_2.c_2.c_3> client = new v5.a_2(activity);
			d5.m_2.a_2 taskBuilder = new d5.m_2.a_2<>();
			taskBuilder.a = new o10(7, client);
			c0_2 lastLocTask = client.c(0, taskBuilder.a());
			c6.g_2 successCallback = new c6.g_2() {
					@Override public final void a(Object result) {
						Location lastLoc = (Location)result;
						if (lastLoc == null) {
							final LocationUpdateCallback locationCallback = new LocationUpdateCallback(listener);
							// Create a new request for a single high accuracy update
							final LocationRequest newLocationReq = new LocationRequest();
							newLocationReq.p = 100;
							newLocationReq.q = 0L;
							if (!newLocationReq.s) {
								newLocationReq.r = (long) (0L / 6.0);
							}
							newLocationReq.s = true;
							newLocationReq.r = 0L;
							newLocationReq.u = 1;
							v5.a_2 fusedClient = new v5.a_2(activity);
							// The looper of the thread running this callback receives the location
							// updates.
							Looper looper = Looper.myLooper();
							s5.r requestWrapper = new s5.r(newLocationReq, s5.r.A, null, false, false, false, null,
									false, false, null, Long.MAX_VALUE);
							if (looper == null) {
								e5.m_2.j("Can't create handler inside thread that has not called Looper.prepare()",
										Looper.myLooper() != null);
								looper = Looper.myLooper();
							}
							// Register the callback for updates on this looper
							String callbackName = v5.b_2.class.getSimpleName();
							e5.m_2.i(looper, "Looper must not be null");
							// The holder ties locationCallback to that looper; the same holder and
							// its key are shared by the register and unregister calls built below.
							d5.g_2 listenerHolder = new d5.g_2<>(looper, locationCallback, callbackName);
							v5.f_2 unregisterCall = new v5.f_2(fusedClient, listenerHolder);
							v5.d_2 registerCall = new v5.d_2(fusedClient, unregisterCall, locationCallback,
									requestWrapper, listenerHolder);
							d5.k_2 registration = new d5.k_2<>();
							registration.a = registerCall;
							registration.b = unregisterCall;
							registration.c = listenerHolder;
							d5.g_2.a_2 listenerKey = listenerHolder.c;
							e5.m_2.i(listenerKey, "Key must not be null");
							d5.g_2 heldListener = registration.c;
							l0_2 registerMethod = new l0_2(registration, heldListener);
							m0_2 unregisterMethod = new m0_2(registration, listenerKey);
							e5.m_2.i(heldListener.c, "Listener has already been released.");
							d5.d_2 apiManager = fusedClient.h;
							c6.k_2<Void> completionSource = new c6.k_2<>();
							apiManager.f(completionSource, 0, fusedClient);
							r0_2 registerTask = new r0_2(new j0_2(registerMethod, unregisterMethod), completionSource);
							Handler handler = apiManager.C;
							// Registration is posted as a message to apiManager's handler rather
							// than performed inline.
							handler.sendMessage(handler.obtainMessage(8,
									new i0_2(registerTask, apiManager.x.get(), fusedClient)));
						} else {
							listener.onLocation(lastLoc);
						}
					}
				};
			// Only a failure of the last-location task is routed to FailureCallback here, not a
			// failure of the later update registration.
			lastLocTask.i(c6.l_2.a, successCallback);
			lastLocTask.f(new FailureCallback(listener));
	}
}
