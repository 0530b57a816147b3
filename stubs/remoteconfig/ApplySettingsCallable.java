// Stand-in for the setConfigSettingsAsync body under a second renamed name (see ConfigSettingsTask).
package remoteconfig;

public class ApplySettingsCallable extends ConfigSettingsTask {
    public ApplySettingsCallable(RemoteConfig config, RemoteConfigSettings settings) {
        super(config, settings);
    }
}
