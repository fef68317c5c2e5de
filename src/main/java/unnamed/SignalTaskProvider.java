/*
 * Produces a SignalResult asynchronously: execute submits a new SignalCallable built around this
 * provider to the stored executor and returns the resulting future.
 */
package unnamed;

import android.content.Context;

public final class SignalTaskProvider implements SignalSource<SignalResult> {

  public final SignalExecutor executor;

  public SignalTaskProvider(
      SignalEnvironment environment,
      SignalExecutor executor,
      Context context,
      byte[] nonce) {
    this.executor = executor;
  }

  @Override
  public final TaskFuture<SignalResult> execute() {
    return executor.submit(new SignalCallable(this));
  }

}
