// Stand-in for kotlin.jvm.functions.Function1 as implemented raw by the app's lambdas (Object invoke(Object)); raw to match runtime.FunctionBase.
package functions;

@SuppressWarnings("rawtypes")
public interface SingleArgFunction extends Func1 {
}
