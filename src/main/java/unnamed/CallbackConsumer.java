package unnamed;

import android.os.RemoteException;

/**
 * Hands an {@link AdLoadedItem} to each {@link AdEventCallback} it accepts.
 */
public final class CallbackConsumer implements ResultConsumer {
  public final AdLoadedItem callback;

  /**
   * The value must be an AdEventCallback, or a ClassCastException is thrown. A RemoteException
   * from notifyResult propagates to the caller.
   */
  @Override
  public final void accept(Object value) throws RemoteException {
    ((AdEventCallback) value).notifyResult(callback);
  }

  public CallbackConsumer(AdLoadedItem callback) {
    this.callback = callback;
  }
}
