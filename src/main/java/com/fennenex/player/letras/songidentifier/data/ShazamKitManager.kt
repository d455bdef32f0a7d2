/*
 * Runs one song-recognition attempt with the ShazamKit library. start() marks the manager as
 * listening and fetches a developer token from remote config; a coroutine then builds a catalog
 * and a streaming session, feeds it microphone audio and waits for recognition results. Every
 * outcome (error, no match, time-out, match) first goes through finishListening, so only the first
 * outcome reported while listening changes the state and reaches the listeners. A match also looks
 * up an artist thumbnail through the lyrics API before onMatch is called, and reset() stops the
 * audio and returns to IDLE.
 */
package com.fennenex.player.letras.songidentifier.data

import android.Manifest
import android.util.Log
import com.sytavio.shazamkit.AudioSampleRateInHz
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.protobuf.artist.ArtistList
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.songidentifier.presenter.analytics.SongIdentifierPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import java.util.Locale
import unnamed.ApiCallback
import unnamed.AppContextHolder3
import unnamed.AppRemoteConfigRepository
import kotlinx.coroutines.Dispatchers
import com.sytavio.shazamkit.DeveloperToken
import com.sytavio.shazamkit.DeveloperTokenProvider
import unnamed.IdentifiedSong
import unnamed.ProtoArtistItem
import com.sytavio.shazamkit.RecognitionResult
import com.sytavio.shazamkit.Result2
import com.sytavio.shazamkit.ShazamKitFacade
import unnamed.SongIdentifierResultEvent
import unnamed.Stopwatch

class ShazamKitManager(private val coroutineScope: CoroutineScope) {
    var state: State = State.IDLE
    var listener: Listener? = null
    var resultListener: ResultListener? = null
    private var audioSession: ShazamKitAudioListeningSession? = null

    /**
     * Emits Idle when nothing was running and Cancelled while listening; finished states such as
     * SONG_FOUND emit nothing. Because state becomes IDLE, any result still arriving from a
     * running coroutine is later rejected by finishListening.
     */
    fun reset() {
        when (state) {
            State.IDLE -> {
                resultListener?.onResult(SongIdentifierResultEvent.Idle(SongIdentifierPlatform.SHAZAM_KIT))
            }
            State.LISTENING -> {
                resultListener?.onResult(SongIdentifierResultEvent.Cancelled(SongIdentifierPlatform.SHAZAM_KIT))
            }
            else -> {}
        }

        audioSession?.stopListening()
        state = State.IDLE
    }

