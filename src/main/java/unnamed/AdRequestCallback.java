/*
 * An empty binder interface, used as the callback type of every AdRequestService call.
 */
package unnamed;

import android.os.IInterface;

public interface AdRequestCallback extends IInterface {
}
