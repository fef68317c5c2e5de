package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the {@link RewardItemInterface} interface.
 */
public abstract class RewardItemStub extends RemoteStub implements RewardItemInterface {

  public RewardItemStub() {
    super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Code 1 replies with getLabel() as a string and code 2 with getCount() as an int. Any other
    // code returns false and is left unhandled.
    if (code != 1) {
      if (code != 2) {
        return false;
      } else {
        int amount = getCount();
        // The no-exception header must precede the result, because the caller reads it first.
        reply.writeNoException();
        reply.writeInt(amount);
      }
    } else {
      String type = getLabel();
      reply.writeNoException();
      reply.writeString(type);
    }
    return true;
  }
}
