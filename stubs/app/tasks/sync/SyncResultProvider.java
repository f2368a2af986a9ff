// Stand-in for a library's blocking result provider that DispatchTask kind 4 (never run by the app) reads.
package app.tasks.sync;

public interface SyncResultProvider {
    Object fetch() throws Exception;
}
