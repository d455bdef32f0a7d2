/*
 * Plays local-file and local-stream songs through one ExoPlayer and turns the engine's state
 * callbacks into the base Player's mark calls. Commands such as pause, resume, seek, stop, volume
 * and song start are posted to the main-thread handler, so they run there in the order they were
 * posted. Getters go through onPlayerThread, which blocks a caller on another thread until the
 * main thread answers. startPlayback posts a stop before it posts prepareAndPlay, so the old media
 * stops before the new source is set. onPlayerStateChanged keeps playbackState, which the duration
 * getter reads so that it returns 0 while idle.
 */
package com.fennenex.player.letras.backend.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.models.media.localstream.LocalStreamSong
import java.util.NoSuchElementException
import java.util.concurrent.FutureTask

/**
 * ExoSongPlayer exposes the Player interface
 */
class ExoSongPlayer(context: Context) : Player(), com.google.android.exoplayer2.Player.Listener {

    // Load percentage reported by the engine, 0 while idle (state 1)
    override val duration: Int
        get() = if (playbackState != 1) onPlayerThread { exoPlayer.bufferedPercentage } else 0

    // Exposes current bufferedPosition
    override val bufferedPosition: Long
        get() = onPlayerThread { exoPlayer.currentPosition }

    // Exposes totalDuration
    override val totalDuration: Long
        get() = onPlayerThread { exoPlayer.duration }

    // Exposes current position as a percentage of the duration
    override val position: Int
        get() = onPlayerThread { if (exoPlayer.duration > 0L) {
            (exoPlayer.currentPosition * 100.0 / exoPlayer.duration).toInt()
        } else {
            // ExoPlayer reports an unknown duration as a non-positive value, so the getter returns
            // 0 instead of dividing; a known duration gives, for example, 30000 ms of 120000 ms →
            // 25.
            0
        } }

    // Never reports ready
    override val isReady: Boolean
        get() = false

    // ExoPlayer instance
    private val exoPlayer: ExoPlayer

    // To detect states
    private var playbackState = 0

    // main application thread handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // Initialize
    init {

        // Track bandwidth
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        // Just TrackSelection
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()

        // Create ExoPlayer with default TrackSelector
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(context, trackSelectionFactory))
            .setBandwidthMeter(bandwidthMeter)
            .build()

