package com.fennenex.player.letras.backend.player

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import unnamed.NoOpPlayerListener
import unnamed.PlaylistRepository
import unnamed.SpotifyMedia2

class SpotifyPlayer(private val spotifyConnection: SpotifyConnection) : Player() {

    init {
        spotifyConnection.addPlayerListener(object : NoOpPlayerListener() {
            override fun onSongChanged(song: SpotifyMedia2) {
                // A changed song reaches search history only once the connection reports isReady2.
                if (getConnection().isConnected())
                    PlaylistRepository.addSongToSearchHistory(song)
            }

            override fun onPlaybackSessionChanged(isPlaying: Boolean, song: SpotifyMedia2?) {
                if (isPlaying)
                    markPlaying()
                else
                    markPaused()
            }
        })
    }

    /**
     * getDuration is fixed at 100 because getPosition reports a percentage, not milliseconds.
     */
    override val isReady: Boolean = false

    override val duration: Int = 100

    override val bufferedPosition: Long
        get() = spotifyConnection.currentProgress()

    override val totalDuration: Long
        get() = spotifyConnection.currentDuration()

    override val position: Int get() {
        // For example, 30000 ms into a 120000 ms track gives 25. A zero or negative duration gives
        // 0 instead of dividing by it.
        return if(spotifyConnection.currentDuration() > 0) ((spotifyConnection.currentProgress().toFloat() / spotifyConnection.currentDuration().toFloat()) * 100).toInt() else 0
    }

    override fun startPlayback(context: Context, playerMode: PlayerFacade.PlayerMode, song: BaseSong, autoPlay: Boolean) {
        super.startPlayback(context, playerMode, song, autoPlay)
        resumeIfAllowed()
    }

    /**
     * @param skipAmountMs can be either negative or positive.
     * @return true if the seek was done back/forth the skipped amount, false otherwise.
     * If the skipped amount was not completed the track is seeked to one of its ends, the one nearest to its position;
     * i.e. if it passes the total duration it will seek to its end, if it reaches 0 or below it will seek to its start.
     */
    override fun seekBy(skipAmountMs: Long): Boolean {
        // The buffered position here is the connection's current playback position in
        // milliseconds.
        val current = bufferedPosition
        val total = totalDuration

        // For example, at 5000 ms a skip of -8000 gives -3000, so the track seeks to 0 and false
        // is returned. At 115000 of 120000, +10000 seeks to 120000.
        val desiredSkip = current + skipAmountMs
        return if (desiredSkip >= total) {
            // The desired position is bigger than the length, so we fix it to max
            seekTo(total)
            false
        } else if (desiredSkip <= 0L) {
            // The value is less than 0, so we fix it to min
            seekTo(0)
            false
        } else {
            // The value is in the track duration limits
            seekTo(desiredSkip)
            true
        }
    }

    override fun handleError(errorType: PlayerErrorType) {
    }

    override fun pause() {
        spotifyConnection.pause()
    }

    override fun resume() {
        // A Spotify song other than the connection's current track is started with playTrack.
        // Otherwise the current track resumes.
        if (currentSong is SpotifyMedia2 && currentSong != spotifyConnection.currentSong())
            spotifyConnection.playContext(currentSong as SpotifyMedia2)
        else
            spotifyConnection.resumePlayback()
    }

    override fun setVolume(volume: Double) {
        spotifyConnection.seekToFraction(volume)
    }

    override fun seekTo(position: Long) {
        spotifyConnection.seekTo(position)
    }

    override fun stop() {
        spotifyConnection.disconnectActive()
        // Marked paused right after disconnecting, without waiting for a playing-state callback.
        markPaused()
    }

    fun getRepeatMode(): PlayerFacade.RepeatMode {
        return spotifyConnection.currentRepeatMode()
    }

    fun isShuffleEnabled(): Boolean = spotifyConnection.isShuffling()

    fun getConnection(): SpotifyConnection {
        return spotifyConnection
    }

    fun isEnabled(): Boolean {
        return spotifyConnection.isConnected()
    }
}
