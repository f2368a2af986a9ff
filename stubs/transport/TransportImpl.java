// Stand-in for datatransport's TransportImpl (DispatchTask kind 22, never run by the app): plain fields.
package transport;

import events.Priority;

public class TransportImpl {
    public TransportContext transportContext;

    public interface TransportContext {
        TransportContext withPriority(Priority priority);
    }
}
