package unnamed;

/**
 * Table of samples with their offsets, sizes, timestamps and flags, supporting retrieval of the
 * preceding and following sync points of any timestamp.
 */
public final class KeyframeIndex {

  public final TrackInfo header;
  public final long[] offsets;
  public final int[] sizes;
  public final int maxSize;
  public final long[] timesUs;
  public final int[] flags;
  public final long durationUs;
  public final int size;

  public KeyframeIndex(
      TrackInfo header,
      long[] offsets,
      int[] sizes,
      int maxSize,
      long[] timesUs,
      int[] flags,
      long durationUs) {
    // All four arrays must have the same length, because one index addresses the same sample in
    // each of them.
    Assertions.checkArgument(sizes.length == timesUs.length);
    Assertions.checkArgument(offsets.length == timesUs.length);
    Assertions.checkArgument(flags.length == timesUs.length);

    this.header = header;
    this.offsets = offsets;
    this.sizes = sizes;
    this.maxSize = maxSize;
    this.timesUs = timesUs;
    this.flags = flags;
    this.durationUs = durationUs;
    // The sample count, equal to the length of every array.
    this.size = offsets.length;

    // This writes into the caller's flags array. An empty table skips the marking.
    if (flags.length > 0) {
      // Marks the last sample.
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /**
   * Returns the index of the first preceding sync point.
   *
   * @param timeUs Timestamp in microseconds.
   * @return The first preceding sync point, or -1 if no sync point was found.
   */
  public int floorSyncIndex(long timeUs) {
    // If no sample is at or before timeUs and the search gives -1, the loop never runs and -1 is
    // returned. Bit 1 of a sample's flags marks it as a sync point.
    int floorIndex = BinarySearch.floorIndex(timesUs, timeUs, true, false);
    for (int i = floorIndex; i >= 0; i--) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the index of the first following sync point.
   *
   * @param timeUs Timestamp in microseconds.
   * @return The first following sync point, or -1 if no sync point was found.
   */
  public int ceilingSyncIndex(long timeUs) {
    // A ceiling index equal to the array length skips the loop and returns -1.
    int ceilingIndex = BinarySearch.ceilingIndex(timesUs, timeUs, true, false);
    for (int i = ceilingIndex; i < timesUs.length; i++) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }
}
