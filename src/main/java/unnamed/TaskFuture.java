package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The pending result of a submitted Callable.
 */
public final class TaskFuture<T> extends FutureTask<T> {

    public TaskFuture(Callable<T> callable) {
        super(callable);
    }
}
