/*
 * Maps between playback time and byte position for a stream with a fixed bitrate and frame size,
 * starting at firstFramePosition. Seeking works only when the input length is known; in that case
 * dataSize holds the bytes after the first frame and durationUs is derived from them.
 */
package unnamed;

public class ConstantBitrateSeeker implements SeekMap {
    public final int bytesPerFrame;

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long dataSize;

    public final long firstFramePosition;

    public final long durationUs;

    public final int sampleRate;

    public final long inputLength;

    public ConstantBitrateSeeker(long inputLength, long firstFramePosition, int sampleRate, int frameSize, boolean flag) {
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        // A frame size of -1 becomes 1, so seek offsets are then not rounded to frames.
        this.bytesPerFrame = frameSize == -1 ? 1 : frameSize;
        this.sampleRate = sampleRate;
        if (inputLength == -1) {
            this.dataSize = -1L;
            // unset duration
            this.durationUs = -9223372036854775807L;
            return;
        }
        this.dataSize = inputLength - firstFramePosition;
        this.durationUs = getTimeUsAtPosition(inputLength, firstFramePosition, sampleRate);
    }

    /**
     * Treats rate as bits per second: bytes times 8,000,000 divided by rate. Example: 16,000 bytes
     * at 128,000 give 1,000,000 us, and positions before startPosition give 0.
     */
    public static long getTimeUsAtPosition(long position, long startPosition, int rate) {
        return (Math.max(0L, position - startPosition) * 8000000) / rate;
    }

    public final long getTimeUsAtBytePosition(long position) {
        return getTimeUsAtPosition(position, this.firstFramePosition, this.sampleRate);
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long size = this.dataSize;
        if (size == -1) {
            long startPosition = this.firstFramePosition;
            SeekPoint seekPoint = new SeekPoint(0L, startPosition);
            return new SeekPoints(seekPoint, seekPoint);
        }
        int frameSize = this.bytesPerFrame;
        // Bytes for timeUs, rounded down to whole frames, then kept at least one frame before the
        // end and not below 0. Example: rate 128,000, 1,500,000 us and 418-byte frames give 24,000
        // bytes, which round down to 23,826.
        long offset = (((this.sampleRate * timeUs) / 8000000) / frameSize) * frameSize;
        if (size != -1) {
            offset = Math.min(offset, size - frameSize);
        }
        long max = Math.max(offset, 0L);
        long seekPosition = this.firstFramePosition + max;
        long timeUsAtBytePosition = getTimeUsAtBytePosition(seekPosition);
        SeekPoint seekPoint2 = new SeekPoint(timeUsAtBytePosition, seekPosition);
        // When the frame start lies before the requested time, the next frame is offered as the
        // second point, provided it is still inside the input.
        if (this.dataSize != -1 && timeUsAtBytePosition < timeUs) {
            long nextPosition = this.bytesPerFrame + seekPosition;
            if (nextPosition < this.inputLength) {
                return new SeekPoints(seekPoint2, new SeekPoint(getTimeUsAtBytePosition(nextPosition), nextPosition));
            }
        }
        return new SeekPoints(seekPoint2, seekPoint2);
    }
}
