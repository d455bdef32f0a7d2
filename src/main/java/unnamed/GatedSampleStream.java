/*
 * Passes samples from a delegate reader through to the caller and reads nothing while the gate has
 * a pending discontinuity. A read at or past the gate's end position becomes one end-of-stream
 * buffer. After that, every read repeats the end-of-stream result without touching the delegate,
 * until e() clears the flag. Format reads also have their encoder padding zeroed whenever the gate
 * has an end position.
 */
package unnamed;

/**
 * Wraps a {@link SampleReader}, gating its output based on the state of a {@link ClippingPeriod}.
 */
public final class GatedSampleStream implements SampleReader {

    public final ClippingPeriod gate;
    public final SampleReader delegate;
    /**
     * Set once end of stream has been emitted; while it is true, read returns the flagged buffer
     * at once.
     */
    public boolean sentEndOfStream;

    public GatedSampleStream(ClippingPeriod gate, SampleReader delegate) {
        this.gate = gate;
        this.delegate = delegate;
    }

    @Override
    public final boolean isReady() {
        return !gate.hasPendingDiscontinuity() && delegate.isReady();
    }

    @Override
    public final int skip(long shortId) {
        if (gate.hasPendingDiscontinuity()) {
            return -3;
        } else {
            return delegate.skip(shortId);
        }
    }

    @Override
    public final void throwIfFailed() throws SampleReadException {
        delegate.throwIfFailed();
    }

    // Results: -3 nothing read, -4 buffer read, -5 format read; flag 4 marks end of stream.
    @Override
    public final int read(FormatContainer formatHolder, SampleBuffer buffer, int readFlags) {
        if (gate.hasPendingDiscontinuity()) {
            return -3;
        } else if (sentEndOfStream) {
            buffer.addFlag(4);
            return -4;
        }

        // Taken before the delegate read; a value of Long.MIN_VALUE combined with a -3 result and
        // a buffer that is not waiting for data counts as reaching the end below.
        long bufferedPosition = gate.getBufferedPosition();
        int result = delegate.read(formatHolder, buffer, readFlags);

        if (result == -5) {
            MediaFormat format = formatHolder.format;
            // Throws NullPointerException if the delegate reported a format read but left the
            // holder's format null.
            format.getClass();
            int encoderDelay = format.encoderDelay;
            int encoderPadding = format.encoderPadding;

            // Delay is kept and only padding is dropped when an end position is set, because
            // output stops at that position rather than at the source's end; e.g. delay 576 and
            // padding 1000 become delay 576 and padding 0.
            if (encoderDelay != 0 || encoderPadding != 0) {
                if (gate.endPosition != Long.MIN_VALUE) {
                    encoderPadding = 0;
                }

                MediaFormatBuilder builder = format.toBuilder();
                builder.setEncoderDelay(encoderDelay);
                builder.setEncoderPadding(encoderPadding);
                formatHolder.format = builder.build();

                return -5;
            }
            return -5;
        }

        // Check whether we should send an end of stream signal to the output.
        if (gate.endPosition != Long.MIN_VALUE
                && ((result == -4 && buffer.timeUs >= gate.endPosition)
                || (result == -3
                && bufferedPosition == Long.MIN_VALUE
                && !buffer.waitingForData))) {
            // Clearing first means no sample data goes out together with the end-of-stream flag.
            buffer.clear();
            buffer.addFlag(4);
            sentEndOfStream = true;
            return -4;
        }

        return result;
    }

    /** Clears the end-of-stream flag so that reading can continue. */
    public final void e() {
        sentEndOfStream = false;
    }

}
