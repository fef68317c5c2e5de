/*
 * get() and provide() both return the one Context passed in, so every call hands back the same
 * instance.
 */
package unnamed;

import android.content.Context;

/**
 * Supplies the Context it was given.
 */
public final class ContextSupplier implements Supplier<Context> {
    public final Context value;

    public ContextSupplier(Context value) {
        this.value = value;
    }

    public Context provide() {
        return value;
    }

    @Override
    public Context get() {
        return provide();
    }
}