        // Add listener
        exoPlayer.addListener(this)
    }

    /**
     * ExoPlayer answers only on its application thread, the main looper it was built on; a read
     * from another thread (a PlayerLoadTask's) runs there and waits for the answer.
     */
    private fun <T> onPlayerThread(read: () -> T): T =
        if (Looper.myLooper() == exoPlayer.applicationLooper) read() else FutureTask(read).also { mainHandler.post(it) }.get()

    // Pause playback and disable autoplay
    override fun pause() {
        mainHandler.post { pauseOnMainThread() }
    }

    /**
     * Clears isAutoPlay as well as playWhenReady, and resume does not set isAutoPlay back.
     */
    private fun pauseOnMainThread() {
        exoPlayer.setPlayWhenReady(false)
        isAutoPlay = false
        markPaused()
    }

    // Resume playback
    override fun resume() {
        mainHandler.post { playOnMainThread() }
    }

    /**
     * Marks playing at once, before the engine has buffered; buffering and ready states arrive
     * separately through onPlayerStateChanged.
     */
    private fun playOnMainThread() {
        exoPlayer.setPlayWhenReady(true)
        markPlaying()
    }

    /**
     * Sets the player volume to [fraction]
     */
    override fun setVolume(fraction: Double) {
        mainHandler.post { exoPlayer.volume = fraction.toFloat() }
    }

    /**
     * Unlike seekTo, this runs on the caller's thread and is not posted. The target scales the
     * engine duration: 0.25 of 200000 ms gives 50000 ms. A negative product, as from an unknown
     * duration, is clamped to 0.
     */
    override fun seekToFraction(fraction: Double) {
        val target = (fraction * exoPlayer.duration).toLong()
        exoPlayer.seekTo(if (target < 0L) 0L else target)
    }

    // Seeks [position]
    override fun seekTo(position: Long) {
        mainHandler.post { seekToPosition(position) }
    }

    private fun seekToPosition(position: Long) {
        // Negative positions become 0, and positions past the end are passed to ExoPlayer
        // unchanged.
        exoPlayer.seekTo(maxOf(position, 0))
    }

    // Stops SongPlayer
    override fun stop() {
        mainHandler.post { resetToStart() }
    }

    private fun resetToStart() {
        exoPlayer.setPlayWhenReady(false)
        exoPlayer.seekTo(0L)
        markPaused()
    }

    override fun startPlayback(context: Context, playerMode: PlayerFacade.PlayerMode, song: BaseSong, playWhenReady: Boolean) {
        // Locking on exoPlayer stops two startPlayback calls from interleaving their posts, so
        // each call's stop and prepare reach the queue without another start's posts between them.
        synchronized(exoPlayer) {
            // Only local and local-stream songs are handled; any other song reports UNKNOWN and
            // returns before the base class or the engine is touched.
            if (song !is LocalSong && song !is LocalStreamSong) {
                listener?.onError(PlayerErrorType.UNKNOWN)
                return
            }

            var url = if (song is LocalSong) song.path else (song as LocalStreamSong).path

            // Stop player
            super.startPlayback(context, playerMode, song, playWhenReady)
            // Posted before prepareAndPlay, so on the main thread the previous media is stopped
            // first.
            mainHandler.post { stopPlayer() }
            val mediaSource: MediaSource

            when (song.source) {
                Media.Source.LOCAL -> {
                    // In LOCAL_MP3 and MEDIA_PLAYER modes the path goes through Uri.encode, which
                    // escapes every character except letters, digits and -_.!~*'(), slashes and
                    // spaces included; other modes parse the raw path.
                    when (playerMode) {
                        PlayerFacade.PlayerMode.LOCAL_MP3 -> url = Uri.encode(url)
                        PlayerFacade.PlayerMode.MEDIA_PLAYER -> url = Uri.encode(url)
                        else -> {}
                    }
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                    mediaSource = ProgressiveMediaSource.Factory(
                        DefaultDataSource.Factory(context, dataSourceFactory),
                        DefaultExtractorsFactory()
                    ).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                }
                Media.Source.LOCAL_STREAM -> {
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                    // A meter separate from the player's own, attached as the transfer listener so
                    // it measures only this stream's transfers.
                    val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
                    mediaSource = ProgressiveMediaSource.Factory(
                        DefaultDataSource.Factory(context, dataSourceFactory).setTransferListener(bandwidthMeter),
                        DefaultExtractorsFactory()
                    ).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                }
                else -> {
                    // Any other source also reports UNKNOWN, but by this point the base
                    // startPlayback has already run and the stop is already posted.
                    listener?.onError(PlayerErrorType.UNKNOWN)
                    return
                }
            }

            mainHandler.post { prepareAndPlay(mediaSource, playWhenReady) }
        }
    }

    private fun stopPlayer() {
        exoPlayer.stop()
    }

    private fun prepareAndPlay(mediaSource: MediaSource, playWhenReady: Boolean) {
        try {
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
        } catch (nse: NoSuchElementException) {
            // The source could not be prepared
            listener?.onError(PlayerErrorType.UNKNOWN)
            return
        }
        // Reached only after a successful prepare. The seek to 0 and then playWhenReady start the
        // new media from its beginning.
        markLoading()
        exoPlayer.seekTo(0L)
        exoPlayer.setPlayWhenReady(playWhenReady)
    }

    /**
     * Reads the position and the duration, each through onPlayerThread, and clamps the target to
     * the range 0 to duration. Example at 10000 ms of 20000 ms: a skip of 15000 seeks to 20000 and
     * returns false, and a skip of 5000 seeks to 15000 and returns true. The result is true only
     * when the target lies strictly inside the track.
     */
    override fun seekBy(skipAmountMs: Long): Boolean {

        var shouldHoldBuff = false
        val currentPosition = bufferedPosition
        val duration = totalDuration

        if ((currentPosition + skipAmountMs) >= duration) {
            seekTo(duration)
        } else if ((currentPosition + skipAmountMs) <= 0) {
            seekTo(0)
        } else {
            shouldHoldBuff = true
            seekTo((currentPosition + skipAmountMs))
        }

        return shouldHoldBuff

    }

    override fun handleError(errorType: PlayerErrorType) {
        // Nothing happens if the bridge has no service or the service has no facade.
        PlayerMediaBridge.instance.service?.playerFacade?.skipToNextSong()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {

        Log.d(TAG, "onPlayerStateChanged: $playWhenReady, $state")

        val lastState = playbackState

        playbackState = state

        when (state) {
            2 -> { // Buffering
                markLoading()
            }
            4 -> { // Ended
                markCompleted()
            }
            3 -> { // When Buffering is finished
                // Ready counts as prepared only when it comes straight from buffering. Going from
                // idle 1 to ready 3, or a repeated ready callback, does nothing here.
                if (lastState == 2) {
                    markPrepared()
                    if (playWhenReady) {
                        resumeIfAllowed()
                    } else if (!playWhenReady) {
                        markPaused()
                    }
                }
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        // Only an unrecognised-format cause maps to SONG_NOT_PLAYABLE; a null error or any other
        // cause maps to UNKNOWN.
        markError(if (error.cause is UnrecognizedInputFormatException) PlayerErrorType.SONG_NOT_PLAYABLE else PlayerErrorType.UNKNOWN)
        Log.w(TAG, "onPlayerError: ${error.message} ${error.cause}")
    }

    companion object {
        private val TAG = ExoSongPlayer::class.java.simpleName
    }

    /**
     * This override and those below only log; they change no state.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        Log.d(TAG, "onLoadingChanged: $isLoading")
    }

    override fun onPlaybackParametersChanged(params: PlaybackParameters) {
        Log.d(TAG, "onPlaybackParametersChanged")
    }

    override fun onTracksChanged(tracks: Tracks) {
        Log.d(TAG, "onTracksChanged")
    }

    override fun onPositionDiscontinuity(reason: Int) {
        Log.d(TAG, "onPositionDiscontinuity")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Log.d(TAG, "onTimelineChanged")
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        Log.d(TAG, "onShuffleModeEnabledChanged")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        Log.d(TAG, "onRepeatModeChanged")
    }
}
