/*
 * Checks the lyrics screen's default-audio-source flow. The tests cover saving a source from the
 * footer's confirm view, what play does under a saved or unsaved source, picking a device copy
 * from the Source sheet, and the confirm view's layout and contrast in dark mode. Footer tests
 * build LyricsActivity directly after servicesUnbindable and enqueue the confirm view themselves.
 * Play tests go through playOnTheLyricsOf, which starts the player before the screen opens. The
 * saved source is read back through a new UserDefaultAudioSourceRepository.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.customviews.playersources.AudioSourcesView
import com.fennenex.player.letras.enums.AudioSource
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.DefaultAudioSourceConfirmView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AudioSourceBottomSheetFragment
import unnamed.AudioSourceLoader
import unnamed.LyricsMedia
import unnamed.UserDefaultAudioSourceRepository

/** The lyrics screen's "always play songs from" footer keeps the source, and the next song is sought there. */
@RunWith(RobolectricTestRunner::class)
class DefaultAudioSourceTest {

    @Test
    fun theSavedSourceIsKeptAndTheNextSongIsPlayedFromIt() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        val footer = activity.findViewById<LyricsFloatingFooterView>(R.id.lyrics_floating_footer_view)
        // The source is set before the confirm view is enqueued, so it is the one Save stores.
        footer.setDefaultAudioSourceViewAudioSource(AudioSource.SPOTIFY)
        footer.enqueueFooterView(LyricsFloatingFooterView.FooterView.CHANGE_DEFAULT_PLAYER_SOURCE)

        // The confirm view is searched for among the footer's direct children only; first() throws
        // if it was not added.
        val confirm = (0 until (footer as ViewGroup).childCount).map { footer.getChildAt(it) }.filterIsInstance<DefaultAudioSourceConfirmView>().first()
        confirm.findViewById<android.view.View>(R.id.save_button).performClick()

