package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a reward item: its label and count.
 */
public interface RewardItemInterface extends IInterface {

    String getLabel() throws RemoteException;

    int getCount() throws RemoteException;
}
