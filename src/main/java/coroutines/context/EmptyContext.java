/*
 * Context with no elements, held as one shared instance that other code compares by reference.
 * Every query returns the neutral result: fold gives back its initial value, get gives null and
 * minusKey gives this.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // With no elements, operation is never called.
        return initial;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits a type that has a single shared instance.
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    // A deserialized copy stands for the shared instance, so reference checks still see it as empty.
    private Object readResolve() {
        return instance;
    }
}
