package unnamed;

import java.io.IOException;

/**
 * A seeker for data that can be binary searched.
 */
public abstract class BinarySeeker {

    public final SeekSource seekSource;
    public final int minimumSearchSpan;
    public final TimestampSeekMap seekMap;

    /**
     * approxBytesPerFrame becomes the seek map's endPosition, which every estimate subtracts as a
     * byte margin.
     */
    public BinarySeeker(TimestampConverter timestampConverter,
            SeekSource seekSource,
            long durationUs,
            long floorTimestamp,
            long ceilingTimestamp,
            long floorPosition,
            long ceilingPosition,
            long approxBytesPerFrame,
            int minimumSearchSpan) {
        this.seekSource = seekSource;
        this.minimumSearchSpan = minimumSearchSpan;
        seekMap = new TimestampSeekMap(
                timestampConverter,
                durationUs,
                floorTimestamp,
                ceilingTimestamp,
                floorPosition,
                ceilingPosition,
                approxBytesPerFrame);
    }

    /**
     * Call cacheSeekPoint first, because cachedPoint must be non-null. Returns 0 when the input is
     * already at the chosen position. Otherwise it stores the position in seekPositionHolder and
     * returns 1, and the caller repositions and calls again. The state is kept until finishSeek,
     * so the next call resumes from the narrowed bounds.
     */
    public int seekInternal(
            ExtractorInput input, PositionHolder seekPositionHolder, SeekCursor seekCursor)
            throws IOException, InterruptedException {
        SeekSource seekSource = Assertions.checkNotNull(this.seekSource);
        SearchState searchState;
        while (true) {
            searchState = Assertions.checkNotNull(cachedPoint);
            // low and high are byte offsets, because these getters return the lower and upper byte
            // offset bounds. currentPosition is the interpolated estimate.
            long low = SearchState.getLowerPosition(searchState);
            long high = SearchState.getLength(searchState);
            long currentPosition = SearchState.getEstimatedPosition(searchState);
            // Once the byte range is no wider than minimumSearchSpan, the search stops at the
            // lower bound.
            if ((high - low) <= minimumSearchSpan) {
                finishSeek(false, low);
                return resolvePosition(input, low, seekPositionHolder);
            } else if (!skipInputUntil(input, currentPosition)) {
                return resolvePosition(input, currentPosition, seekPositionHolder);
            }
            // The seek source peeks from the current read position.
            input.resetPeekPosition();
            // This is the converted target timestamp that createSeekState stored.
            long nextUpperBoundTimestamp = SearchState.getUpperTimestamp(searchState);
            SeekResult seekResult = seekSource.seek(input, nextUpperBoundTimestamp, seekCursor);
            switch (SeekResult.getType(seekResult)) {
                case SeekResult.TYPE_NO_SEEK:
                    // finishSeek runs before resolving, so hasPendingSeek is already false when
                    // this returns.
                    finishSeek(false, currentPosition);
                    return resolvePosition(input, currentPosition, seekPositionHolder);
                case SeekResult.TYPE_SEEK_TO_PENDING:
                    // The target lies after this point, so the lower bounds rise and the estimate
                    // is recomputed before the next pass.
                    SearchState.setLowBound(searchState, SeekResult.getTimestamp(seekResult), SeekResult.getPosition(seekResult));
                    break;
                case SeekResult.TYPE_SEEK_TARGET_FOUND:
                    finishSeek(/* foundTargetFrame= */ true, SeekResult.getPosition(seekResult));
                    // The skip result is ignored. If the position is behind or too far ahead,
                    // resolvePosition returns 1 with a seek request.
                    skipInputUntil(input, SeekResult.getPosition(seekResult));
                    return resolvePosition(input, SeekResult.getPosition(seekResult), seekPositionHolder);
                case SeekResult.TYPE_SEEK_TARGET_LEAPT:
                    SearchState.setHighBound(searchState, SeekResult.getTimestamp(seekResult), SeekResult.getPosition(seekResult));
                    // Search from the new point next iteration.
                    break;
                default:
                    // Reached for any type passed to the public SeekResult constructor other than
                    // the four constants.
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    /**
     * Starts from the full bounds of seekMap, with the target timestamp converted once here.
     */
    public SearchState createSeekState(long timeUs) {
        return new SearchState(timeUs, seekMap.convertTimestamp(timeUs),
                TimestampSeekMap.getFloorTimestamp(seekMap),
                TimestampSeekMap.getCeilingTimestamp(seekMap),
                TimestampSeekMap.getFloorPosition(seekMap),
                TimestampSeekMap.getCeilingPosition(seekMap),
                TimestampSeekMap.getEndPosition(seekMap));
    }

    public final boolean hasPendingSeek() {
        return cachedPoint != null;
    }

    public SearchState cachedPoint;

    public final SeekMap getSeekMap() {
        return seekMap;
    }

    /**
     * cachedPoint is cleared before the source is released and the hook runs, so hasPendingSeek is
     * already false inside onSeekFinished.
     */
    public final void finishSeek(boolean foundTargetFrame, long currentFramePosition) {
        cachedPoint = null;
        seekSource.release();
        onSeekFinished(foundTargetFrame, currentFramePosition);
    }

    /**
     * Subclass hook that does nothing by default.
     */
    public void onSeekFinished(boolean foundTargetFrame, long currentFramePosition) {

    }

    /**
     * Returns 0 if the input is already at {@code position}, else stores it in
     * {@code seekPositionHolder} and returns 1.
     */
    public final int resolvePosition(ExtractorInput input, long position, PositionHolder seekPositionHolder) {
        if (position == input.getPosition()) {
            return 0;
        }
        seekPositionHolder.position = position;
        return 1;
    }

    /**
     * Keeps the existing state, with its narrowed bounds, when asked for the same time again. A
     * different time restarts from the full seek map bounds.
     */
    public final void cacheSeekPoint(long timeUs) {
        if (cachedPoint == null || (SearchState.getTimestamp(cachedPoint) != timeUs)) cachedPoint = createSeekState(timeUs);
    }

    /**
     * Skips forward only. Returns false for a position behind the read position or more than
     * 262144 bytes ahead. Example: at 1000, position 5000 skips 4000 bytes and position 500
     * returns false. The bound keeps the int cast exact.
     */
    public final boolean skipInputUntil(ExtractorInput input, long position) throws IOException, InterruptedException {
        long bytesToSkip = position - input.getPosition();
        if (bytesToSkip < 0 || bytesToSkip > 262144L) {
            return false;
        }
        input.skipFully((int) bytesToSkip);
        return true;
    }

    /**
     * A {@link SeekMap} implementation for seeking to a given timestamp using a {@link BinarySeeker}.
     */
    public static class TimestampSeekMap implements SeekMap {

        public final TimestampConverter timestampConverter;
        public final long durationUs;

        public final long floorTimestamp;
        public final long ceilingTimestamp;
        public final long floorPosition;
        public final long ceilingPosition;
        /**
         * Holds the approxBytesPerFrame given to BinarySeeker, and estimates use it as the byte
         * margin.
         */
        public final long endPosition;

        public TimestampSeekMap(
                TimestampConverter timestampConverter,
                long durationUs,
                long floorTimestamp,
                long ceilingTimestamp,
                long floorPosition,
                long ceilingPosition,
                long endPosition) {
            this.timestampConverter = timestampConverter;
            this.durationUs = durationUs;
            this.floorTimestamp = floorTimestamp;
            this.ceilingTimestamp = ceilingTimestamp;
            this.floorPosition = floorPosition;
            this.ceilingPosition = ceilingPosition;
            this.endPosition = endPosition;
        }

        @Override
        public boolean isSeekable() {
            // Always seekable, because any time maps to an estimated byte offset.
            return true;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Returns a single point at the interpolated offset, with no second candidate.
            long timestamp = timestampConverter.convert(timeUs);
            long estimatedPosition =
                    SearchState.estimatePosition(
                            timestamp, floorTimestamp, ceilingTimestamp, floorPosition, ceilingPosition, endPosition);
            return new SeekPoints(new SeekPoint(timeUs, estimatedPosition));
        }

        public long convertTimestamp(long timeUs) {
            return timestampConverter.convert(timeUs);
        }

        public static long getFloorTimestamp(TimestampSeekMap instance) {
            return instance.floorTimestamp;
        }

        public static long getCeilingTimestamp(TimestampSeekMap instance) {
            return instance.ceilingTimestamp;
        }

        public static long getFloorPosition(TimestampSeekMap instance) {
            return instance.floorPosition;
        }

        public static long getCeilingPosition(TimestampSeekMap instance) {
            return instance.ceilingPosition;
        }

        public static long getEndPosition(TimestampSeekMap instance) {
            return instance.endPosition;
        }
    }

    /**
     * Reads from the input and reports where a searched timestamp lies relative to it.
     */
    public interface SeekSource {
        /**
         * Reads from {@code input} and returns a {@link SeekResult} for {@code timestampToSeek}.
         *
         * @throws IOException If reading from {@code input} fails.
         */
        SeekResult seek(ExtractorInput input, long timestampToSeek, SeekCursor seekCursor)
                throws IOException, InterruptedException;

        /**
         * finishSeek calls this each time a seek ends. It does nothing by default.
         */
        default void release() {

        }
    }

    /**
     * Converts a seek time to the timestamp used for searching.
     */
    public interface TimestampConverter {
        /**
         * Returns the timestamp for the given time.
         */
        long convert(long timeUs);
    }

    /**
     * Passed through to {@link SeekSource#seek(ExtractorInput, long, SeekCursor)} during a seek.
     */
    public static final class SeekCursor {
    }

    /**
     * The seek time itself is used as the search timestamp.
     */
    public static final class IdentityTimestampConverter implements TimestampConverter {

        @Override
        public long convert(long timeUs) {
            return timeUs;
        }
    }

    /**
     * Return value of {@link SeekSource#seek(ExtractorInput, long, SeekCursor)}.
     */
    public static final class SeekResult {
        /**
         * No usable result; the seek gives up at the current estimate.
         */
        private static final int TYPE_NO_SEEK = -3;
        /**
         * The lower bounds move to the returned timestamp and position.
         */
        private static final int TYPE_SEEK_TO_PENDING = -2;
        /**
         * The target was found at the returned position. The seek operation finishes.
         */
        private static final int TYPE_SEEK_TARGET_FOUND = 0;

        /**
         * The upper bounds move to the returned timestamp and position.
         */
        private static final int TYPE_SEEK_TARGET_LEAPT = -1;

        /**
         * Its type -3 equals TYPE_NO_SEEK. Its position and timestamp carry no data.
         */
        public static final SeekResult NO_RESULT = new SeekResult(-3, -9223372036854775807L, -1);
        /**
         * @see SeekResult
         */
        public final int type;
        /**
         * A timestamp.
         */
        public final long timestamp;
        /**
         * A stream position.
         */
        public final long position;

        /**
         * Returns a result of type {@link #TYPE_SEEK_TO_PENDING} with the given
         * {@code timestamp}.
         */
        public static SeekResult continueSearch(long timestamp, long position) {
            return new SeekResult(TYPE_SEEK_TO_PENDING, timestamp, position);
        }

        /**
         * Returns a result of type {@link #TYPE_SEEK_TARGET_FOUND} with the given
         * {@code position}.
         */
        public static SeekResult foundPosition(long position) {
            // seekInternal reads only the position for this type.
            return new SeekResult(TYPE_SEEK_TARGET_FOUND, -9223372036854775807L, position);
        }

        /**
         * The constructor is public, so any type can be passed, and seekInternal throws for values
         * other than the four constants.
         */
        public SeekResult(int type, long timestamp, long position) {
            this.type = type;
            this.timestamp = timestamp;
            this.position = position;
        }

        public static int getType(SeekResult instance) {
            return instance.type;
        }

        public static long getTimestamp(SeekResult instance) {
            return instance.timestamp;
        }

        public static long getPosition(SeekResult instance) {
            return instance.position;
        }

        /**
         * The upper bounds move to this timestamp and position.
         */
        public static SeekResult seekPosition(long timestamp, long position) {
            return new SeekResult(TYPE_SEEK_TARGET_LEAPT, timestamp, position);
        }
    }

    /**
     * Holds the current search range, including an estimation of the current offset.
     */
    public static class SearchState {

        /**
         * The lower timestamp bound.
         */
        private long lowerPosition;
        /**
         * The seek time and the target timestamp of this state.
         */
        private final long timestamp;
        /**
         * The converted target timestamp, which every estimate interpolates.
         */
        private final long position;
        /**
         * The lower byte offset bound.
         */
        private long upperPosition;
        /**
         * The upper timestamp bound.
         */
        private long lowerTimestamp;
        /**
         * The upper byte offset bound.
         */
        private long upperTimestamp;
        /**
         * The current offset estimation.
         */
        private long estimatedPosition;

        /**
         * Passed to estimatePosition as approxBytesPerFrame.
         */
        private final long length;

        /**
         * @param timestamp         The seek time.
         * @param position          The target timestamp.
         * @param lowerPosition     The lower timestamp bound.
         * @param lowerTimestamp    The upper timestamp bound.
         * @param upperPosition     The lower byte offset bound.
         * @param upperTimestamp    The upper byte offset bound.
         * @param length            A byte margin subtracted from each estimate.
         */
        public SearchState(
                long timestamp,
                long position,
                long lowerPosition,
                long lowerTimestamp,
                long upperPosition,
                long upperTimestamp,
                long length) {
            this.timestamp = timestamp;
            this.position = position;
            this.lowerPosition = lowerPosition;
            this.lowerTimestamp = lowerTimestamp;
            this.upperPosition = upperPosition;
            this.upperTimestamp = upperTimestamp;
            this.length = length;
            estimatedPosition =
                    estimatePosition(position, lowerPosition, lowerTimestamp, upperPosition, upperTimestamp, length);
        }

        /**
         * getTimestamp returns the seek time, getLowerPosition the lower byte offset, getLength
         * the upper byte offset, and getUpperTimestamp the target timestamp.
         */
        public static long getTimestamp(SearchState instance) {
            return instance.getStartTimestamp();
        }

        public static long getLowerPosition(SearchState instance) {
            return instance.getLowerTimestamp();
        }

        public static long getLength(SearchState instance) {
            return instance.getUpperPosition();
        }

        public static long getEstimatedPosition(SearchState instance) {
            return instance.getEstimatePosition();
        }

        public static long getUpperTimestamp(SearchState instance) {
            return instance.getStartPosition();
        }

        /**
         * Both setters take the timestamp first, then the byte offset.
         */
        public static void setHighBound(SearchState instance, long lowerTimestamp, long upperTimestamp) {
            instance.updateHighBound(lowerTimestamp, upperTimestamp);
        }

        public static void setLowBound(SearchState instance, long lowerPosition, long upperPosition) {
            instance.updateLowBound(lowerPosition, upperPosition);
        }

        /**
         * Returns an estimated position subject to the known bounds and timestamps.
         */
        public static long estimatePosition(
                long targetTimestamp,
                long floorTimestamp,
                long ceilingTimestamp,
                long floorPosition,
                long ceilingPosition,
                long approxBytesPerFrame) {
            // Needs a span of at least two in both the byte and timestamp ranges, which also keeps
            // the divisor above zero. Example: timestamps 0..1000, offsets 0..10000, target 500
            // and margin 100 give an offset of 5000. Subtracting 100 and 250 gives 4650, kept
            // within 0..9999. A target below the floor clamps to floorPosition.
            if (floorPosition + 1 < ceilingPosition && floorTimestamp + 1 < ceilingTimestamp) {
                // The ratio is a float, so very large ranges lose precision in the estimate.
                long estimatedOffset = (long) ((targetTimestamp - floorTimestamp)
                        * ((float) (ceilingPosition - floorPosition) / (ceilingTimestamp - floorTimestamp)));
                // Apply a 5% margin to hedge against non-linear stream layouts
                return Util.constrainValue(
                        estimatedOffset + floorPosition - approxBytesPerFrame - estimatedOffset / 20L,
                        floorPosition,
                        ceilingPosition - 1L);
            }
            // Range too small to estimate a position.
            return floorPosition;
        }

        /**
         * Returns the seek time.
         */
        public final long getStartTimestamp() {
            return timestamp;
        }

        /**
         * Returns the target timestamp.
         */
        public final long getStartPosition() {
            return position;
        }

        /**
         * Returns the current lower byte offset bound.
         */
        public final long getLowerTimestamp() {
            return upperPosition;
        }

        /**
         * Returns the current upper byte offset bound.
         */
        public final long getUpperPosition() {
            return upperTimestamp;
        }

        /**
         * Returns the current offset estimation.
         */
        public final long getEstimatePosition() {
            return estimatedPosition;
        }

        /**
         * Updates the estimated position from the timestamp bounds.
         */
        public final void updateEstimate() {
            estimatedPosition =
                    estimatePosition(
                            position, lowerPosition, lowerTimestamp, upperPosition, upperTimestamp, length);
        }

        /**
         * Updates the high bounds.
         */
        public final void updateHighBound(long upperTimestamp, long upperPosition) {
            // The timestamp goes into lowerTimestamp, the upper timestamp bound. The byte offset
            // goes into upperTimestamp, the upper byte offset bound.
            this.lowerTimestamp = upperTimestamp;
            this.upperTimestamp = upperPosition;
            updateEstimate();
        }

        /**
         * Updates the low bounds.
         */
        public final void updateLowBound(long lowerPosition, long lowerTimestamp) {
            // The timestamp goes into lowerPosition, the lower timestamp bound. The byte offset
            // goes into upperPosition, the lower byte offset bound.
            this.lowerPosition = lowerPosition;
            this.upperPosition = lowerTimestamp;
            updateEstimate();
        }
    }
}