    /**
     * Null artist returns null at once. The photo is set only when the search returns exactly one
     * artist, so two matches or an error both give null, and the match is still delivered.
     * getName()!! throws if the artist has no name.
     */
    suspend fun getArtistThumbImage(artistToSearch: Artist2?): Photo? {
        if (artistToSearch == null) return null

        var photo: Photo? = null

        withContext(Dispatchers.IO) {
            val context = AppContextHolder3.appContext
            // Bridges the callback-based API to this suspend function; the isActive checks keep a
            // cancelled or already resumed continuation from being resumed again.
            suspendCancellableCoroutine<Unit> { cont ->
            LetrasApi.getInstance(context) { api -> api.searchArtists(artistToSearch.getName()!!).observeForever(object : ApiCallback<ArtistList> {
                override fun onSuccess(artistList: ArtistList?) {
                    if (artistList != null) {
                        if (artistList.artistsCount == 1) {
                            val item = ProtoArtistItem(artistList.getArtists(0))
                            photo = item.image
                        }
                    }
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onError(error: RetrofitError, statusCode: Int) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }) }
            }
        }

        return photo
    }

    /**
     * Token, then catalog, then audio session, then streaming session, then capture, then result
     * collection; the session is created first because its bufferSize sizes the streaming session.
     */
    private suspend fun initIdentifierStreamingSession(shazamKitToken: String) {
        val shazamKit = ShazamKitFacade

        val developerTokenProvider = object : DeveloperTokenProvider {
            override fun provideDeveloperToken(): DeveloperToken {
                return DeveloperToken(shazamKitToken)
            }
        }

        val catalog = shazamKit.createCatalog(
            developerTokenProvider,
            Locale.getDefault()
        )

        // The 48_000 here matches the SAMPLE_RATE_48000 passed to the streaming session below.
        audioSession = ShazamKitAudioListeningSession(
            coroutineScope,
            20_000,
            48_000,
            16,
            2
        )

        val streamingSession = when (
            val streamingSessionResult = shazamKit.createStreamingSession(
                catalog,
                AudioSampleRateInHz.SAMPLE_RATE_48000,
                audioSession!!.bufferSize
            )
        ) {
            is Result2.Failure -> {
                // Reporting the failure moves the state to ERROR, and the return ends the
                // coroutine before any audio is captured.
                reportError(streamingSessionResult.error.message ?: "null")
                return
            }
            is Result2.Success -> {
                streamingSessionResult.data
            }
        }

        // Stops any capture left running from an earlier session before a new listen starts.
        audioSession?.stopListening()

        // Audio chunks are forwarded only when the data, rate and amplitude are all non-null.
        // TIME_OUT and ERROR stop the capture and report once through finishListening.
        audioSession?.listen { state, byteData, sampleRateInHz, avgAmplitude ->
            when (state) {
                ShazamKitAudioListeningSession.Companion.ReturnState.SUCCESS -> {
                    if (byteData != null && sampleRateInHz != null && avgAmplitude != null) {
                        streamingSession.writeAudio(
                            byteData,
                            sampleRateInHz,
                            avgAmplitude
                        )
                    }
                }

                ShazamKitAudioListeningSession.Companion.ReturnState.TIME_OUT -> {
                    audioSession?.stopListening()
                    reportTimeOut()
                }

                ShazamKitAudioListeningSession.Companion.ReturnState.ERROR -> {
                    audioSession?.stopListening()
                    reportError("AUDIO_LISTENING_SESSION_FAILED")
                }

                else -> Unit
            }
        }

        // collect suspends for as long as the flow emits. Each result stops the capture, and after
        // the first outcome finishListening returns false, so later results are ignored.
        streamingSession.getAudioFlow().collect {
            audioSession?.stopListening()

            when (val response = it) {
                is RecognitionResult.NoMatch -> {
                    reportNoMatch()
                }

                is RecognitionResult.Error -> {
                    reportError(response.exception.errorCode.name)
                }

                is RecognitionResult.Match -> {
                    onSongWasIdentified(response)
                }
            }
        }
    }

    private fun reportError(errorMessage: String) {
        // Does nothing unless still LISTENING, so a late error cannot override an earlier match or
        // a reset.
        if (!finishListening(State.ERROR)) return

        Log.d(TAG, "ShazamKit: Error - $errorMessage")
        Stopwatch.i("SHAZAMKIT", "Error - $errorMessage")
        resultListener?.onResult(SongIdentifierResultEvent.Error(SongIdentifierPlatform.SHAZAM_KIT))
        listener?.onError()
    }

    private fun reportNoMatch() {
        if (!finishListening(State.SONG_NOT_FOUND)) return

        Log.d(TAG, "ShazamKit: NoMatch")
        Stopwatch.i("SHAZAMKIT", "Não identificou a música")
        resultListener?.onResult(SongIdentifierResultEvent.SongNotFound(SongIdentifierPlatform.SHAZAM_KIT))
        listener?.onNoMatch()
    }

    private fun reportTimeOut() {
        if (!finishListening(State.TIME_OUT)) return

        Log.d(TAG, "ShazamKit: TimeOut")
        Stopwatch.i("SHAZAMKIT", "Tempo limite de escuta excedido")
        resultListener?.onResult(SongIdentifierResultEvent.TimeOut(SongIdentifierPlatform.SHAZAM_KIT))
        // A time-out is reported to the listener as onNoMatch, while resultListener still receives
        // a distinct TimeOut event.
        listener?.onNoMatch()
    }

    @Synchronized
    private fun finishListening(outcome: State): Boolean {
        if (state != State.LISTENING) return false
        state = outcome
        return true
    }

    private suspend fun onSongWasIdentified(result: RecognitionResult.Match) {
        if (!finishListening(State.SONG_FOUND)) return

        // Only the first media item is used; an empty list would make first() throw.
        val identifiedSong = result.mediaItems.first()

        val media = IdentifiedSong(
            identifiedSong.imageUrl,
            identifiedSong.title,
            identifiedSong.artist
        )

        Log.d(TAG, "ShazamKit: Match")
        resultListener?.onResult(SongIdentifierResultEvent.SongFound(SongIdentifierPlatform.SHAZAM_KIT))
        Stopwatch.i("SHAZAMKIT", "Encontrou ${identifiedSong.title} - ${identifiedSong.artist}")

        // The thumbnail is fetched before onMatch, so the listener receives the artist with its
        // thumbnail already set or set to null.
        val artist = media.media
        if (artist != null) {
            val retrievedThumbnail = getArtistThumbImage(media.media)
            artist.thumbnail = retrievedThumbnail
        }

        listener?.onMatch(media)
    }

    fun start() {
        if (listener == null) {
            Log.w(TAG, "start: a listener must be set before trying to start the recording")
        }

        // A second start() while listening is ignored. start() is accepted again only from any
        // state other than LISTENING.
        if (state == State.LISTENING) return

        // Set before the token fetch so that the failure path's reportError passes finishListening
        // and moves the state to ERROR.
        state = State.LISTENING

        fun onFail() {
            reportError("FAILED_TO_FETCH_SHAZAM_KIT_TOKEN")
        }

        AppRemoteConfigRepository.getOrCreate().
        fetchShazamKitToken { isSuccessful, shazamKitToken ->
            when {
                // A successful callback with a null token is treated as a failure.
                isSuccessful && shazamKitToken != null -> {
                    coroutineScope.launch {
                        initIdentifierStreamingSession(shazamKitToken = shazamKitToken)
                    }
                }
                else -> {
                    onFail()
                }
            }
        }

    }

    interface Listener {
        fun onMatch(media: BaseSong?)
        fun onError()
        fun onNoMatch()
    }

    interface ResultListener {
        fun onResult(songIdentifierResultEvent: SongIdentifierResultEvent)
    }

    /**
     * reset() distinguishes only IDLE and LISTENING; the other four are outcomes written by
     * finishListening.
     */
    enum class State {
        IDLE,
        LISTENING,
        TIME_OUT,
        ERROR,
        SONG_FOUND,
        SONG_NOT_FOUND,
    }

    companion object {
        private val TAG: String = ShazamKitManager::class.java.simpleName
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * The RECORD_AUDIO permission that callers can request before starting audio capture.
         */
        val permissions get() = REQUIRED_PERMISSIONS
    }
}
