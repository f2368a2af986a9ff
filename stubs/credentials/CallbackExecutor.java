// Stand-in for androidx.credentials' internal direct executor (a lambda merged under this name): runs each
// callback at once on the calling thread.
package credentials;

import java.util.concurrent.Executor;

public final class CallbackExecutor implements Executor {
    public CallbackExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
