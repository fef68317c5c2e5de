package unnamed;

/**
 * Reads per-sample values stored as 8-bit, 16-bit or packed 4-bit fields.
 */
public final class SampleFieldReader implements SampleReader {

  public final ByteArrayReader data;
  public final int fieldSize;
  public final int sampleCount;
  public int nibbleCount; // Number of 4-bit values read so far.
  public int lastNibble; // Byte holding the current pair of 4-bit values.

  public SampleFieldReader(TrackData trackData) {
    this.data = trackData.sampleData;
    data.skipBytes(12);
    int fieldBoxContent = data.readUnsignedInt();
    // Only the low 8 bits give the field size. Any value other than 8 or 16 is read as packed
    // 4-bit fields.
    fieldSize = fieldBoxContent & 0xFF;
    sampleCount = data.readUnsignedInt();
  }

  @Override
  public boolean isFixedSize() {
    return false;
  }

  @Override
  public int getSampleCount() {
    return sampleCount;
  }

  @Override
  public int read() {
    if (fieldSize == 8) {
      return data.readUnsignedByte();
    } else if (fieldSize == 16) {
      return data.readUnsignedShort();
    } else {
      // Post-increment means counts 0, 2, ... read a new byte and return its high nibble, and odd
      // counts return the low nibble of that same byte. For example, byte 0xA7 yields 10, then 7.
      if ((nibbleCount++ % 2) == 0) {
        // Every other 4-bit value starts a new byte.
        lastNibble = data.readUnsignedByte();
        // The top four bits contain the value.
        return (lastNibble & 0xF0) >> 4;
      } else {
        // We read the bottom four bits.
        return lastNibble & 0x0F;
      }
    }
  }
}
