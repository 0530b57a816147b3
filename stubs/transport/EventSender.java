// Stand-in for com.google.android.datatransport.TransportFactory (renamed transport.EventSender): only used as a type argument by the injection classes.
package transport;

public interface EventSender {
}
