/*
 * Four remote calls, each passing its result to a callback instead of returning it. Three send a
 * Parcelable payload and one sends a string app id. Each throws RemoteException when the binder
 * call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the ad request service.
 */
public interface AdRequestService extends IInterface {

    void requestAd(AdRequestPayload request, AdRequestCallback callback) throws RemoteException;

    void requestSignals(AdRequestPayload request, AdRequestCallback callback) throws RemoteException;

    void requestAdWithMetadata(AdRequestPayload request, AdRequestCallback callback)
            throws RemoteException;

    void requestAppId(String appId, AdRequestCallback callback) throws RemoteException;
}
