/*
 * Opens the audio-source sheet from the full player's source button on the lyrics screen, then
 * checks a pick from it and its dark-theme text. openSheet clicks the button and polls the
 * fragment manager until AudioSourceBottomSheetFragment has a view, whose root is the
 * AudioSourcesView. The pick test calls that view's listener directly, then searches the floating
 * footer's direct children for the confirm view that offers the chosen source as the default.
 */
package com.fennenex.player.letras.customviews.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.customviews.playersources.AudioSourcesView
import com.fennenex.player.letras.enums.AudioSource
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.DefaultAudioSourceConfirmView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AudioSourceBottomSheetFragment

/** The full player's source button: the audio-source sheet, and a song picked in it plays. */
@RunWith(RobolectricTestRunner::class)
class SourceChoicePlayerFragmentTest {

    @Test
    fun aSongPickedInTheSourceSheetPlaysAndItsSourceIsOfferedAsTheDefault() {
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        val sourcesView = openSheet(activity)
        // With a queue of library songs, the sheet must list the library source first.
        assertEquals(AudioSource.LIBRARY, sourcesView.firstSource)

        // The user picks the other song of the library list.
        sourcesView.listener!!.onSongSelected(AudioSource.LIBRARY, songs[1])
        // The song must both be current and be playing.
        runUntil { facade.currentSong() == songs[1] && facade.isPlaying() }

        // The footer offers the library as the default source (YouTube until one is chosen).
        runUntil { confirmView(activity)?.isShown == true }
        // The prompt's title is checked word for word.
        assertEquals("Always play songs from Library?", confirmView(activity)!!.findViewById<TextView>(R.id.title).text.toString())
    }

    /** Under the dark theme the sheet stays white, and its result count reads dark on it. */
    @Test
    @Config(qualifiers = "night")
    fun theSheetsResultCountReadsDarkOnTheWhiteSheetInTheDarkTheme() {
        PlayerTestSupport.playingTwoSongs()
        val count = openSheet(Robolectric.buildActivity(LyricsActivity::class.java).setup().get()).findViewById<TextView>(R.id.selected_audio_source_results_count)
        runUntil { count.isShown }
        // A luminance under 0.5 counts as dark text.
        assertTrue(ColorUtils.calculateLuminance(count.currentTextColor) < 0.5)
    }

    private fun openSheet(activity: LyricsActivity): AudioSourcesView {
        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.player_source_button).performClick()
        var sheet: AudioSourceBottomSheetFragment? = null
        // The sheet is added asynchronously, so each poll looks it up again; it is ready once its
        // view exists.
        runUntil { sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioSourceBottomSheetFragment>().firstOrNull(); sheet?.view != null }
        return sheet!!.view as AudioSourcesView
    }

    private fun confirmView(activity: LyricsActivity): DefaultAudioSourceConfirmView? {
        val footer = activity.findViewById<ViewGroup>(R.id.lyrics_floating_footer_view)
        // Only the footer's direct children are searched; it returns null until the confirm view
        // is added, which is why the poll compares isShown with true.
        return (0 until footer.childCount).map { footer.getChildAt(it) }.filterIsInstance<DefaultAudioSourceConfirmView>().firstOrNull()
    }
}
