// Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl under a renamed name: a continuation frame with the app's own context type; reset() = releaseIntercepted.
package app.coroutine;

import coroutines.Continuation;
import coroutines.context.CoroutineContext;

public abstract class BaseFrame implements Continuation<Object> {
    public BaseFrame() {
    }

    public abstract CoroutineContext getContext();

    public abstract void reset();
}
