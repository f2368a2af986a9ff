// Stand-in for firebase-components' OptionalProvider (DispatchTask kind 9, never run by the app): plain fields.
package providers;

import inject.ProviderRef;

public class SingleProvider<T> {
    public static final Object UNINITIALIZED = new Object();

    public Object value = UNINITIALIZED;
    public Handler<T> pending;

    public interface Handler<T> {
        void handle(ProviderRef<T> ref);
    }
}
