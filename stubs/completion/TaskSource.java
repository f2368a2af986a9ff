// Stand-in for play-services-tasks' TaskCompletionSource under the name DispatchTask kinds 3 and 4 (never run by the app) use.
package completion;

public class TaskSource<T> {
    public void setResult(T result) {
    }

    public void setException(Exception e) {
    }
}
