/*
 * Lets a Kotlin one-argument function be registered where a lifecycle Observer is required; the
 * function's return value is dropped.
 */
package app.lanvomex.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each value delivered to onChanged straight to the ReminderListCallback.
 */
public final class ObserverAdapter implements androidx.lifecycle.Observer {
    public final Function1 function;

    public ObserverAdapter(ReminderListCallback function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.invoke(o);
    }
}
