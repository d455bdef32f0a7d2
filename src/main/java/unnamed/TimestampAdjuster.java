/*
 * Converts stream timestamps, including wrapping 90 kHz PTS values, into microseconds shifted so
 * the first sample lands on a chosen start time. The first adjustSampleTimestamp after reset fixes
 * the offset. It uses the constructor value or, in shared mode, the calling thread's thread-local
 * value. The last raw timestamp is kept to resolve wraparound, and notifyAll wakes waiters once
 * the offset is known.
 */
package unnamed;

public final class TimestampAdjuster {
  static final long DO_NOT_OFFSET = Long.MAX_VALUE;

  private static final long MAX_PTS_PLUS_ONE = 8589934592L;

  static final long MODE_SHARED = Long.MAX_VALUE - 1;

  private static final long TIME_UNSET = Long.MIN_VALUE + 1;
  private static final long MICROS_PER_SECOND = 1000000L;
  private static final long PTS_PER_SECOND = 90000L;

  public long firstSampleTimestampUs;
  public long lastSampleTimestampUs;
  public long timestampOffsetUs;

  public final ThreadLocal<Long> threadLocalFirstSampleTimestampUs = new ThreadLocal<>();


  public TimestampAdjuster(long firstSampleTimestampUs) {
    reset(firstSampleTimestampUs);
  }

  public synchronized long adjustTsTimestamp(long pts90Transferred) {
    if (pts90Transferred == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastSampleTimestampUs != TIME_UNSET) {
      // The wrap count for the current PTS may be closestWrapCount or (closestWrapCount - 1),
      // and we need to snap to the one closest to lastSampleTimestampUs.
      long lastPts = lastSampleTimestampUs * PTS_PER_SECOND / MICROS_PER_SECOND;
      // Example: with lastPts 8589934000, closestWrapCount is (8589934000 + 4294967296) /
      // 8589934592 = 1. An incoming pts of 100 gives candidates 100 and 8589934692, and the upper
      // one is nearer, so it counts as wrapped.
      long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
      long ptsWrapBelow = pts90Transferred + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
      long ptsWrapAbove = pts90Transferred + (MAX_PTS_PLUS_ONE * closestWrapCount);
      pts90Transferred = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
          ? ptsWrapBelow : ptsWrapAbove;
    }
    // Calculate the corresponding timestamp.
    return adjustSampleTimestamp(pts90Transferred * MICROS_PER_SECOND / PTS_PER_SECOND);
  }

  public synchronized long getLastAdjustedTimestampUs() {
    return lastSampleTimestampUs != TIME_UNSET ? lastSampleTimestampUs + timestampOffsetUs
        : getFirstSampleTimestampUs();
  }

  public synchronized long getTimestampOffsetUs() {
    return timestampOffsetUs;
  }

  public synchronized void reset(long firstSampleTimestampUs) {
    this.firstSampleTimestampUs = firstSampleTimestampUs;
    // DO_NOT_OFFSET starts with an offset of 0 and is already initialized; any other value leaves
    // the offset unset until the first sample.
    timestampOffsetUs = firstSampleTimestampUs == DO_NOT_OFFSET ? 0 : TIME_UNSET;
    lastSampleTimestampUs = TIME_UNSET;
  }

  public synchronized boolean isInitialized() {
    return timestampOffsetUs != TIME_UNSET;
  }

  public synchronized long getFirstSampleTimestampUs() {
    return firstSampleTimestampUs == DO_NOT_OFFSET || firstSampleTimestampUs == MODE_SHARED
        ? TIME_UNSET : firstSampleTimestampUs;
  }

  public synchronized long adjustSampleTimestamp(long timeUs) {
    // If we haven't done the initial timestamp adjustment, do it now.
    if (!isInitialized()) {
      // In shared mode the start time must already be set in this thread's ThreadLocal before the
      // first sample arrives.
      long firstSampleTimestampUs = this.firstSampleTimestampUs == MODE_SHARED ? threadLocalFirstSampleTimestampUs.get()
          : this.firstSampleTimestampUs;
      // Example: a start time of 1000000 and a first sample of 400000 give an offset of 600000,
      // which every later sample then gets.
      this.timestampOffsetUs = firstSampleTimestampUs - timeUs;
      notifyAll();
    }
    lastSampleTimestampUs = timeUs;
    return timeUs + timestampOffsetUs;
  }
}
