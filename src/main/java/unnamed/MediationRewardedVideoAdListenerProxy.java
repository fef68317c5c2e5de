/*
 * Turns each listener call into one parcel: the wrapper's binder first, then any extra argument.
 * Each call is sent under a fixed code from 1 to 11, in the order the interface declares its
 * methods. RemoteProxy supplies the parcel and the transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends each listener call to a remote MediationRewardedVideoAdListenerStub, under the code its
 * dispatchTransaction reads.
 */
public final class MediationRewardedVideoAdListenerProxy extends RemoteProxy
        implements MediationRewardedVideoAdListener {

    public MediationRewardedVideoAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    /**
     * Sends a call whose only argument is the wrapper.
     */
    private void send(int code, RemoteObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        // A null wrapper is written as a null binder, because ParcelHelper maps null to null.
        ParcelHelper.writeStrongBinder(parcel, wrapper);
        transact(code, parcel);
    }

    @Override
    public final void onInitializationSucceeded(RemoteObjectWrapper wrapper) throws RemoteException {
        // Each code must match what the stub's dispatchTransaction reads for this method, so
        // renumbering sends calls to the wrong handler.
        send(1, wrapper);
    }

    @Override
    public final void onInitializationFailed(RemoteObjectWrapper wrapper, int errorCode)
            throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongBinder(parcel, wrapper);
        // The error code comes after the binder, so the reading side must read the binder first,
        // then the int.
        parcel.writeInt(errorCode);
        transact(2, parcel);
    }

    @Override
    public final void onAdLoaded(RemoteObjectWrapper wrapper) throws RemoteException {
        send(3, wrapper);
    }

    @Override
    public final void onAdOpened(RemoteObjectWrapper wrapper) throws RemoteException {
        send(4, wrapper);
    }

    @Override
    public final void onVideoStarted(RemoteObjectWrapper wrapper) throws RemoteException {
        send(5, wrapper);
    }

    @Override
    public final void onAdClosed(RemoteObjectWrapper wrapper) throws RemoteException {
        send(6, wrapper);
    }

    @Override
    public final void onRewarded(RemoteObjectWrapper wrapper, RewardDataParcel reward)
            throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongBinder(parcel, wrapper);
        // A null reward is written as a single 0; otherwise a 1 and then the reward's own fields,
        // the layout readTypedObject expects.
        ParcelHelper.writeParcelable(parcel, reward);
        transact(7, parcel);
    }

    @Override
    public final void onAdLeftApplication(RemoteObjectWrapper wrapper) throws RemoteException {
        send(8, wrapper);
    }

    @Override
    public final void onAdFailedToLoad(RemoteObjectWrapper wrapper, int errorCode)
            throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongBinder(parcel, wrapper);
        // Same layout as onInitializationFailed; only the code, 9 instead of 2, tells the two
        // apart.
        parcel.writeInt(errorCode);
        transact(9, parcel);
    }

    @Override
    public final void onAdClicked(RemoteObjectWrapper wrapper) throws RemoteException {
        send(10, wrapper);
    }

    @Override
    public final void onVideoCompleted(RemoteObjectWrapper wrapper) throws RemoteException {
        // 11, the highest code this proxy uses.
        send(11, wrapper);
    }
}
