package unnamed;

import java.util.Iterator;

/**
 * Bytewise iterator.
 */
public interface ByteValueIterator extends Iterator<Byte> {
  /**
   * Return the next byte in the iteration.
   *
   * @return Next byte.
   */
  public byte nextByte();
}
