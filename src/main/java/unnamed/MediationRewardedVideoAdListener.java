/*
 * Eleven events of a rewarded video ad, each naming the ad through a RemoteObjectWrapper. Only the
 * two failure events add an int error code, and the reward event adds a RewardDataParcel.
 * MediationRewardedVideoAdListenerProxy sends each event as a binder transaction.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a rewarded video ad listener. Every call throws RemoteException if the remote
 * process has died.
 */
public interface MediationRewardedVideoAdListener extends IInterface {

    void onInitializationSucceeded(RemoteObjectWrapper wrapper) throws RemoteException;

    void onInitializationFailed(RemoteObjectWrapper wrapper, int errorCode) throws RemoteException;

    void onAdLoaded(RemoteObjectWrapper wrapper) throws RemoteException;

    void onAdOpened(RemoteObjectWrapper wrapper) throws RemoteException;

    void onVideoStarted(RemoteObjectWrapper wrapper) throws RemoteException;

    void onAdClosed(RemoteObjectWrapper wrapper) throws RemoteException;

    void onRewarded(RemoteObjectWrapper wrapper, RewardDataParcel reward) throws RemoteException;

    void onAdLeftApplication(RemoteObjectWrapper wrapper) throws RemoteException;

    void onAdFailedToLoad(RemoteObjectWrapper wrapper, int errorCode) throws RemoteException;

    void onAdClicked(RemoteObjectWrapper wrapper) throws RemoteException;

    void onVideoCompleted(RemoteObjectWrapper wrapper) throws RemoteException;
}
