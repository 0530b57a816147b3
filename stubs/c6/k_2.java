// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (R8 name c6.k_2).
package c6;

public final class k_2<T> extends tasks.TaskCompletionSource<T> {
}
