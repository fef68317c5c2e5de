package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object passed across the binder as its IBinder.
 */
public interface RemoteObjectWrapper extends IInterface {

    final class Stub {
        /**
         * Returns null for a null binder, else a wrapper whose asBinder() is that binder.
         */
        public static RemoteObjectWrapper asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
