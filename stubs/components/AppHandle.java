// Stand-in for com.google.firebase.FirebaseApp (renamed components.AppHandle): only used as a type by injection.ServiceBundle.
package components;

public class AppHandle {
}
