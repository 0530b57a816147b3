// Stand-in for androidx.lifecycle.ViewModelStoreOwner: the owner's map of view models by class.
package androidx.lifecycle;

import java.util.Map;

public interface ViewModelStoreOwner {
    Map<String, ViewModel> getViewModelStore();
}
