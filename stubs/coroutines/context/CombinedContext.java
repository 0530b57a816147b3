// Stand-in for kotlin.coroutines.CombinedContext under a renamed name, arguments swapped: head is the outermost (newest) element, tail holds the rest.
package coroutines.context;

import kotlin.jvm.functions.Function2;

/**
 * Unlike Kotlin's CombinedContext, which is Serializable and writes itself as an array of its
 * elements, this class does not implement Serializable.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext.Element head;
    private final CoroutineContext tail;

    public CombinedContext(CoroutineContext.Element head, CoroutineContext tail) {
        this.head = head;
        this.tail = tail;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(tail.fold(initial, operation), head);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = head.get(key);
        return found != null ? found : tail.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        if (head.get(key) != null) {
            return tail;
        }
        CoroutineContext rest = tail.minusKey(key);
        if (rest == tail) {
            return this;
        }
        if (rest == EmptyContext.instance) {
            return head;
        }
        return new CombinedContext(head, rest);
    }

    private int size() {
        int count = 1;
        CoroutineContext context = tail;
        while (context instanceof CombinedContext) {
            count++;
            context = ((CombinedContext) context).tail;
        }
        return context == EmptyContext.instance ? count : count + 1;
    }

    private boolean contains(Element element) {
        return element.equals(get(element.getKey()));
    }

    private boolean containsAll(CombinedContext other) {
        CombinedContext context = other;
        while (true) {
            if (!contains(context.head)) {
                return false;
            }
            if (context.tail instanceof CombinedContext) {
                context = (CombinedContext) context.tail;
            } else {
                return context.tail == EmptyContext.instance || contains((Element) context.tail);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;
        return that.size() == size() && that.containsAll(this);
    }

    @Override
    public int hashCode() {
        return tail.hashCode() + head.hashCode();
    }

    @Override
    public String toString() {
        Function2<String, Element, String> join = (acc, element) -> acc.isEmpty() ? element.toString() : acc + ", " + element;
        return "[" + fold("", join) + "]";
    }
}
