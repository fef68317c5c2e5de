/*
 * Parcels one value: the constructor reads it with readValue and writeToParcel writes it with
 * writeValue, so the two must stay symmetric.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of any type Parcel.writeValue takes.
 */
public final class ValueParcel implements Parcelable {
    public final Object value;

    public ValueParcel(Parcel source) {
        // This class's loader lets values of the app's own Parcelable classes be recreated.
        value = source.readValue(ValueParcel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }
}
