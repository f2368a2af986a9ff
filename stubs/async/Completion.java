// Stand-in for a library's holder of a completion source (DispatchTask kind 17, never run by the app).
package async;

public class Completion<T> {
    public Object source;
}
