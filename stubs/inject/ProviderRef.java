// Stand-in for firebase-components' Provider (DispatchTask kinds 9 and 10, never run by the app).
package inject;

public interface ProviderRef<T> {
    T get();
}
