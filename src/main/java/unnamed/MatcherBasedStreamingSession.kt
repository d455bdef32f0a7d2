/*
 * Runs a streaming audio-matching session. writeAudio copies each chunk into a slot of a ring
 * buffer that is shared with a RingBufferReader inside the signature producer. audioFlow
 * repeatedly awaits results from the matcher, filters matches, emits them, and adds any results
 * from a per-match timeline. It also merges in errors that writeAudio raises directly. The
 * companion's create builds the whole chain (signature generator, ring buffer, producer, remote
 * recognition client, retry matcher), and it accepts only a DeveloperCatalog.
 */
package unnamed

import android.util.Log
import com.sytavio.shazamkit.AudioSampleRateInHz
import com.sytavio.shazamkit.InternalError
import com.sytavio.shazamkit.MatchError
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.Dispatchers

public class MatcherBasedStreamingSession(
    private val catalog: TimeRange,
    private val ringBuffer: RingBuffer<RingBufferEntry>,
    private val arrayCopyUtil: ArrayCopyUtil,
    private val signatureProducer: SignatureProducer,
    private val streamingSessionMatcher: StreamingSessionMatcher,
    private val timelineFactory: (MatchResult.Match) -> TimelineSource,
    private val filterTimeRangedMatch: (MatchResult.Match) -> MatchResult.Match,
    private val filterFrequencySkewedMatch: (MatchResult.Match) -> MatchResult.Match,
) : AudioSink {
    /**
     * Holds errors raised synchronously by writeAudio. With replay 0, tryEmit drops the value when
     * nobody is collecting. When the single extra slot is already full, the newest value is
     * dropped, so writeAudio never suspends.
     */
    private val resultsChannel = MutableSharedFlow<MatchResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    override val audioFlow: Flow<MatchResult>
        get() {
            // Each access to audioFlow creates its own flow and its own handle for the current
            // timeline job.
            var delayedResultJob: Job? = null
            val progressiveResultsFlow = channelFlow {
                // Yields once so other coroutines can run before the first, possibly long, await.
                yield()
                var matchResult: MatchResult = streamingSessionMatcher.awaitMatch()
                while (true) {
                    // Cancels the previous match's timeline so its delayed results stop once a
                    // newer result arrives.
                    delayedResultJob?.cancel()
                    // Captures the current result in a val, because matchResult is reassigned
                    // before the launched coroutine reads it.
                    val resultToBeDelayed = matchResult
                    // The timeline receives the match before the two filters run, while the direct
                    // send below uses the filtered copy.
                    delayedResultJob = launch {
                        if (resultToBeDelayed is MatchResult.Match) {
                            timelineFactory.invoke(resultToBeDelayed)
                                .flow()
                                .collect {
                                    if (DebugFlags.ENABLED) {
                                        Log.i("ShazamKit", "Delayed MatchResult")
                                    }
                                    send(it)
                                }
                        }
                    }
                    if (matchResult is MatchResult.Match) {
                        // Applies the time-range filter first, then passes its output to the
                        // frequency-skew filter.
                        matchResult = filterFrequencySkewedMatch(filterTimeRangedMatch(matchResult))
                    }
                    send(matchResult)

                    // Resets the producer after every emitted result and before awaiting the next
                    // one. The loop ends only when the collector cancels the channelFlow.
                    signatureProducer.reset()
                    yield()
                    matchResult = streamingSessionMatcher.awaitMatch()
                }
            }

            // Collects both sources concurrently, so the direct errors and the matcher results
            // interleave in arrival order.
            return listOf(resultsChannel, progressiveResultsFlow).asFlow().flattenMerge(2)
        }

    override fun writeAudio(audioData: ByteArray, length: Int, timestamp: Long) {
        // An empty array is reported as a PROVIDED_EMPTY_AUDIO_DATA error and is not written to
        // the buffer.
        if (audioData.isEmpty()) {
            resultsChannel.tryEmit(
                MatchResult.Error(
                    MatchErrorException(
                        matchError = MatchError.PROVIDED_EMPTY_AUDIO_DATA,
                        cause = null,
                    ),
                    null,
                )
            )
            return
        }
        // Claims the next slot number atomically, so concurrent writers get distinct indices.
        val index = ringBuffer.counter.getAndIncrement()
        try {
            ringBuffer[index].let {
                // Copies the first length bytes into the slot's own buffer, so the caller may
                // reuse audioData afterwards.
                arrayCopyUtil.copy(
                    src = audioData,
                    srcOffset = 0,
                    dst = it.buffer,
                    dstOffset = 0,
                    length = length,
                )
                it.length = length
                it.timestamp = timestamp
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that was cleared when InterruptedException was thrown.
            Thread.currentThread().interrupt()
        } finally {
            // Releases the buffer whether or not the copy succeeded.
            ringBuffer.release()
        }
        signatureProducer.setListening(false)
    }

    /**
     * Stops the signature producer that this session shares with its matcher.
     */
    fun finalize() {
        signatureProducer.shutdown()
    }

    public companion object {
        internal suspend fun create(
            catalog: TimeRange,
            sampleRate: AudioSampleRateInHz,
            bufferSizeSeconds: Int,
        ): Result2<ShazamKitException, AudioSink> {
            // Builds the signature generator on the Default dispatcher. A failure is returned
            // unchanged.
            val signatureGeneratorResult = withContext(Dispatchers.Default) {
                createSignatureGenerator(sampleRate)
            }

            when (signatureGeneratorResult) {
                is Result2.Failure -> return signatureGeneratorResult
                is Result2.Success -> Unit
            }

            val signatureGenerator = (signatureGeneratorResult as Result2.Success).value

            // Example: at 48000 Hz, 48000 * 3 * 2 = 288000; with bufferSizeSeconds = 2, maxSize is
            // 144000. A bufferSizeSeconds of 0 throws inside runCatching and is reported as a
            // loading error.
            val ringbufferLength = sampleRate.value * 3 * 2
            val ringBufferResult = runCatching {
                withContext(Dispatchers.Default) {
                    RingBuffer(
                        factory = { RingBufferEntry(bufferSizeSeconds) },
                        maxSize = ringbufferLength / bufferSizeSeconds,
                    )
                }
            }

            ringBufferResult.exceptionOrNull()?.let { Logger.log(it) }
            val ringBufferError = ringBufferResult.exceptionOrNull()
            if (ringBufferError != null) {
                // Only an OutOfMemoryError maps to OUT_OF_MEMORY. Every other throwable maps to
                // ERROR_LOADING_SHAZAM_CORE.
                val internalError = if (ringBufferError is OutOfMemoryError) {
                    InternalError.OUT_OF_MEMORY
                } else {
                    InternalError.ERROR_LOADING_SHAZAM_CORE
                }
                return Result2.Failure(ShazamKitException(internalError, ringBufferError))
            }

            // Marks the buffer active, restarts slot numbering at 0 to match getAndIncrement in
            // writeAudio, and bumps the generation.
            ringBufferResult.getOrThrow().let {
                it.active = true
                it.counter.set(0)
                it.generation++
            }

            // A single thread runs the producer's work, so entries are read by one thread.
            val audioConsumer = Executors.newSingleThreadExecutor()
            val producer = SignatureProducerImpl(
                executorService = audioConsumer,
                signatureGenerator = signatureGenerator,
                ringBufferReader = RingBufferReader(ringBufferResult.getOrThrow()),
                catalog = catalog,
            )
            (catalog as? InitializableCatalog)?.initialize()

            // Throws instead of returning a Failure, so callers see an exception rather than a
            // Result2. Past this check, the catalog is smart-cast to DeveloperCatalog, which
            // supplies the token provider and the locale.
            if (catalog !is DeveloperCatalog) {
                throw UnsupportedCatalogException("Unsupported Catalog")
            }
            val connection = RetrofitBasedRemoteRecognitionClient(
                baseUrlProvider = BaseUrlProviderImpl(),
                tokenProvider = catalog.developerTokenProvider,
                shazamCoreHttpHeaders = RequestFactory(
                    deviceConfiguration = DeviceConfiguration(DeviceInfoSource, catalog.locale),
                    defaultDeviceInfo = DeviceInfoFactory.create(),
                ),
                nullProvider = NullProvider,
            )
            val dataSource = RemoteRecognitionUseCase(
                remoteRecognitionServiceClient = connection,
                responseMapper = ResponseMapper(ResponseMapping),
                externalErrorMapping = ErrorMapping,
            )
            // Pairs the signature generator with the remote data source to turn signatures into
            // results.
            val service = ServiceRetryMatcher(
                signatureGenerator = signatureGenerator,
                remoteRecognitionDataSource = dataSource,
                recognitionResultMapper = RecognitionResultMapper(
                    logger = RecognitionLogger(),
                ),
                externalErrorMapping = ExternalErrorMapping,
                matching = Matching,
                catalog = catalog,
            )
            // Provides the awaitMatch calls that audioFlow loops on, using the same producer that
            // the session resets.
            val matcher = MatchedRecognition(
                catalog = catalog,
                matcher = service,
                signatureProducer = producer,
                default = Dispatchers.Default,
            )
            val streamingSession = MatcherBasedStreamingSession(
                catalog = catalog,
                ringBuffer = ringBufferResult.getOrThrow(),
                arrayCopyUtil = DefaultArrayCopyUtil,
                signatureProducer = producer,
                streamingSessionMatcher = matcher,
                timelineFactory = TimelineFactoryImpl(),
                filterTimeRangedMatch = FilterTimeRanged(TimeProvider()),
                filterFrequencySkewedMatch = FilterFrequencySkewed(TimeProvider()),
            )

            return Result2.Success(streamingSession)
        }
    }
}
