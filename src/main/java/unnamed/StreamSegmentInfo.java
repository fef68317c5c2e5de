/*
 * Holds, as final fields, one stream segment's index range, timing values, format, flags, entries,
 * count, and per-entry offsets and sizes.
 */
package unnamed;

public final class StreamSegmentInfo {
  public final int count;
  public final int endIndex;
  public final int flags;
  public final StreamFormat format;
  public final StreamEntry[] entries;
  public final long[] offsets;
  public final long[] sizes;
  public final int startIndex;
  public final long startTime;
  public final long duration;
  public final long timeScale;


  /**
   * Each argument is stored unchanged. The arrays keep the caller's references, so later changes
   * to them show through this object. Arguments come in a different order than the fields are
   * declared, so check positions when calling.
   */
  public StreamSegmentInfo(int startIndex, int endIndex, long startTime, long duration, long timeScale,
                           StreamFormat format, int flags, StreamEntry[] entries, int count, long[] offsets,
                           long[] sizes) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.startTime = startTime;
    this.duration = duration;
    this.timeScale = timeScale;
    this.format = format;
    this.flags = flags;
    this.entries = entries;
    this.count = count;
    this.offsets = offsets;
    this.sizes = sizes;
  }
}
