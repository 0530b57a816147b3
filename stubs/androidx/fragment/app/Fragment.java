// Stand-in for androidx.fragment.app.Fragment over the framework's android.app.Fragment. The R8
// member names the decompiled code uses stand beside the real ones: v = arguments, S = mCalled,
// O = hidden, U = view, B/D/x = onCreate/onDestroyView/onResume hooks, C = onCreateView,
// m/X = (require)Context, k = activity, w = isAdded, v(int) = getString, o/l = parent manager,
// b0 = setArguments, d0 = startActivity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {
    public Bundle v;
    public boolean S;
    public boolean O;
    public View U;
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
        v = getArguments();
        lifecycle.setState(Lifecycle.State.CREATED);
        B(savedInstanceState);
    }

    public void B(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        U = view;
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
        x();
    }

    public void x() {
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
        U = null;
        D();
    }

    public void D() {
    }

    @Override
    public void onDestroy() {
        lifecycle.setState(Lifecycle.State.DESTROYED);
        viewModels.clear();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        O = hidden;
    }

    public final Context m() {
        return getContext();
    }

    public final Context X() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final u k() {
        return (u) getActivity();
    }

    public final u requireActivity() {
        u activity = k();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final boolean w() {
        return isAdded();
    }

    public final String v(int resId) {
        return getString(resId);
    }

    public final d0_2 getParentFragmentManager() {
        if (getFragmentManager() == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return new d0_2(getFragmentManager());
    }

    public final FragmentManager o() {
        return getParentFragmentManager();
    }

    public final d0_2 l() {
        return getParentFragmentManager();
    }

    public final void b0(Bundle args) {
        setArguments(args);
        v = args;
    }

    public final void d0(Intent intent) {
        startActivity(intent);
    }
}
