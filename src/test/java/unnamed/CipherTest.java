/*
 * Exercises the crypto helpers against known results. The RC4 tests compare Rc4Cipher with the
 * platform ARCFOUR cipher, and the ChaCha tests check the exact 16-word state and the size checks.
 * The last two check KeyAgreementFactory with and without an explicit provider, and that
 * SecureRandomThreadLocal hands each thread its own generator. The tests share only the constant
 * KEY and the data helper.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.InvalidKeyException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CipherTest {
    // Bytes above 0x7f check that the key schedule masks the sign of byte values.
    private static final byte[] KEY = {(byte) 0x9f, 0x01, (byte) 0xff, 0x42, (byte) 0x80, 0x07};

    private static byte[] data(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // Values wrap when cast, so the input mixes positive and negative bytes; for example i
            // = 4 gives 129, which is stored as -127.
            data[i] = (byte) (i * 31 + 5);
        }
        return data;
    }

    @Test
    public void rc4CallsContinueOneKeystream() throws Exception {
        byte[] plain = data(512);
        Cipher reference = Cipher.getInstance("ARCFOUR");
        reference.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "ARCFOUR"));
        // The reference encrypts all 512 bytes in one call, so its output is one unbroken
        // keystream to compare both halves against.
        byte[] expected = reference.doFinal(plain);

        Rc4Cipher rc4 = new Rc4Cipher(KEY);
        byte[] first = Arrays.copyOfRange(plain, 0, 256);
        byte[] second = Arrays.copyOfRange(plain, 256, 512);
        rc4.transform(first);
        // The second call must pick up the keystream where the first stopped; if transform
        // restarted it, the second half would not match bytes 256 to 512.
        rc4.transform(second);
        assertArrayEquals(Arrays.copyOfRange(expected, 0, 256), first);
        assertArrayEquals(Arrays.copyOfRange(expected, 256, 512), second);
    }

    @Test
    public void rc4SameKeyRestoresOnlyFirst256Bytes() {
        byte[] data = data(300);
        new Rc4Cipher(KEY).transform(data);
        // Bytes past index 256 come out untouched, so one transform changes only the first 256
        // bytes.
        assertArrayEquals(Arrays.copyOfRange(data(300), 256, 300), Arrays.copyOfRange(data, 256, 300));
        new Rc4Cipher(KEY).transform(data);
        // A fresh cipher with the same key produces the same keystream, and XOR twice restores the
        // original data.
        assertArrayEquals(data(300), data);
        // Input shorter than 256 bytes is expected to throw rather than be processed.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Rc4Cipher(KEY).transform(new byte[255]));
    }

    @Test
    public void chachaStateHoldsConstantsKeyCounterAndNonce() throws Exception {
        byte[] key = new byte[32];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) i;
        }
        int[] state = new ChaCha20Cipher96(key, 0).createState(new int[] {7, 8, 9}, 5);
        // The first four words are fixed constants, and the key follows as little-endian words, so
        // bytes 0, 1, 2, 3 become 0x03020100. The counter 5 sits in word 12 and the three nonce
        // words fill 13 to 15.
        assertArrayEquals(new int[] {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574,
                0x03020100, 0x07060504, 0x0b0a0908, 0x0f0e0d0c, 0x13121110, 0x17161514, 0x1b1a1918,
                0x1f1e1d1c, 5, 7, 8, 9}, state);
    }

    @Test
    public void chachaRejectsOtherNonceAndKeySizes() throws Exception {
        ChaCha20Cipher96 cipher = new ChaCha20Cipher96(new byte[32], 0);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> cipher.createState(new int[2], 0));
        assertTrue(e.getMessage().contains("64-bit"));
        // A 16-byte key is refused when the cipher is built.
        assertThrows(InvalidKeyException.class, () -> new ChaCha20Cipher96(new byte[16], 0));
    }

    @Test
    public void keyAgreementWithAndWithoutProvider() throws Exception {
        KeyAgreementFactory factory = new KeyAgreementFactory();
        // With a null provider the default lookup is used; the factory returns Object, so the test
        // casts.
        assertEquals("ECDH", ((KeyAgreement) factory.getKeyAgreement("ECDH", null)).getAlgorithm());
        Provider provider = Security.getProviders("KeyAgreement.ECDH")[0];
        // An explicit provider must be the one the agreement reports.
        assertSame(provider, ((KeyAgreement) factory.getKeyAgreement("ECDH", provider)).getProvider());
    }

    @Test
    public void secureRandomIsOnePerThread() throws Exception {
        SecureRandomThreadLocal local = new SecureRandomThreadLocal();
        Object mine = local.get();
        assertTrue(mine instanceof SecureRandom);
        // Repeated calls on one thread return the same instance.
        assertSame(mine, local.get());
        AtomicReference<Object> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(local.get()));
        thread.start();
        // Joining first makes sure the other thread has stored its value before it is read.
        thread.join();
        assertTrue(other.get() instanceof SecureRandom);
        assertNotSame(mine, other.get());
    }
}
