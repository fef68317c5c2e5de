package unnamed;

import java.security.InvalidKeyException;

/**
 * ChaCha20 with a 96-bit nonce.
 */
public final class ChaCha20Cipher96 extends ChaChaCore {

  /**
   * Initializes a new ChaCha20 cipher with the given key and initial counter.
   *
   * @param key     the key.
   * @param counter the initial counter.
   * @throws InvalidKeyException if the key is rejected.
   */
  public ChaCha20Cipher96(byte[] key, int counter) throws InvalidKeyException {
    super(key, counter);
  }

  @Override
  public final int getNonceSize() {
    // 12 bytes, i.e. 3 ints.
    return 12;
  }

  @Override
  public final int[] createState(int[] nonceInts, int initialCounter) {
    // We only accept the 96 bit (i.e. 3 int) nonce.
    int numInts = nonceInts.length;
    // 12 / 4 = 3 ints, so only a 96-bit nonce is accepted. A 2-int nonce is reported as "64-bit".
    if (numInts != 12 / 4) {
      throw new IllegalArgumentException(
          String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", numInts * 32));
    }
    // This method sets words 12 to 15: the counter in word 12 and the nonce in words 13 to 15. The
    // lower words are left to copyKey.
    int[] state = new int[16];
    copyKey(state, key);
    // With a 3-word nonce, only one 32-bit word remains for the block counter.
    state[12] = initialCounter;
    System.arraycopy(nonceInts, 0, state, 13, 3);
    return state;
  }
}
