// Stand-in for the iteration cursor that androidx.datastore keeps in a collect continuation (not served).
package app.datastore;

public class IterationCursor {
}
