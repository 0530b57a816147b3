// Stand-in for Firebase Remote Config's RemoteConfigComponent (renamed config.ConfigComponent): only used as a type argument by injection.ServiceBundle.
package config;

public class ConfigComponent {
}
