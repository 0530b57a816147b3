// Stand-in for com.google.firebase.inject.Provider (renamed deps.Deferred): a lazily resolved value.
package deps;

public interface Deferred<T> {
    T get();
}
