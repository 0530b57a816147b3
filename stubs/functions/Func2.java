// Stand-in for kotlin.jvm.functions.Function2 under a renamed name: the real Function2 (invoke).
package functions;

public interface Func2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
