/*
 * Adds nothing to Parcelable, so any payload of this type can be written into a Parcel.
 */
package unnamed;

import android.os.Parcelable;

public interface AdRequestPayload extends Parcelable {
}
