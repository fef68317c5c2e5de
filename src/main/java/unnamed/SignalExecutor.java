/*
 * Wraps each Callable in a TaskFuture, passes it to the executor to run, and returns that future.
 * Whether the work has run by then depends on the executor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs submitted work on its executor.
 */
public final class SignalExecutor {
    public final Executor executor;

    public SignalExecutor(Executor executor) {
        this.executor = executor;
    }

    public <T> TaskFuture<T> submit(Callable<T> callable) {
        TaskFuture<T> future = new TaskFuture<>(callable);
        executor.execute(future);
        return future;
    }
}
