package com.fennenex.player.letras.fragments.bottomsheets

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SubtitlesManager

/** The subtitle settings sheet of a song's video: subtitles switched, the original chosen, and its edit link opening the timing screen. */
@RunWith(RobolectricTestRunner::class)
class SubtitleSettingsBottomSheetFragmentTest {

    companion object {
        // Left running: the API clients keep the base URL they were built with.
        private val server by lazy { LyricsTestSupport.startServer() }
    }

    @Test
    fun switchesSubtitlesChoosesTheOriginalAndOpensItsEditor() {
        LyricsTestSupport.pointAppAt(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = SubtitleSettingsBottomSheetFragment.newInstance("yt-silver01", "the-harbour-lights", "silver-morning", true)
        sheet.show(activity.supportFragmentManager, "subtitle_settings")
        val original = { sheet.view?.findViewById<View>(R.id.original_option_view) }
        LyricsTestSupport.runUntil { original()?.visibility == View.VISIBLE }

        val wasOn = SubtitlesManager.isSubtitlesVisible()
        sheet.requireView().findViewById<CompoundButton>(R.id.switch_view).performClick()
        assertEquals(!wasOn, SubtitlesManager.isSubtitlesVisible())
        original()!!.performClick()
        assertEquals("original", SubtitlesManager.subtitlesVersion)

        original()!!.findViewById<View>(R.id.action_button).performClick()
        assertEquals(ContribVideoSubtitleActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
