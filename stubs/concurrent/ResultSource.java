// Stand-in for play-services-tasks' TaskCompletionSource under the name DispatchTask kind 17 (never run by the app) uses.
package concurrent;

public class ResultSource<T> {
    public void setResult(T result) {
    }

    public void setException(Exception e) {
    }
}
