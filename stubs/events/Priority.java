// Stand-in for datatransport's Priority (DispatchTask kind 22, never run by the app).
package events;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
