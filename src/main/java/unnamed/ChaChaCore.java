package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/**
 * Base of the ChaCha20 variants. Subclasses lay out the nonce and counter words of the state.
 */
public abstract class ChaChaCore {
    /** "expand 32-byte k" as four little-endian words. */
    public static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    /** The 32-byte key as eight little-endian words. */
    public final int[] key;

    public ChaChaCore(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = new int[8];
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.key);
    }

    /**
     * Writes the four constants into words 0-3 and the key into words 4-11.
     */
    public static void copyKey(int[] state, int[] key) {
        System.arraycopy(SIGMA, 0, state, 0, SIGMA.length);
        System.arraycopy(key, 0, state, SIGMA.length, key.length);
    }

    public abstract int getNonceSize();

    public abstract int[] createState(int[] nonce, int initialCounter);
}
