/*
 * Each call to execute yields a TaskFuture for a T.
 */
package unnamed;

public interface SignalSource<T> {

    TaskFuture<T> execute();
}
