// Stand-in for datatransport's holder of a transport (DispatchTask kind 22, never run by the app).
package delivery;

public class TransportHolder {
    public Object transport;
}
