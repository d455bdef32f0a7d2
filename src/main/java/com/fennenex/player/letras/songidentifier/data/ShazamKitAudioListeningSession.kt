/*
 * Records audio from the device's default input on an IO-dispatcher coroutine and passes each
 * filled buffer to a caller's callback as SUCCESS, ending with TIME_OUT, ERROR or a silent stop.
 * One AudioRecord, sized by getMinBufferSize and built at construction, is shared by every listen
 * call, and release frees it for good. state is the stop signal that the read loop checks after
 * each chunk, and listenJob tracks the coroutine that currently owns the recorder. If reads fail
 * before any audio has arrived, the loop restarts itself through listen instead of reporting an
 * error.
 */
package com.fennenex.player.letras.songidentifier.data

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.fennenex.player.letras.songidentifier.data.ShazamKitAudioListeningSession.Companion.ReturnState
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ShazamKitAudioListeningSession(
    private val coroutineScope: CoroutineScope,
    private val maxTimeToListenInMs: Int,
    private val sampleRateInHz: Int,
    private val channelConfig: Int,
    private val audioFormat: Int
) {

    enum class State {
        IDLE, LISTENING
    }

    var state: State = State.LISTENING

    val bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)

    private val recordFormat = AudioFormat.Builder()
        .setChannelMask(channelConfig)
        .setEncoding(audioFormat)
        .setSampleRate(sampleRateInHz)
        .build()

    private val audioSource = MediaRecorder.AudioSource.DEFAULT

    private val audioRecord = AudioRecord.Builder()
        .setAudioSource(audioSource)
        .setAudioFormat(recordFormat)
        .build()

    /**
     * Counts restarts over the instance's whole life; starting at 0, the check errorCount <= 5
     * allows six restarts before failed reads report ERROR.
     */
    private var errorCount = 0

    private var listenJob: Job? = null
    private var hasReceivedAudio = false

    /**
     * The read loop has no suspension point, so cancel alone does not end it; setting IDLE is what
     * makes it break after its next chunk.
     */
    fun stopListening() {
        listenJob?.cancel()
        state = State.IDLE
    }

    fun listen(callback: ((ReturnState, ByteArray?, Int?, Long?) -> Unit)) {
        if (state == State.LISTENING) {
            callback.invoke(ReturnState.ERROR, null, null, null)
        }
        listenJob?.cancel()

        listenJob = coroutineScope.launch(Dispatchers.IO) {
            state = State.LISTENING

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            val bufferBytes: ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

            val startTimeMs = System.currentTimeMillis()

            try {
                audioRecord.startRecording()
                while (true) {
                    val bytesRead = audioRecord.read(bufferBytes, bufferSize)
                    if (bytesRead <= 0) {
                        // Restart listening if no audio has been received yet
                        if (errorCount <= 5 && !hasReceivedAudio) {
                            errorCount++
                            audioRecord.stop()
                            state = State.IDLE
                            // state is set to IDLE first so the restarted call skips its LISTENING
                            // error report; the new call replaces listenJob, which keeps this
                            // job's finally block from releasing the recorder.
                            listen(callback)
                            return@launch
                        } else {
                            callback.invoke(ReturnState.ERROR, null, null, null)
                        }
                        break
                    }
                    // Copies the bytes into a fresh array so the callback keeps them after clear()
                    // resets the direct buffer for the next read.
                    val bytes = ByteArray(bytesRead).also { bufferBytes.get(it) }
                    bufferBytes.clear()
                    val timestamp = System.currentTimeMillis()
                    callback.invoke(
                        ReturnState.SUCCESS,
                        bytes, bytesRead, timestamp
                    )

                    hasReceivedAudio = true

                    // With maxTimeToListenInMs of 10000, a chunk read 10001 ms after the start is
                    // still delivered as SUCCESS, and TIME_OUT follows it.
                    val timeoutExceeded = timestamp - startTimeMs > maxTimeToListenInMs
                    if (timeoutExceeded || state != State.LISTENING) {
                        if (timeoutExceeded) {
                            callback.invoke(ReturnState.TIME_OUT, null, null, null)
                        }
                        break
                    }
                }
                audioRecord.stop()
            } catch (exception: Exception) {
                exception.printStackTrace()
                callback.invoke(ReturnState.ERROR, null, null, null)
            } finally {
                // Runs on every exit path, including cancellation and exceptions, unless a
                // restarted loop has taken over the recorder.
                if (listenJob == coroutineContext[Job]) {
                    release()
                }
            }
        }
    }

    /**
     * An AudioRecord cannot record after release, so this instance cannot listen again once this
     * has run.
     */
    fun release() {
        state = State.IDLE
        audioRecord.release()
    }

    companion object {
        enum class ReturnState {
            SUCCESS, TIME_OUT, ERROR
        }
    }
}
