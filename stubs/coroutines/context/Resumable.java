// Stand-in for kotlin.coroutines.Continuation (second renamed name): the same type as coroutines.Continuation.
package coroutines.context;

public interface Resumable<T> extends coroutines.Continuation<T> {
}
