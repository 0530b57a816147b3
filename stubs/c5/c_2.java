// Stand-in for Play services' GoogleApi (R8 name c5.c_2): a = context the calls run against, h = its api manager.
package c5;

import android.content.Context;

public class c_2<O extends a_2.c_2> {
    public final Context a;
    public final d5.d_2 h = new d5.d_2();

    protected c_2(Context context) {
        Context app = context.getApplicationContext();
        a = app != null ? app : context;
    }

    /** doRead/doWrite: runs the call here (Play services would use its binder) and returns its task. */
    public final <R> c6.c0_2<R> c(int method, d5.m_2<R> call) {
        c6.k_2<R> source = new c6.k_2<>();
        call.b(source);
        return source.task;
    }
}
