// Stand-in for dagger.internal.Factory / javax.inject.Provider (renamed factory.ValueFactory): supplies a value on get().
package factory;

public interface ValueFactory<T> {
    T get();
}
