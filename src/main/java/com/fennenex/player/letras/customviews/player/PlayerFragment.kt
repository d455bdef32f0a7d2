/*
 * Ties a player screen to the player service's PlayerFacade. When the service becomes available,
 * one listener is registered on the facade, and onPause removes it. Facade events either rebuild
 * the whole layout (song, cover, mode) through schedulePlayerSync or only recompute the controls,
 * and both paths do nothing while the fragment is inactive. Subclasses draw the views by
 * overriding two sets of open hooks, where each mini-player hook hands on to its full-player
 * counterpart by default. Button taps go back to the facade's click handlers, and a premium
 * message shows when the facade answers that Spotify Premium is required.
 */
package com.fennenex.player.letras.customviews.player

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController
import unnamed.BasePlayerFragment

/**
 * A player on screen: it follows the player service's facade (song, play state, mode, controls)
 * and hands the taps on its controls to it.
 */
abstract class PlayerFragment : BasePlayerFragment(), PlayerView {

    /**
     * DISABLED is chosen when there is no song or play/pause is not allowed. PAUSE is chosen while
     * a song plays, so the button offers to pause it.
     */
    enum class PlayPauseState { PLAY, PAUSE, DISABLED }

    enum class RepeatState { OFF, ALL, ONE, DISABLED }

    enum class ShuffleState { ON, OFF, DISABLED }

    abstract fun setArtistName(name: String)

    // The mini player's names for these hooks; by default each hands on to the full player's name below.
    open fun setSongName(name: String) = setTitle(name)
    open fun setPlayPauseState(playPauseState: PlayPauseState) = applyPlayPauseState(playPauseState)
    open fun setForwardEnabled(enabled: Boolean) = applyControlsEnabled(enabled)
    open fun onPlayerModeChanged(playerMode: PlayerMode, animate: Boolean) = applyPlayerMode(playerMode, animate)
    open fun onShuffleStateChanged(shuffleState: ShuffleState) = applyShuffleState(shuffleState)
    open fun onRepeatStateChanged(repeatState: RepeatState) = applyRepeatState(repeatState)
    open fun onPlayerEnabledChanged(enabled: Boolean) {}
    open fun onSkipEnabledChanged(enabled: Boolean) {}
    open fun setAlbumImage(url: String?) = showCoverUrl(url)
    open fun setAlbumBitmap(bitmap: Bitmap?) = showCoverBitmap(bitmap)
    open fun showSpotifyNotAllowed() = showPremiumRequiredMessage()
    open fun getVideoView(): FrameLayout? = getPlayerContainer()
    open fun registerPlayerListener() = bindPlayerViews()
    open fun unregisterPlayerListener() = resetPlayerViews()

    // The full player's names for the same hooks.
    open fun setTitle(name: String) {}
    open fun applyPlayPauseState(playPauseState: PlayPauseState) {}
    open fun applyControlsEnabled(enabled: Boolean) {}
    open fun applySeekEnabled(enabled: Boolean) {}
    open fun applyPlayerMode(playerMode: PlayerMode, playerModeChanged: Boolean) {}
    open fun applyShuffleState(shuffleState: ShuffleState) {}
    open fun applyRepeatState(repeatState: RepeatState) {}
    open fun applyFavoriteState(isFavorite: Boolean) {}
    open fun showCoverUrl(url: String?) {}
    open fun showCoverBitmap(bitmap: Bitmap?) {}
    open fun showPremiumRequiredMessage() {}
    open fun getPlayerContainer(): FrameLayout? = null
    open fun bindPlayerViews() {}
    open fun resetPlayerViews() {}

    /** Brings the views up to the player's state. */
    open fun schedulePlayerSync() = updateLayout()

    /** No song source is playing: the screen shows the lyrics alone. */
    fun isLyricsMode(): Boolean = playerFacade?.playerMode?.let { it == PlayerMode.NONE } ?: true

    /**
     * Records which facade facadeListener is registered on, so a later service callback knows
     * whether to move the listener and onPause knows what to remove it from.
     */
    private var listenedFacade: PlayerFacade? = null

