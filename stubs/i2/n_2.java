// Stand-in for play-services-tasks' Task implementation under its obfuscated name, as the app's unreached library code chains it (TaskRepository.submitCallable, MultiTask kind 4).
package i2;

import java.util.concurrent.Executor;

public class n_2 {
    /** continueWith */
    public n_2 f(Executor executor, Object continuation) {
        return this;
    }

    /** continueWithTask */
    public n_2 g(Executor executor, Object continuation) {
        return this;
    }

    /** onSuccessTask */
    public n_2 m(Executor executor, Object continuation) {
        return this;
    }
}
