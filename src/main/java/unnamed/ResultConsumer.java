/*
 * Takes one value; accepting it may fail with a binder RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResultConsumer {

    void accept(Object value) throws RemoteException;
}
