/*
 * Factory that returns the event-sender source stored in its ServiceBundle.
 */
package injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deps.Deferred;

import transport.EventSender;

public final class ServiceProvider implements Factory
{
    public final ServiceBundle bundle;

    public ServiceProvider(ServiceBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Object get() {
        Deferred<EventSender> senderSource = this.bundle.senderSource;
        // Dagger's checkNotNull throws NullPointerException if the bundle holds null; otherwise
        // the Deferred itself is returned, not its value.
        Preconditions.checkNotNull(senderSource);
        return senderSource;
    }
}
