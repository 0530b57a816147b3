/*
 * Holds the app handle, the installation ids and two deferred sources so that providers such as
 * ServiceProvider can hand them out. Each field is set once in the constructor and is not checked
 * for null there.
 */
package injection;

import components.AppHandle;

import config.ConfigComponent;

import deps.Deferred;

import installations.InstallationIds;

import transport.EventSender;

public final class ServiceBundle
{
    public final AppHandle app;
    public final InstallationIds installationIds;
    /**
     * The sources stay Deferred, so consumers receive them unresolved.
     */
    public final Deferred<ConfigComponent> configSource;
    public final Deferred<EventSender> senderSource;

    public ServiceBundle(AppHandle app, InstallationIds installationIds, Deferred<ConfigComponent> configSource, Deferred<EventSender> senderSource) {
        this.app = app;
        this.installationIds = installationIds;
        this.configSource = configSource;
        this.senderSource = senderSource;
    }

}
