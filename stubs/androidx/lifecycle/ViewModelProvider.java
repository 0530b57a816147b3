// Stand-in for androidx.lifecycle.ViewModelProvider: returns the owner's view model of a class,
// creating it (with the Application for AndroidViewModels) on first request.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import java.util.Map;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // The store is the owner's plain map here, not androidx's ViewModelStore.
        Map<String, ViewModel> store = owner.getViewModelStore();
        ViewModel model = store.get(modelClass.getName());
        if (model == null) {
            try {
                if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    model = modelClass.getConstructor(Application.class).newInstance(application());
                } else {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass.getName(), model);
        }
        return modelClass.cast(model);
    }

    private Application application() {
        if (owner instanceof Activity) return ((Activity) owner).getApplication();
        return ((Fragment) owner).getActivity().getApplication();
    }
}
