/*
 * Abstract BaseFrame that carries a transient continuation; reset swaps that continuation for the
 * shared CompletedFrame.INSTANCE when it is unset or refers to this frame.
 */
package app.coroutine;

import coroutines.Continuation;
import coroutines.context.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineFrame extends BaseFrame {
    /**
     * Transient, so Java serialization skips it; reset is what assigns it in this class.
     */
    public transient Continuation<Object> continuation;

    // Never instantiated: construction always fails.
    public CoroutineFrame() {
        throw null;
    }

    @Override
    public final CoroutineContext getContext() {
        Intrinsics.checkNotNull(null);
        return null;
    }

    @Override
    public final void reset() {
        Continuation<Object> continuation = this.continuation;
        if (continuation != null && continuation != this) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
        this.continuation = CompletedFrame.INSTANCE;
    }
}
