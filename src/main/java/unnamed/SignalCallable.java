package unnamed;

import java.util.concurrent.Callable;

/**
 * One signal collection for a provider. The provider keeps no inputs, so the result holds none.
 */
public final class SignalCallable implements Callable<SignalResult> {

    public SignalCallable(SignalTaskProvider provider) {
    }

    @Override
    public final SignalResult call() {
        return new SignalResult();
    }
}
