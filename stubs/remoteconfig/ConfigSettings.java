// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (renamed remoteconfig.ConfigSettings): fetch interval and timeout, in seconds.
package remoteconfig;

/**
 * Only getInfo reports these values; unlike Firebase, fetches are never throttled by the interval
 * or cut off by the timeout.
 */
public class ConfigSettings {
    final long minimumFetchIntervalSeconds;
    final long fetchTimeoutSeconds;

    public ConfigSettings(Builder builder) {
        minimumFetchIntervalSeconds = builder.minimumFetchInterval;
        fetchTimeoutSeconds = builder.fetchTimeout;
    }

    public static class Builder {
        private long minimumFetchInterval = 12 * 60 * 60;
        private long fetchTimeout = 60;

        public Builder setMinimumFetchInterval(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("Minimum interval must be non-negative: " + seconds);
            minimumFetchInterval = seconds;
            return this;
        }

        public Builder setFetchTimeout(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("Fetch timeout must be non-negative: " + seconds);
            fetchTimeout = seconds;
            return this;
        }
    }
}
