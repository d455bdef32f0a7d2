/*
 * Splits an elementary audio stream into frames: it scans for the byte pair 0x0B 0x77, collects a
 * 128-byte header, and forwards the header plus the body to a SampleOutput as one key-frame
 * sample. consume drives a three-state machine (finding, header, sample). Its progress, including
 * the running byte count sampleSize, persists across calls, so a frame may span many input
 * buffers. parseHeader turns each header into a Format, reported only when it changes, and into a
 * per-frame duration that advances timeUs from the packet start time. createTracks must run before
 * data arrives, because output is written during consume; seek resets the machine.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

public final class AdtsReader implements ElementaryStreamReader {

    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;

    /**
     * Number of bytes gathered into the scratch array, counting the two sync bytes, before
     * parseHeader runs; the same count is written to output at the start of every sample.
     */
    private static final int HEADER_SIZE = 128;

    public final String language;

    /**
     * Both views share one byte array, since adtsScratchWrapper is built over adtsScratch.data, so
     * bytes written through the wrapper are the bits parseHeader reads.
     */
    public final BitArray adtsScratch;
    public final ParsableByteArray adtsScratchWrapper;

    public String trackId;
    public SampleOutput output;

    public int state;
    /**
     * Total sample size from the latest header, header bytes included; the body read stops when
     * sampleSize reaches it.
     */
    public int frameSize;

    /**
     * True when the last byte seen was 0x0B; it is kept across calls so a sync pair split between
     * two buffers still matches.
     */
    public boolean foundSync;

    // Used when reading the samples.
    public long timeUs;
    /**
     * Bytes of the current frame taken so far, counting the sync pair, header and body; readBytes
     * also uses it as the write offset into the scratch array.
     */
    public int sampleSize;

    // Track formatting.
    public long sampleDurationUs;
    public Format format;

    public AdtsReader() {
        this(null);
    }

    /**
     * @param language    The language of the samples in the stream.
     */
    public AdtsReader(String language) {
        adtsScratch = new BitArray(new byte[HEADER_SIZE]);
        adtsScratchWrapper = new ParsableByteArray(adtsScratch.data);
        state = STATE_FINDING_SAMPLE;
        this.language = language;
    }

    @Override
    public void seek() {
        // Dropping the partial frame and any half-seen sync byte makes the next consume start a
        // fresh search.
        state = STATE_FINDING_SAMPLE;
        sampleSize = 0;
        foundSync = false;
    }

    @Override
    public void createTracks(OutputProvider extractorOutput, PayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        trackId = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getTrackId(), C.TRACK_TYPE_AUDIO);
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        // Only the start time is kept; each finished sample then adds sampleDurationUs, so several
        // frames in one packet get successive timestamps.
        timeUs = pesTimeUs;
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    @Override
    public void consume(ParsableByteArray data) {
        while (data.a() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE:
                    if (findSyncWord(data)) {
                        state = STATE_READING_HEADER;
                        // findSyncWord consumed the two sync bytes, so they are put back at the
                        // front of the scratch array and counted, leaving readBytes to fill
                        // offsets 2 to 127.
                        adtsScratchWrapper.a[0] = (byte) 0x0B;
                        adtsScratchWrapper.a[1] = (byte) 0x77;
                        sampleSize = 2;
                    }
                    break;
                case STATE_READING_HEADER:
                    // False when input ends mid-header; the loop exits and the next consume
                    // resumes filling at the same offset.
                    if (readBytes(data, adtsScratchWrapper.a, HEADER_SIZE)) {
                        parseHeader();
                        // Write the header for raw audio.
                        adtsScratchWrapper.M(0);
                        // The header bytes go out as the start of the sample, so sampleSize, now
                        // 128, already counts them against frameSize.
                        output.sampleData(adtsScratchWrapper, HEADER_SIZE);
                        state = STATE_READING_SAMPLE;
                    }
                    break;
                case STATE_READING_SAMPLE:
                    // Example: frameSize 1000 with 300 bytes available after the header gives
                    // min(300, 872) = 300; a later call supplies the remaining 572.
                    int bytesToRead = Math.min(data.a(), frameSize - sampleSize);
                    output.sampleData(data, bytesToRead);
                    sampleSize += bytesToRead;
                    if (sampleSize == frameSize) {
                        // The reported size is frameSize, matching the header plus body bytes
                        // written for this sample.
                        output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
                        timeUs += sampleDurationUs;
                        state = STATE_FINDING_SAMPLE;
                    }
                    break;
            }
        }
    }

    public final boolean readBytes(ParsableByteArray source, byte[] target, int length) {
        // Copies only what is still missing up to length, starting at offset sampleSize, so
        // repeated calls fill the array piecewise; it returns true once exactly length bytes are
        // present.
        int bytesToRead = Math.min(source.a(), length - sampleSize);
        source.h(target, sampleSize, bytesToRead);
        sampleSize += bytesToRead;
        return (sampleSize == length);
    }

    public final void parseHeader() {
        // Rewinding to bit 0 is needed because the config is read from the start of the header,
        // including the sync bytes.
        adtsScratch.setPosition(0);

        AacUtil.AudioConfig audioConfig = AacUtil.e(adtsScratch);

        // A new Format is built and sent to output only for the first header or when channel
        // count, sample rate or MIME type changes, so a steady stream reports it once.
        if (format == null || audioConfig.channelCount != format.channelCount
                || audioConfig.sampleRate != format.sampleRate
                || audioConfig.mimeType != format.sampleMimeType) {
            format = Format.createAudioSampleFormat(trackId, audioConfig.mimeType, null, Format.NO_VALUE,
                    Format.NO_VALUE, audioConfig.channelCount, audioConfig.sampleRate, null, null, 0, language);
            output.format(format);
        }
        frameSize = audioConfig.frameSize;
        // Uses the rate of the format just checked; for example, 1024 samples at 48000 Hz give
        // 1000000 * 1024 / 48000 = 21333 microseconds, truncated, and the long literal keeps the
        // product from overflowing int.
        sampleDurationUs = 1000000L * audioConfig.sampleCount / format.sampleRate;
    }

    /**
     * Attempts to locate the start of the next audio sample in {@code pesBuffer}.
     *
     */
    public final boolean findSyncWord(ParsableByteArray pesBuffer) {
        // Consumes bytes until the pair is found, so bytes before it are dropped; for 0x0B 0x0B
        // 0x77, the second 0x0B keeps foundSync true and the pair still matches, while running out
        // of input returns false with foundSync possibly left set.
        while (pesBuffer.a() > 0) {
            if (!foundSync) {
                foundSync = pesBuffer.z() == 0x0B;
            } else {
                final int secondByte = pesBuffer.z();
                if (secondByte == 0x77) {
                    foundSync = false;
                    return true;
                }
                foundSync = secondByte == 0x0B;
            }
        }
        return false;
    }

}
