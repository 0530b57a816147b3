package app.lanvomex.ui2;

import functions.SingleArgFunction;

import runtime.KotlinIntrinsics;

/**
 * Passes each value delivered to a(o) straight to the ReminderListCallback.
 */
public final class ObserverAdapter implements androidx.lifecycle.t_2 {
    public final SingleArgFunction function;

    public ObserverAdapter(ReminderListCallback function) {
        this.function = function;
    }

    @Override
    public final void a(Object o) {
        KotlinIntrinsics.checkParameterNotNull(this.function, "$tmp0");
        this.function.invoke(o);
    }
}
