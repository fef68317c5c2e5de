/*
 * Sends rewarded-ad load events across a binder to the remote callback identified by the
 * descriptor given to RemoteProxy. Each event fills a Parcel from obtainParcel and sends it with
 * its own transaction code: 1 for loaded with no payload, 2 for an error with its int code, and 3
 * for a result carrying the loaded item.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy forwarding rewarded ad load events to a remote IRewardedAdLoadCallback.
 **/
public final class RewardedAdLoadCallbackProxy extends RemoteProxy implements AdEventCallback {

    public RewardedAdLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void notifyError(int code) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(code);
        transact(2, parcel);
    }

    @Override
    public final void notifyLoaded() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(1, parcel);
    }

    @Override
    public final void notifyResult(AdLoadedItem loaded) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, loaded);
        transact(3, parcel);
    }
}
