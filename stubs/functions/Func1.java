// Stand-in for kotlin.jvm.functions.Function1 under a renamed name: the real Function1 (invoke).
package functions;

public interface Func1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
