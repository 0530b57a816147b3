// Stand-in for kotlin.jvm.internal.Lambda (another renamed name): same class as runtime.FunctionBase.
package runtime;

public abstract class LambdaBase extends FunctionBase {
    public LambdaBase(int arity) {
        super(arity);
    }
}
