// Stand-in for kotlin.jvm.internal.Lambda under a renamed name: extends the real Lambda (raw, so subclasses may also implement raw function interfaces).
package runtime;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
