/*
 * Client-side Binder proxy for the IAdRequestService interface. Each method fills a parcel from
 * obtainParcel with its arguments and sends it through transact with a fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdRequestServiceProxy extends RemoteProxy implements AdRequestService {

  public AdRequestServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.request.IAdRequestService");
  }

  @Override
  public final void requestAd(AdRequestPayload request, AdRequestCallback callback)
      throws RemoteException {
    // Arguments are written in the order the remote side reads them: the payload first, then the
    // callback's binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeStrongBinder(parcel, callback);
    // The codes must match the remote dispatch: 4 is requestAd, 5 requestAdWithMetadata, 6
    // requestSignals and 7 requestAppId.
    transact(4, parcel);
  }

  @Override
  public final void requestSignals(AdRequestPayload request, AdRequestCallback callback)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeStrongBinder(parcel, callback);
    transact(6, parcel);
  }

  @Override
  public final void requestAdWithMetadata(AdRequestPayload request, AdRequestCallback callback)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeStrongBinder(parcel, callback);
    transact(5, parcel);
  }

  @Override
  public final void requestAppId(String appId, AdRequestCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    // Unlike the other calls, the first argument here is written as a plain string rather than a
    // Parcelable.
    parcel.writeString(appId);
    ParcelHelper.writeStrongBinder(parcel, callback);
    transact(7, parcel);
  }
}
