package app.lanvomex.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each value delivered to a(o) straight to the ReminderListCallback.
 */
public final class ObserverAdapter implements androidx.lifecycle.t_2 {
    public final Function1 function;

    public ObserverAdapter(ReminderListCallback function) {
        this.function = function;
    }

    @Override
    public final void a(Object o) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.invoke(o);
    }
}
