// Stand-in for kotlin.jvm.functions.Function1 under its R8 name: b(Object) is invoke; invoke forwards to b so Kotlin callers work too.
package ha;

import functions.SingleArgFunction;

public interface l_2 extends SingleArgFunction {
    Object b(Object arg);

    @Override
    default Object invoke(Object arg) {
        return b(arg);
    }
}
