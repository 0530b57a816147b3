package coroutines.context;

import functions.Func1;

import runtime.KotlinIntrinsics;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Func1<CoroutineContext.Element, E> castFunction;
    public final CoroutineContext.Key<?> topKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Func1<? super CoroutineContext.Element, ? extends E> castFunction) {
        KotlinIntrinsics.checkParameterNotNull(baseKey, "baseKey");
        this.castFunction = (Func1<CoroutineContext.Element, E>) (Func1) castFunction;
        // Nested keys collapse to the outermost base key, so a key built on another ContextKey
        // shares that key's topKey.
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topKey : baseKey;
    }

    /**
     * The result is whatever castFunction returns for element; no type check is made here.
     */
    public final E tryCast(CoroutineContext.Element element) {
        KotlinIntrinsics.checkParameterNotNull(element, "element");
        return (E) this.castFunction.invoke(element);
    }
}
