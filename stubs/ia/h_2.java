// Stand-in for kotlin.jvm.internal.Lambda under its R8 name: same class as runtime.FunctionBase.
package ia;

public abstract class h_2 extends runtime.FunctionBase {
    public h_2(int arity) {
        super(arity);
    }
}
