// Stand-in for androidx.fragment.app.Fragment over the framework's android.app.Fragment, with
// androidx's lifecycle, view models, requireContext and parent manager; k() (R8 name) is the activity
// as a FragmentActivity.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * This extends the framework Fragment; androidx's Fragment does not.
 */
public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private final Lifecycle lifecycle = new Lifecycle();
    private final Map<String, ViewModel> viewModels = new HashMap<>();
    private Lifecycle viewLifecycle;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public Map<String, ViewModel> getViewModelStore() {
        return viewModels;
    }

    /**
     * Created on demand in the CREATED state even when the fragment has no view; androidx throws
     * in that case.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycle == null) {
            viewLifecycle = new Lifecycle();
            viewLifecycle.setState(Lifecycle.State.CREATED);
        }
        Lifecycle owned = viewLifecycle;
        return () -> owned;
    }

    private void moveTo(Lifecycle.State state) {
        lifecycle.setState(state);
        if (viewLifecycle != null) viewLifecycle.setState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setState(Lifecycle.State.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        moveTo(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewLifecycle != null) viewLifecycle.setState(Lifecycle.State.DESTROYED);
        viewLifecycle = null;
    }

    @Override
    public void onDestroy() {
        lifecycle.setState(Lifecycle.State.DESTROYED);
        // View models are cleared on every destroy, including during configuration changes, when
        // androidx would keep them.
        viewModels.clear();
        super.onDestroy();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity k() {
        return (FragmentActivity) getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = k();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final FragmentManager getParentFragmentManager() {
        if (getFragmentManager() == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return new FragmentManager(getFragmentManager());
    }
}
