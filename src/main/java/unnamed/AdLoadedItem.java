package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of an ad load: an error code and its message.
 */
public final class AdLoadedItem implements Parcelable {
    public final int code;
    public final String message;

    public AdLoadedItem(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
