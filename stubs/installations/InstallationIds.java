// Stand-in for com.google.firebase.installations.FirebaseInstallationsApi (renamed installations.InstallationIds): only used as a type by injection.ServiceBundle.
package installations;

public interface InstallationIds {
}
