// Stand-in for androidx.databinding.ObservableField: holds one value.
package androidx.databinding;

public final class ObservableField<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
