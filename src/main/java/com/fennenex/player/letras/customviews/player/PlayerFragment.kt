package com.fennenex.player.letras.customviews.player

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import unnamed.BasePlayerFragment

/**
 * A player on screen: it follows the player service's facade (song, play state, mode, controls)
 * and hands the taps on its controls to it.
 */
abstract class PlayerFragment : BasePlayerFragment(), PlayerView {

    enum class PlayPauseState { PLAY, PAUSE, DISABLED }

    enum class RepeatState { NO_REPEAT, REPEAT_ALL, REPEAT_CURRENT, DISABLED }

    enum class ShuffleState { ON, OFF, DISABLED }

    abstract fun setSongName(name: String)
    abstract fun setArtistName(name: String)
    abstract fun setPlayPauseState(playPauseState: PlayPauseState)
    abstract fun setForwardEnabled(enabled: Boolean)
    abstract fun onPlayerModeChanged(playerMode: PlayerMode, animate: Boolean)
    abstract fun onShuffleStateChanged(shuffleState: ShuffleState)
    abstract fun onRepeatStateChanged(repeatState: RepeatState)
    abstract fun onPlayerEnabledChanged(enabled: Boolean)
    abstract fun onSkipEnabledChanged(enabled: Boolean)
    abstract fun setAlbumImage(url: String?)
    abstract fun setAlbumBitmap(bitmap: Bitmap?)
    abstract fun showSpotifyNotAllowed()
    abstract fun getVideoView(): FrameLayout
    abstract fun registerPlayerListener()
    abstract fun unregisterPlayerListener()

    private var listenedFacade: PlayerFacade? = null

    private val facadeListener = object : PlayerFacade.PlayerListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlayerMode) {
            if (isFragmentActive) onPlayerModeChanged(playerMode, true)
        }

        override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode) {
            if (isFragmentActive) onRepeatStateChanged(RepeatState.valueOf(repeatMode.name))
        }

        override fun onShuffleChanged(isShuffleEnabled: Boolean) {
            if (isFragmentActive) onShuffleStateChanged(if (isShuffleEnabled) ShuffleState.ON else ShuffleState.OFF)
        }

        override fun onSongChanged(oldSong: BaseSong?, newSong: BaseSong, autoPlay: Boolean) = refresh()

        override fun onSongsRemoved(songsRemoved: List<BaseSong>, currentSongs: List<BaseSong>, currentIndex: Int) = refresh()

        override fun onPlayerPrepared(song: BaseSong?) = refresh()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) = refreshControls()

        override fun onSongLoading(song: BaseSong) = refreshControls()

        override fun onSongPlaying(song: BaseSong) = refreshControls()

        override fun onSongPaused(song: BaseSong) = refreshControls()
    }

    override fun onPlayerServiceAvailable(pService: PlayerService) {
        super.onPlayerServiceAvailable(pService)
        val facade = pService.playerFacade
        if (listenedFacade !== facade) {
            listenedFacade?.removeListener(facadeListener)
            facade.addListener(facadeListener)
            listenedFacade = facade
        }
        registerPlayerListener()
        if (isFragmentActive) updateLayout()
    }

    override fun onPause() {
        listenedFacade?.removeListener(facadeListener)
        listenedFacade = null
        unregisterPlayerListener()
        super.onPause()
    }

    /**
     * Shows the current song, its cover, the play state and the controls the facade allows.
     */
    open fun updateLayout() {
        val facade = playerFacade ?: return
        val context = context ?: return
        val song = facade.currentSong()
        setSongName(song?.getDisplayName(context).orEmpty())
        setArtistName(song?.resolveArtistName(context).orEmpty())
        setAlbumImage(coverUrl(song))
        onPlayerModeChanged(facade.playerMode, false)
        refreshControls()
    }

    fun onPlayPauseClicked() {
        val facade = playerFacade ?: return
        if (!facade.isPlayPauseEnabled() && facade.currentSong()?.isSpotify() == true) {
            showSpotifyNotAllowed()
            return
        }
        facade.handlePlayPauseClickAction()
        refreshControls()
    }

    /** The skip button: on to the next song of the queue. */
    fun rewind() {
        val result = playerFacade?.handleForwardClickAction() ?: return
        if (result == PlayerFacade.ClickActionResult.REQUIRES_SPOTIFY_PREMIUM) showSpotifyNotAllowed()
    }

    override fun updateForAcademyOpened(animate: Boolean) {
        getVideoView().visibility = View.INVISIBLE
    }

    override fun updateForAcademyClosed(animate: Boolean) {
        getVideoView().visibility = View.VISIBLE
    }

    private fun refresh() {
        if (isFragmentActive) updateLayout()
    }

    private fun refreshControls() {
        if (!isFragmentActive) return
        val facade = playerFacade ?: return
        val playing = if (facade.isLoading()) facade.isVideoPlaying() else facade.isPlaying()
        setPlayPauseState(
            when {
                facade.currentSong() == null || !facade.isPlayPauseEnabled() -> PlayPauseState.DISABLED
                playing -> PlayPauseState.PAUSE
                else -> PlayPauseState.PLAY
            }
        )
        setForwardEnabled(facade.isForwardEnabled())
        onPlayerEnabledChanged(facade.isPlayPauseEnabled())
        onSkipEnabledChanged(facade.isForwardEnabled())
    }

    private fun coverUrl(song: BaseSong?): String? =
        song?.getPhoto()?.pathOrImageUrl
            ?: song?.youtubeId?.let { "http://img.youtube.com/vi/%s/0.jpg".format(it) }
}
