/*
 * Constant-bitrate seeker set up from the bitrate and frame size in TimelineParams; adjustPosition
 * converts through the base class's positionToTime, and getDurationUs2 always returns -1.
 */
package unnamed;

public final class ProgressiveTimeline extends ConstantBitrateSeeker implements TimelineSource {

  public ProgressiveTimeline(
      long inputLength,
      long firstFrameOffset,
      TimelineParams timelineParams,
      boolean allowSeeksIfLengthUnknown) {
    // The flag is passed on to the superclass.
    super(
        inputLength, firstFrameOffset,
        timelineParams.bitrate, timelineParams.frameSize,
        allowSeeksIfLengthUnknown);
  }

  @Override
  public final long adjustPosition(long push_pts) {
    return positionToTime(push_pts);
  }

  @Override
  public final long getDurationUs2() {
    return -1L;
  }

}
