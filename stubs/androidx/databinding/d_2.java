// Stand-in for androidx.databinding.ObservableField (R8 name d_2; t = the value, b = set).
package androidx.databinding;

public final class d_2<T> {
    public T t;

    public void b(T value) {
        t = value;
    }

    public T getValue() {
        return t;
    }

    public void setValue(T value) {
        b(value);
    }
}
