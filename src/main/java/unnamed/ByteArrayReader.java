package unnamed;

/**
 * Reads big-endian unsigned values from a byte array, advancing past each.
 */
public final class ByteArrayReader {
    public final byte[] data;
    public int position;

    public ByteArrayReader(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * Values above Integer.MAX_VALUE come back negative.
     */
    public int readUnsignedInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }
}
