/*
 * Key that records a cast function and the topmost key of its chain of base keys. A derived key
 * can then reach its root key and convert a general element to its own type.
 */
package coroutines.context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> castFunction;
    public final CoroutineContext.Key<?> topKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> castFunction) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.castFunction = (Function1<CoroutineContext.Element, E>) (Function1) castFunction;
        // Reusing the base's topKey keeps every key in a chain pointing at the first key that is
        // not a ContextKey, however deep the chain is.
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topKey : baseKey;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The result is whatever castFunction returns for this element.
        return (E) this.castFunction.invoke(element);
    }
}
