// Stand-in for Room's TransactionExecutor step that runs the next queued command (DispatchTask kinds 1 and 21, which the app never runs).
package database;

public class RunnableScope {
    public void release() {
    }
}
