// Stand-in for kotlin.coroutines.jvm.internal.CompletedContinuation under a renamed name: the marker a finished frame points at.
package app.coroutine;

import coroutines.Continuation;

public final class CompletedFrame implements Continuation<Object> {
    public static final CompletedFrame INSTANCE = new CompletedFrame();

    private CompletedFrame() {
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
