/*
 * Defines the context contract: fold over the elements, get by key, and minusKey, which a single
 * element implements for itself. CombineOps.plus merges two contexts by folding the right one into
 * the left with CombineFold. ElementOps gives single elements their lookup and removal by key
 * equality.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    final public class CombineOps {
        public static CoroutineContext plus(CoroutineContext context, CoroutineContext context2) {
            Intrinsics.checkNotNullParameter(context2, "context");
            // An empty right side returns the left context as it is. Otherwise each right-hand
            // element is folded onto the left, so right-hand elements replace left-hand ones with
            // equal keys.
            return context2 != EmptyContext.instance ? (CoroutineContext) context2.fold(context, CombineFold.instance) : context;
        }
    }

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    public interface Element extends CoroutineContext {

        public static final class ElementOps {
            public static <E extends Element> E getPolymorphicElement(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Matching is plain equality of keys; a ContextKey's topKey is not consulted here.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusElementKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the shared EmptyContext instance.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.instance : element;
            }
        }

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }
}
