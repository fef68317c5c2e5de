/*
 * Receives binder transactions for a rewarded-video mediation listener and turns each transaction
 * code into a call on the abstract listener methods that a subclass implements. asInterface gives
 * a caller a listener for a binder: the local object when it lives in the same process, otherwise
 * a proxy that wraps the binder. dispatchTransaction reads the arguments in the order the sender
 * wrote them, writes a no-exception reply for every known code, and returns false for any other
 * code.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediationRewardedVideoAdListenerStub extends RemoteStub implements MediationRewardedVideoAdListener {
    public MediationRewardedVideoAdListenerStub() {
        // The same descriptor string is looked up in asInterface; keep the two identical.
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    public static MediationRewardedVideoAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a non-null interface only when the binder object is in this
        // process, so calls can then go straight to it without parceling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
        if (queryLocalInterface instanceof MediationRewardedVideoAdListener) {
            return (MediationRewardedVideoAdListener) queryLocalInterface;
        }
        // A binder from another process gets a proxy, so callers always see the same listener
        // type.
        return new MediationRewardedVideoAdListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Reads must match the sender's write order: every code reads a strong binder first, and
        // codes 2 and 9 then read an int, while code 7 then reads a typed RewardDataParcel.
        switch (code) {
            case 1:
                onInitializationSucceeded(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 2:
                onInitializationFailed(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                break;
            case 3:
                onAdLoaded(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 4:
                onAdOpened(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 5:
                onVideoStarted(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 6:
                onAdClosed(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 7:
                onRewarded(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelHelper.readTypedObject(data, RewardDataParcel.CREATOR));
                break;
            case 8:
                onAdLeftApplication(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 9:
                onAdFailedToLoad(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                break;
            case 10:
                onAdClicked(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 11:
                onVideoCompleted(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 12:
                // The Bundle is read from the parcel and not used.
                ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                break;
            default:
                // An unknown code returns false and writes no reply.
                return false;
        }
        // Reached only by handled codes, including code 12.
        reply.writeNoException();
        return true;
    }
}
