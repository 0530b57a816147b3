// Stand-in for kotlin.coroutines.Continuation under a renamed name: a type marker only, because the app's frames expose their own coroutines.context.CoroutineContext (not kotlin's), so extending the real interface would clash on getContext().
package coroutines;

public interface Continuation<T> {
}
