// Stand-in for the body of FirebaseRemoteConfig.setConfigSettingsAsync (renamed remoteconfig.ConfigSettingsTask): stores the settings on the config.
package remoteconfig;

import java.util.concurrent.Callable;

public class ConfigSettingsTask implements Callable<Void> {
    private final RemoteConfig config;
    private final ConfigSettings settings;

    public ConfigSettingsTask(RemoteConfig config, ConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.applySettings(settings);
        return null;
    }
}
