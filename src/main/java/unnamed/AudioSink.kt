package unnamed

/**
 * Simple interface for writing audio into a sink.
 */
interface AudioSink {
    /**
     * Imposes a new chunk of audio data.
     *
     * @param audioData            Byte container of audio data.
     * @param meaningfulLengthInBytes    The number of meaningful bytes in the audioData container.
     * @param timestampInMs        The estimated instant at which this chunk of data started being captured,
     * in milliseconds according to the device clock.
     */
    fun writeAudio(
        audioData: ByteArray,
        meaningfulLengthInBytes: Int,
        timestampInMs: Long
    )

    /**
     * Exposes the written audio as a flow of events for consumers.
     */
    fun audioFlow(): SuspendFlow<AudioEvent>
}
