/*
 * Base class for a context that holds exactly one element, keyed by the key given to the
 * constructor. Lookup and removal match that key by equality through
 * CoroutineContext.Element.ElementOps, and plus merges through CoroutineContext.CombineOps.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A lone element folds in one step: operation is called once, with initial and this.
        return operation.invoke(initial, this);
    }

    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.CombineOps.plus(this, context);
    }

    public ContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Returns this only when the requested key equals this element's key, and null otherwise.
        return CoroutineContext.Element.ElementOps.getPolymorphicElement(this, key);
    }

    @Override
    public Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        // Yields EmptyContext when the key matches, and this unchanged otherwise.
        return CoroutineContext.Element.ElementOps.minusElementKey(this, key);
    }
}
