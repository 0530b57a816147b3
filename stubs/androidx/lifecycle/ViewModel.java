// Stand-in for androidx.lifecycle.ViewModel: state kept by a ViewModelStoreOwner across its screens.
package androidx.lifecycle;

public abstract class ViewModel {
}
