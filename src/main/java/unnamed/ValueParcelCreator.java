/*
 * Parcelable creator that rebuilds a ValueParcel from a Parcel and allocates ValueParcel arrays of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new ValueParcel(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ValueParcel[size];
  }

  public ValueParcelCreator() {}
}