    /**
     * Mode, repeat and shuffle events update only their own control. Song, removal and prepared
     * events rebuild the layout, and play-state and loading events only recompute the controls.
     * Each path does nothing while the fragment is inactive.
     */
    private val facadeListener = object : PlayerFacade.PlayerListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlayerMode) {
            if (isFragmentActive) onPlayerModeChanged(playerMode, true)
        }

        override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode) {
            if (isFragmentActive) onRepeatStateChanged(repeatState(repeatMode))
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
        // Identity check: the same facade delivered twice keeps a single registration. A different
        // facade first takes the listener off the old one.
        if (listenedFacade !== facade) {
            listenedFacade?.removeListener(facadeListener)
            facade.addListener(facadeListener)
            listenedFacade = facade
        }
        // Subclass binding runs on every availability callback, even when the facade is unchanged.
        registerPlayerListener()
        if (isFragmentActive) schedulePlayerSync()
    }

    override fun onPause() {
        // Clearing listenedFacade lets the next onPlayerServiceAvailable register again, since
        // null never matches the service's facade.
        listenedFacade?.removeListener(facadeListener)
        listenedFacade = null
        unregisterPlayerListener()
        super.onPause()
    }

    /**
     * Shows the current song, its cover, the play state and the controls the facade allows.
     */
    open fun updateLayout() {
        // Returns early without a facade, or while the fragment has no context, because the
        // display names need a Context.
        val facade = playerFacade ?: return
        val context = context ?: return
        val song = facade.currentSong()
        // orEmpty blanks the title and artist when no song is current, so the previous song's
        // names do not linger.
        setSongName(song?.getDisplayName(context).orEmpty())
        setArtistName(song?.resolveArtistName(context).orEmpty())
        setAlbumImage(coverUrl(song))
        // A full refresh applies the mode without animation; mode changes from the listener pass
        // true.
        onPlayerModeChanged(facade.playerMode, false)
        refreshControls()
    }

    /** The lyrics screen's song controller while it shows a song that the player isn't playing (its read mode). */
    private fun readModeController(): LyricsActivitySongController? =
        (activity as? LyricsActivitySongController.ControllerProvider)?.getController()
            ?.takeIf { it.showingState is LyricsActivitySongController.ShowingState.TrackingState }

    /** In the lyrics screen's read mode, play plays the song shown from the user's default source. */
    fun onPlayPauseClicked() {
        val facade = playerFacade ?: return
        // In read mode the controller plays the song on screen, or else its current song, and the
        // facade's play/pause is skipped. If neither song exists, the tap does nothing.
        readModeController()?.let { controller ->
            (controller.showingState.song ?: controller.currentSong())?.let { controller.onReadOnlyModePlayButtonClicked(requireActivity(), facade, it) }
            return
        }
        // Only a Spotify song whose play/pause the facade disallows gets the premium message;
        // other disabled songs still reach the facade's handler.
        if (!facade.isPlayPauseEnabled() && facade.currentSong()?.isSpotify() == true) {
            showSpotifyNotAllowed()
            return
        }
        facade.handlePlayPauseClickAction()
        // The controls are recomputed right after the tap, as well as on the facade's later
        // play-state events.
        refreshControls()
    }

    /** The skip button: on to the next song of the queue. */
    fun forward() {
        // A null facade ends the method. Only a REQUIRES_SPOTIFY_PREMIUM result leads to a
        // message; the other results need nothing here.
        val result = playerFacade?.handleForwardClickAction() ?: return
        if (result == PlayerFacade.ClickActionResult.REQUIRES_SPOTIFY_PREMIUM) showSpotifyNotAllowed()
    }

    // The full player's forward button.
    fun onForwardClicked() = forward()

    /** The back button: the song's start, or the song before it. */
    fun onBackwardClicked() {
        val result = playerFacade?.handleBackwardClickAction() ?: return
        // Same handling as forward: only the premium result shows a message.
        if (result == PlayerFacade.ClickActionResult.REQUIRES_SPOTIFY_PREMIUM) showSpotifyNotAllowed()
    }

    /** The repeat button: off, all, the current song. */
    fun onRepeatClicked() {
        playerFacade?.handleRepeatClickAction()
    }

    /** The shuffle button. */
    fun onShuffleClicked() {
        playerFacade?.handleShuffleClickAction()
    }

    override fun updateForAcademyOpened(animate: Boolean) {
        // INVISIBLE hides the container but keeps its space; updateForAcademyClosed sets it back
        // to VISIBLE.
        getVideoView()?.visibility = View.INVISIBLE
    }

    override fun updateForAcademyClosed(animate: Boolean) {
        getVideoView()?.visibility = View.VISIBLE
    }

    private fun refresh() {
        if (isFragmentActive) schedulePlayerSync()
    }

    /**
     * Covers the facade's three repeat modes; RepeatState.DISABLED is never produced here.
     */
    private fun repeatState(repeatMode: PlayerFacade.RepeatMode) = when (repeatMode) {
        PlayerFacade.RepeatMode.NO_REPEAT -> RepeatState.OFF
        PlayerFacade.RepeatMode.REPEAT_ALL -> RepeatState.ALL
        PlayerFacade.RepeatMode.REPEAT_CURRENT -> RepeatState.ONE
    }

    private fun refreshControls() {
        if (!isFragmentActive) return
        val facade = playerFacade ?: return
        // While a song loads, playWhenReady decides instead of isPlaying, so a loading song that
        // is set to start shows PAUSE.
        val playing = if (facade.isLoading()) facade.isPlayWhenReady() else facade.isPlaying()
        setPlayPauseState(
            when {
                // The order of these checks matters. Read mode comes first and always offers PLAY.
                // Then a missing song or a disallowed play/pause gives DISABLED. Only after that
                // does the playing flag pick PAUSE or PLAY.
                readModeController() != null -> PlayPauseState.PLAY
                facade.currentSong() == null || !facade.isPlayPauseEnabled() -> PlayPauseState.DISABLED
                playing -> PlayPauseState.PAUSE
                else -> PlayPauseState.PLAY
            }
        )
        // Forward's state is sent twice, through setForwardEnabled and onSkipEnabledChanged, so a
        // subclass can react through either hook.
        setForwardEnabled(facade.isForwardEnabled())
        applySeekEnabled(facade.isSeekEnabled())
        onPlayerEnabledChanged(facade.isPlayPauseEnabled())
        onSkipEnabledChanged(facade.isForwardEnabled())
    }

    /**
     * Uses the song's own photo path or image URL first. Only when there is none does it build a
     * YouTube thumbnail address from youtubeId. Without both, the result is null.
     */
    private fun coverUrl(song: BaseSong?): String? =
        song?.getPhoto()?.pathOrImageUrl
            ?: song?.youtubeId?.let { "http://img.youtube.com/vi/%s/0.jpg".format(it) }
}
