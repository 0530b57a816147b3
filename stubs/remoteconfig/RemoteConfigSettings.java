// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings under a second renamed name (see ConfigSettings).
package remoteconfig;

public class RemoteConfigSettings extends ConfigSettings {
    public RemoteConfigSettings(Builder builder) {
        super(builder);
    }

    public static class Builder extends ConfigSettings.Builder {
    }
}
