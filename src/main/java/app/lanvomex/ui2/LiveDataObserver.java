package app.lanvomex.ui2;

import androidx.lifecycle.Observer;

/**
 * Passes every emitted value on to the wrapped function.
 */
public final class LiveDataObserver implements Observer {

    public final ha.l_2 function;

    public LiveDataObserver(RemindersListUpdater function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
        ha.l_2 function = this.function;
        function.b(object);
    }
}