        // A new repository (as after a restart) reads the saved source, and the song controller's loader seeks the song there.
        val repository = UserDefaultAudioSourceRepository(app)
        assertEquals(AudioSource.SPOTIFY, repository.getDefaultAudioSource())
        val song = LyricsTestSupport.song("rio-azul", "cancao-do-vento").apply { setName("Canção do Vento") }
        // load is a suspend function, hence runBlocking. A Result.Spotify shows that the saved
        // source decided where the song is sought.
        assertTrue(runBlocking { AudioSourceLoader(repository, app).load(song) } is AudioSourceLoader.Result.Spotify)
    }

    /** Library saved: play on the lyrics of a song the player isn't playing, with no copy on the device, says so. */
    @Test
    fun playOnASongNotPlayingWithNoDeviceCopySaysItCantBePlayedFromTheLibrary() {
        // Saved before the screen opens, so the play press runs with Library as the default.
        UserDefaultAudioSourceRepository(RuntimeEnvironment.getApplication()).setDefaultAudioSource(AudioSource.LIBRARY)
        playOnTheLyricsOf(LyricsTestSupport.song("rio-azul", "cancao-do-vento").apply { setName("Canção do Vento"); setArtistName("Rio Azul") })

        // Only the text of the latest toast is checked.
        LyricsTestSupport.runUntil { ShadowToast.getTextOfLatestToast() == "This song can't be played from Library" }
    }

    /** Default never saved (YouTube): play on the lyrics of another app's song, which the player isn't playing, plays its video. */
    @Test
    fun playOnAnotherAppsSongNotPlayingPlaysItsVideoByDefault() {
        // The song carries a YouTube id and comes from another player. With no default saved, play
        // should switch the facade into YouTube video mode.
        val facade = playOnTheLyricsOf(LyricsMedia("Silver Morning", "The Harbour Lights", "com.spotify.music").apply { youtubeId = "yt-silver01" }, fromOtherPlayer = true)

        LyricsTestSupport.runUntil { facade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO }
    }

    /**
     * Another app's song shown: its device copy picked in the Source sheet plays, its source is offered as the default,
     * and play/pause then pauses and resumes it.
     */
    @Test
    fun aDeviceCopyPickedInTheSourceSheetOfAnotherAppsSongIsPausedAndResumedByPlayPause() {
        val facade = PlayerTestSupport.startPlayer()
        // The device copy is created before the screen opens, so the Source sheet can offer it.
        val copy = PlayerTestSupport.flacSong("Silver Morning", "The Harbour Lights")
        val activity = LyricsTestSupport.open(LyricsMedia("Silver Morning", "The Harbour Lights", "com.spotify.music"), fromOtherPlayer = true)
        val player = activity.findViewById<View>(R.id.player_container)
        player.findViewById<View>(R.id.player_source_button).performClick()
        var sheet: AudioSourcesView? = null
        // sheet is set inside the condition, so the wait ends once the sheet fragment exists and
        // its view is an AudioSourcesView.
        LyricsTestSupport.runUntil { sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioSourceBottomSheetFragment>().firstOrNull()?.view as? AudioSourcesView; sheet != null }
        // The listener is called directly with the copy instead of tapping a row in the sheet.
        sheet!!.listener!!.onSongSelected(AudioSource.LIBRARY, copy)
        // Both conditions must hold: the copy is playing, and the offer to keep Library as the
        // default is showing.
        LyricsTestSupport.runUntil { facade.isPlaying() && "Always play songs from Library?" in LyricsTestSupport.screenTexts(activity) }

        val playPause = player.findViewById<View>(R.id.play_pause_button)
        // The same button pauses and then resumes; each click is followed by a wait for the state
        // to change.
        playPause.performClick()
        LyricsTestSupport.runUntil { !facade.isPlaying() }
        playPause.performClick()
        LyricsTestSupport.runUntil { facade.isPlaying() }
        // After the toggles the copy is still the current song, not the other app's song.
        assertEquals(copy, facade.currentSong())
    }

    /** The player started and the lyrics screen opened on [song], which the player isn't playing; its play pressed. */
    private fun playOnTheLyricsOf(song: BaseSong, fromOtherPlayer: Boolean = false): PlayerFacade {
        // The player starts first, and play is pressed on the lyrics screen while the player is
        // not playing that song.
        val facade = PlayerTestSupport.startPlayer()
        LyricsTestSupport.open(song, fromOtherPlayer = fromOtherPlayer).findViewById<View>(R.id.play_pause_button).performClick()
        return facade
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-night")
    fun theBarsCancelAndSaveShowWithinItAndSaveReadsInDark() {
        PlayerTestSupport.servicesUnbindable()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        val footer = activity.findViewById<LyricsFloatingFooterView>(R.id.lyrics_floating_footer_view)
        footer.setDefaultAudioSourceViewAudioSource(AudioSource.LIBRARY)
        footer.enqueueFooterView(LyricsFloatingFooterView.FooterView.CHANGE_DEFAULT_PLAYER_SOURCE)
        // Idled so the enqueued view is laid out before its sizes are read.
        shadowOf(Looper.getMainLooper()).idle()

        val confirm = (0 until (footer as ViewGroup).childCount).map { footer.getChildAt(it) }.filterIsInstance<DefaultAudioSourceConfirmView>().first()
        val save = confirm.findViewById<TextView>(R.id.save_button)
        // bottom is measured in the button's parent. Not going past the confirm view's height
        // means the lower edge is not cut off, and isShown requires the button and every ancestor
        // to be visible.
        for (button in listOf(save, confirm.findViewById<View>(R.id.cancel_button))) assertTrue(button.isShown && button.bottom <= confirm.height)
        // The confirm view's background must be a ColorDrawable for this cast to work. Save's text
        // needs at least 4.5:1 against it.
        assertTrue(ColorUtils.calculateContrast(save.currentTextColor, (confirm.background as ColorDrawable).color) >= 4.5)
    }
}
