/*
 * Runs one audio recognition session, sending signatures of growing length under a single tag id
 * until the service gives a final answer. progressiveResult starts the loop in
 * recognizeProgressively, then turns the last response and its signature into a finished
 * MatchResult or a pause. recognizeProgressively picks the next signature length from each
 * response, and shouldRetry decides whether that request is sent.
 */
package unnamed

import android.util.Log
import unnamed.ShazamKitResult.Failure
import unnamed.ShazamKitResult.Success

/**
 * catalog.start is the signature length used to retry a retryable error that came back from a
 * shorter request.
 */
internal class ServiceRetryMatcher(
        private val signatureGenerator: SignatureGenerator,
        private val recognitionUseCase: RecognitionUseCase,
        private val mapResponseToMatchResult: (RecognitionResult, Signature) -> MatchResult,
        private val mapRecognitionErrorToShazamKitMatchException: (RecognitionFailure) -> MatchErrorException,
        private val tagIdGenerator: TagIdGenerator,
        private val catalog: SignatureDurationRange
) : RetryMatcher {

    override suspend fun progressiveResult(minAudioMs: Long): ProgressiveResult {
        // Every request sent during this call carries this one tag id, including retries.
        val tagId = tagIdGenerator.generate()
        return recognizeProgressively(minAudioMs, tagId).let { (result, signature) ->
            when (result) {
                is Failure -> MatchResult
                        .Error(mapRecognitionErrorToShazamKitMatchException(result.error), signature)
                        .also { logResult(it) }
                        .let {
                            ProgressiveResult.Finished(it)
                        }
                is Success -> {
                    // A nonzero intermission means recording should pause: 3 seconds becomes
                    // Paused(3000, retryMs), and a zero intermission ends the session with the
                    // mapped result.
                    when (val intermission = result.value.recordingIntermissionInSeconds) {
                        0 -> mapResponseToMatchResult(result.value, signature)
                                .also { logResult(it) }
                                .let {
                                    ProgressiveResult.Finished(it)
                                }
                        else -> (intermission * 1000L)
                                .also { if (DebugLog.enabled) { Log.i("ShazamKit", "Recognition paused for ${it}ms.") } }
                                .let {
                                    ProgressiveResult.Paused(it, result.value.retryMs)
                                }
                    }
                }
            }
        }
    }

    // Generates a signature and sends the request, repeating it with a longer signature while the service
    // asks for a retry or a retryable error occurs before the catalog's minimum signature length is reached.
    private suspend fun recognizeProgressively(minAudioMs: Long, tagId: TagId): Pair<ShazamKitResult<RecognitionFailure, RecognitionResult>, Signature> {
        var requestAudioMs = minAudioMs
        if (DebugLog.enabled) { Log.i("ShazamKit", "Waiting for at least ${requestAudioMs}ms of audio.") }
        var signature = signatureGenerator.generate(requestAudioMs)
        if (DebugLog.enabled) { Log.i("ShazamKit", "Request with a signature of ${signature.durationInMs}ms.") }
        var recognition = recognitionUseCase.recognize(signature, tagId)
        while (true) {
            val (retry, newRequestLengthMs) = when (recognition) {
                is Failure -> {
                    if (DebugLog.enabled) { Log.i("ShazamKit", recognition.error.asRecognitionFailureLogMessage()) }
                    // A retryable failure is retried at catalog.start only when the current
                    // request was shorter. For example, with minAudioMs 3000 and start 5000 the
                    // second request uses 5000 ms, and a later failure stops the loop because 5000
                    // is not below 5000.
                    if (recognition.error.retryable && requestAudioMs < catalog.start) {
                        true to catalog.start
                    } else {
                        false to 0L
                    }
                }
                is Success -> true to (recognition.value.retryMs ?: 0L)
            }
            // For a success, retryMs (or 0 when absent) becomes the next length, but retry here
            // only means a length was chosen. shouldRetry still decides whether a new request is
            // made.
            if (retry) {
                requestAudioMs = newRequestLengthMs
                if (shouldRetry(recognition)) {
                    if (DebugLog.enabled) { Log.i("ShazamKit", "Waiting for at least ${requestAudioMs}ms of audio.") }
                    signature = signatureGenerator.generate(requestAudioMs)
                    if (DebugLog.enabled) { Log.i("ShazamKit", "Request with a signature of ${signature.durationInMs}ms.") }
                    recognition = recognitionUseCase.recognize(signature, tagId)
                    continue
                }
            }
            // Reached once no further request is sent, so the response is paired with the
            // signature that produced it, and progressiveResult reports that signature.
            return recognition to signature
        }
    }

    private fun logResult(result: MatchResult) {
        if (DebugLog.enabled) {
            // Covers all three MatchResult kinds, and a match whose title is null shows as an
            // empty string.
            val message = when (result) {
                is MatchResult.Match -> "Match: ${result.items.joinToString(",") { it.title ?: "" }}"
                is MatchResult.NoMatch -> "No Match"
                is MatchResult.Error -> "Error"
            }
            Log.i("ShazamKit", "Recognition terminated with $message.")
        }
    }

    // A successful response is retried only when it has no matches, no intermission and a positive retry time.
    private fun shouldRetry(result: ShazamKitResult<RecognitionFailure, RecognitionResult>): Boolean =
            if (result is Failure) {
                // For a failure, retryability alone decides here, since recognizeProgressively has
                // already applied the length check.
                result.error.retryable
            } else {
                val value = (result as Success).value
                value.recordingIntermissionInSeconds == 0 &&
                        value.retryMs?.let { it > 0 } == true &&
                        value.matches.isEmpty()
            }
}
