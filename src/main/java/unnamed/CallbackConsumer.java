package unnamed;

import android.os.RemoteException;

/**
 * Hands an {@link AdLoadedItem} to each {@link AdResultReceiver} it accepts.
 */
public final class CallbackConsumer implements ResultConsumer {
  public final AdLoadedItem callback;

  /**
   * The value must be an AdResultReceiver, or a ClassCastException is thrown. A RemoteException
   * from receiveResult propagates to the caller.
   */
  @Override
  public final void accept(Object value) throws RemoteException {
    ((AdResultReceiver) value).receiveResult(callback);
  }

  public CallbackConsumer(AdLoadedItem callback) {
    this.callback = callback;
  }
}
