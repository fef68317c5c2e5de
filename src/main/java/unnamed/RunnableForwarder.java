package unnamed;

/**
 * Wraps a {@link DispatchTarget} so that it may be used as a {@link Runnable}.
 */
public final class RunnableForwarder implements Runnable {
  public final DispatchTarget target;

  /**
   * Returns a new wrapper on each call. Each run() calls target.dispatch() once.
   */
  public static Runnable create(DispatchTarget dispatcher) {
    return new RunnableForwarder(dispatcher);
  }

  @Override
  public final void run() {
    target.dispatch();
  }

  public RunnableForwarder(DispatchTarget target) {
    this.target = target;
  }
}
