/*
 * Stream cipher state in the RC4 pattern. The constructor permutes a 256-entry table with the key.
 * positionI, positionJ and the table carry over between transform calls, so successive calls
 * continue one keystream, and data must be processed in the same order to reverse it.
 */
package unnamed;

public final class Rc4Cipher {
    public final byte[] state;
    public int positionI;
    public int positionJ;

    public Rc4Cipher(byte[] key) {
        this.state = new byte[256];
        int n = 0;
        while (n < 256) {
            this.state[n] = (byte) n;
            ++n;
        }
        int m = 0;
        n = 0;
        while (n < 256) {
            byte b = this.state[n];
            // An empty key throws ArithmeticException from n % 0. The & 255 keeps m within 0 to
            // 255 even though the bytes read back as signed values.
            m = m + b + key[n % key.length] & 255;
            this.state[n] = this.state[m];
            this.state[m] = b;
            ++n;
        }
        this.positionI = 0;
        this.positionJ = 0;
    }

    /** XORs the first 256 bytes of {@code data} in place with the keystream. */
    public final void transform(byte[] data) {
        int i = this.positionI;
        int j = this.positionJ;
        int n = 0;
        while (n < 256) {
            i = i + 1 & 255;
            j = j + this.state[i] & 255;
            byte b = this.state[i];
            this.state[i] = this.state[j];
            this.state[j] = b;
            data[n] = (byte) (data[n] ^ this.state[this.state[i] + this.state[j] & 255]);
            ++n;
        }
        this.positionI = i;
        this.positionJ = j;
    }
}
