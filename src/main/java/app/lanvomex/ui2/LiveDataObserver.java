/*
 * Adapts a RemindersListUpdater to a lifecycle Observer, passing each emitted value to its invoke.
 */
package app.lanvomex.ui2;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {

    public final Function1 function;

    public LiveDataObserver(RemindersListUpdater function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 function = this.function;
        function.invoke(object);
    }
}
