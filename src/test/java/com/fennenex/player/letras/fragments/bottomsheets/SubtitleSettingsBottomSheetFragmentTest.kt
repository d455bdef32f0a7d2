package com.fennenex.player.letras.fragments.bottomsheets

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.TestPort
import unnamed.AppContextHolder
import unnamed.RemoteConfigHelper
import unnamed.SubtitlesManager

/**
 * The subtitle settings sheet of a song's video, opened from the lyrics screen's options while the
 * video plays: subtitles switched, the translation then the original chosen, and the original's edit link
 * opening the timing screen.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleSettingsBottomSheetFragmentTest {

    @Test
    fun switchesSubtitlesChoosesTheOriginalAndOpensItsEditor() {
        LyricsTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:${TestPort.port}/v3/")
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
        PlayerTestSupport.startPlayer().switchToYoutube(false)
        val activity = LyricsTestSupport.open(LyricsTestSupport.song("the-harbour-lights", "silver-morning"))
        LyricsTestSupport.runUntil { activity.pageMode == PageMode.LYRICS }

        activity.findViewById<View>(R.id.lyrics_overflow_button).performClick()
        // 107: the options sheet's subtitle settings
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 107, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("subtitle_settings") as SubtitleSettingsBottomSheetFragment
        val original = { sheet.view?.findViewById<View>(R.id.original_option_view) }
        LyricsTestSupport.runUntil { original()?.visibility == View.VISIBLE }

        val wasOn = SubtitlesManager.isSubtitlesVisible()
        sheet.requireView().findViewById<CompoundButton>(R.id.switch_view).performClick()
        assertEquals(!wasOn, SubtitlesManager.isSubtitlesVisible())
        sheet.requireView().findViewById<View>(R.id.translation_option_view).performClick()
        assertEquals("translated", SubtitlesManager.subtitlesVersion)
        original()!!.performClick()
        assertEquals("original", SubtitlesManager.subtitlesVersion)

        original()!!.findViewById<View>(R.id.action_button).performClick()
        assertEquals(ContribVideoSubtitleActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
