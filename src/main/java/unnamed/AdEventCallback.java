/*
 * Binder callback interface that reports an ad result, a plain loaded signal, or an integer error
 * code.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdEventCallback extends IInterface {

  void notifyResult(AdLoadedItem result) throws RemoteException;

  void notifyLoaded() throws RemoteException;

  void notifyError(int errorCode) throws RemoteException;
}
