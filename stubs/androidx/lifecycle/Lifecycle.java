// Stand-in for androidx.lifecycle.Lifecycle (with LifecycleRegistry folded in): a state that owners move
// through and observers (LiveData) follow.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class Lifecycle {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    private State state = State.INITIALIZED;
    private final List<Runnable> observers = new ArrayList<>();

    public State getCurrentState() {
        return state;
    }

    public void setState(State newState) {
        if (state == newState) return;
        state = newState;
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
        if (newState == State.DESTROYED) observers.clear();
    }

    void addObserver(Runnable observer) {
        observers.add(observer);
    }
}
