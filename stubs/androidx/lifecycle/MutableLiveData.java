// Stand-in for androidx.lifecycle.MutableLiveData: holds a value and hands
// each new one to observers whose owner is at least started, dropping them when the owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableLiveData<T> {
    private T value;
    private int version;
    private final Map<Observer<? super T>, int[]> seen = new LinkedHashMap<>();
    private final Map<Observer<? super T>, LifecycleOwner> owners = new LinkedHashMap<>();

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
        version++;
        for (Observer<? super T> observer : owners.keySet().toArray(new Observer[0])) dispatch(observer);
    }

    public void postValue(T newValue) {
        // Each post runs its own setValue; androidx delivers only the latest value posted before
        // the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        // Observing again with another owner just replaces the owner; androidx throws
        // IllegalArgumentException.
        owners.put(observer, owner);
        seen.put(observer, new int[]{0});
        lifecycle.addObserver(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                owners.remove(observer);
                seen.remove(observer);
            } else {
                dispatch(observer);
            }
        });
        dispatch(observer);
    }

    private void dispatch(Observer<? super T> observer) {
        LifecycleOwner owner = owners.get(observer);
        if (owner == null || version == 0) return;
        if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) return;
        int[] last = seen.get(observer);
        if (last[0] == version) return;
        last[0] = version;
        observer.onChanged(value);
    }
}
