/*
 * Carries a reward through a Parcel. writeToParcel writes the type string and then the amount int,
 * and CREATOR reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reward a rewarded video grants: its type and amount.
 */
public final class RewardDataParcel implements Parcelable {
    public static final Creator<RewardDataParcel> CREATOR = new Creator<RewardDataParcel>() {
        @Override
        public RewardDataParcel createFromParcel(Parcel source) {
            // The reads follow the write order in writeToParcel; swapping them would read the int
            // as the string.
            return new RewardDataParcel(source.readString(), source.readInt());
        }

        @Override
        public RewardDataParcel[] newArray(int size) {
            return new RewardDataParcel[size];
        }
    };

    public final String type;
    public final int amount;

    public RewardDataParcel(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(amount);
    }
}
