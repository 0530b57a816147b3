package injection;

import components.Checks;

import deps.Deferred;

import factory.ValueFactory;

import transport.EventSender;

public final class ServiceProvider implements ValueFactory
{
    public final ServiceBundle bundle;

    public ServiceProvider(ServiceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Yields the Deferred wrapper itself, not an EventSender; a null source fails the not-null
     * check.
     */
    @Override
    public final Object get() {
        Deferred<EventSender> senderSource = this.bundle.senderSource;
        Checks.checkNotNull(senderSource);
        return senderSource;
    }
}
