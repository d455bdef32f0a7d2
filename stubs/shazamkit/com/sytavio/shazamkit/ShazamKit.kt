/*
 * Stand-in for the ShazamKit song-recognition SDK (not served by any registry here). It keeps the
 * SDK's calls that the app makes (catalog, streaming session, match / no-match / error results) and
 * does the recognition itself on this machine: the audio written to a session is reduced to an
 * energy envelope and compared, by normalized cross-correlation, with the reference recordings that
 * the caller put into the catalog (ShazamKitFacade.addReference), and those of the data folder named by the
 * system property `shazamkit.catalog` (its catalog.json lists title, artist and recording, a sound file).
 * Nothing matches an empty catalog.
 */
package com.sytavio.shazamkit

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import kotlin.math.sqrt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

enum class AudioSampleRateInHz(val hz: Int) {
    SAMPLE_RATE_16000(16_000), SAMPLE_RATE_32000(32_000), SAMPLE_RATE_44100(44_100), SAMPLE_RATE_48000(48_000)
}

class DeveloperToken(val token: String)

interface DeveloperTokenProvider {
    fun provideDeveloperToken(): DeveloperToken
}

sealed class Result2<out T> {
    class Success<T>(val data: T) : Result2<T>()
    class Failure(val error: ShazamKitException) : Result2<Nothing>()
}

enum class ErrorCode { INVALID_DEVELOPER_TOKEN, INVALID_AUDIO, MATCH_FAILED }

class ShazamKitException(val errorCode: ErrorCode, message: String) : Exception(message)

class MediaItem(val title: String?, val artist: String?, val imageUrl: String?)

sealed class RecognitionResult {
    object NoMatch : RecognitionResult()
    class Match(val mediaItems: List<MediaItem>) : RecognitionResult()
    class Error(val exception: ShazamKitException) : RecognitionResult()
}

/** Reference songs that a session matches against, each as 16-bit little-endian mono PCM. */
class Catalog(internal val tokenProvider: DeveloperTokenProvider, val locale: Locale) {
    internal val references = ArrayList<Pair<MediaItem, FloatArray>>()
}

/**
 * Collects the written audio; once [SECONDS_TO_MATCH] seconds have arrived it answers once with
 * the best reference whose envelope correlates by at least [MIN_CORRELATION], or NoMatch.
 */
class StreamingSession internal constructor(private val catalog: Catalog, private val sampleRateInHz: Int) {
    private val results = Channel<RecognitionResult>(Channel.UNLIMITED)
    private val samples = ArrayList<Short>()
    private var answered = false

    fun writeAudio(data: ByteArray, meaningfulLengthInBytes: Int, timestampInMs: Long) {
        if (answered) return
        var i = 0
        while (i + 1 < meaningfulLengthInBytes) {
            samples.add(((data[i].toInt() and 0xFF) or (data[i + 1].toInt() shl 8)).toShort())
            i += 2
        }
        if (samples.size >= sampleRateInHz * SECONDS_TO_MATCH) {
            answered = true
            results.trySend(match(envelope(samples.toShortArray(), sampleRateInHz)))
        }
    }

    fun getAudioFlow(): Flow<RecognitionResult> = results.receiveAsFlow()

    private fun match(query: FloatArray): RecognitionResult {
        var best: MediaItem? = null
        var bestScore = MIN_CORRELATION
        for ((item, reference) in catalog.references) {
            val score = bestCorrelation(query, reference)
            if (score >= bestScore) { best = item; bestScore = score }
        }
        return best?.let { RecognitionResult.Match(listOf(it)) } ?: RecognitionResult.NoMatch
    }

    companion object {
        const val SECONDS_TO_MATCH = 3
        const val MIN_CORRELATION = 0.9
    }
}

object ShazamKitFacade {
    private const val FRAMES_PER_SECOND = 10
    private val references = ArrayList<Pair<MediaItem, FloatArray>>()

    /** Adds a reference song, given as 16-bit mono PCM at [sampleRateInHz], to every catalog made later. */
    fun addReference(item: MediaItem, pcm: ShortArray, sampleRateInHz: Int) {
        references.add(item to envelope(pcm, sampleRateInHz))
    }

    fun clearReferences() = references.clear()

    fun createCatalog(developerTokenProvider: DeveloperTokenProvider, locale: Locale): Catalog =
        Catalog(developerTokenProvider, locale).also { it.references.addAll(references); it.references.addAll(dataFolderSongs()) }

    /** The reference songs of the data folder that `shazamkit.catalog` names, none without it. */
    private fun dataFolderSongs(): List<Pair<MediaItem, FloatArray>> {
        val folder = System.getProperty("shazamkit.catalog") ?: return emptyList()
        val songs = org.json.JSONArray(File(folder, "catalog.json").readText())
        return (0 until songs.length()).map { i ->
            val song = songs.getJSONObject(i)
            val source = AudioSystem.getAudioInputStream(File(folder, song.getString("recording")))
            val rate = source.format.sampleRate
            val bytes = AudioSystem.getAudioInputStream(AudioFormat(rate, 16, 1, true, false), source).readAllBytes()
            val pcm = ShortArray(bytes.size / 2).also { ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
            MediaItem(song.getString("title"), song.getString("artist"), null) to envelope(pcm, rate.toInt())
        }
    }

    fun createStreamingSession(catalog: Catalog, sampleRate: AudioSampleRateInHz, readBufferSize: Int): Result2<StreamingSession> {
        if (catalog.tokenProvider.provideDeveloperToken().token.isBlank()) {
            return Result2.Failure(ShazamKitException(ErrorCode.INVALID_DEVELOPER_TOKEN, "The developer token is empty"))
        }
        if (readBufferSize <= 0) {
            return Result2.Failure(ShazamKitException(ErrorCode.INVALID_AUDIO, "Invalid read buffer size $readBufferSize"))
        }
        return Result2.Success(StreamingSession(catalog, sampleRate.hz))
    }

    internal fun frameSize(sampleRateInHz: Int) = sampleRateInHz / FRAMES_PER_SECOND
}

/** Root-mean-square energy of each tenth of a second. */
internal fun envelope(pcm: ShortArray, sampleRateInHz: Int): FloatArray {
    val frame = ShazamKitFacade.frameSize(sampleRateInHz)
    return FloatArray(pcm.size / frame) { f ->
        var sum = 0.0
        for (i in f * frame until (f + 1) * frame) sum += pcm[i].toDouble() * pcm[i]
        sqrt(sum / frame).toFloat()
    }
}

/** Highest Pearson correlation of the query envelope against every offset of the reference. */
internal fun bestCorrelation(query: FloatArray, reference: FloatArray): Double {
    if (query.isEmpty() || reference.size < query.size) return 0.0
    var best = 0.0
    for (offset in 0..reference.size - query.size) {
        val qMean = query.average()
        var rMean = 0.0
        for (i in query.indices) rMean += reference[offset + i]
        rMean /= query.size
        var num = 0.0; var qv = 0.0; var rv = 0.0
        for (i in query.indices) {
            val q = query[i] - qMean; val r = reference[offset + i] - rMean
            num += q * r; qv += q * q; rv += r * r
        }
        // A flat envelope (silence, a steady tone) carries nothing to compare.
        if (qv == 0.0 || rv == 0.0) continue
        best = maxOf(best, num / sqrt(qv * rv))
    }
    return best
}
