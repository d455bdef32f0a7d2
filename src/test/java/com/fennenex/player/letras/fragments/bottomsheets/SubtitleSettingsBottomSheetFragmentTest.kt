/*
 * Opens the subtitle settings sheet through the real lyrics screen and checks its controls by
 * their effect and their colours. openSheet starts a local lyrics server and points remote config
 * at it before the lyrics screen opens. It then hands the options sheet's result back by hand and
 * picks up the subtitle sheet by its tag. The first test reads SubtitlesManager's global state
 * after each click. The others draw the Edit button to find its fill, or resolve the radio's tint
 * for its checked state.
 */
package com.fennenex.player.letras.fragments.bottomsheets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
        val (activity, sheet) = openSheet()
        val original = { sheet.view?.findViewById<View>(R.id.original_option_view) }
        // The original option shows only after the subtitles load, hence the wait.
        LyricsTestSupport.runUntil { original()?.visibility == View.VISIBLE }

        // The switch is judged against its state before the click, since SubtitlesManager's state
        // is global; one click must flip it.
        val wasOn = SubtitlesManager.isSubtitlesVisible()
        sheet.requireView().findViewById<CompoundButton>(R.id.switch_view).performClick()
        assertEquals(!wasOn, SubtitlesManager.isSubtitlesVisible())
        sheet.requireView().findViewById<View>(R.id.translation_option_view).performClick()
        // Each option sets subtitlesVersion to its own string, "translated" or "original".
        assertEquals("translated", SubtitlesManager.subtitlesVersion)
        original()!!.performClick()
        assertEquals("original", SubtitlesManager.subtitlesVersion)

        original()!!.findViewById<View>(R.id.action_button).performClick()
        // The edit link starts the timing screen as a plain activity, not for a result.
        assertEquals(ContribVideoSubtitleActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The original's Edit button: its label (and icon, of the same colour) against the button's own fill. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditButtonsLabelReadsOnItsFill() {
        val (_, sheet) = openSheet()
        val button = { sheet.view?.findViewById<View>(R.id.original_option_view)?.findViewById<View>(R.id.action_button) }
        LyricsTestSupport.runUntil { button()?.isShown == true && button()!!.width > 0 }

        val edit = button()!!
        // The button is drawn with no fill behind it, so every pixel comes from the button itself.
        val drawn = Bitmap.createBitmap(edit.width, edit.height, Bitmap.Config.ARGB_8888).also { edit.draw(Canvas(it)) }
        val pixels = IntArray(edit.width * edit.height).also { drawn.getPixels(it, 0, edit.width, 0, 0, edit.width, edit.height) }
        // The most frequent pixel colour is taken as the fill, as the label covers fewer pixels
        // than the fill; e.g. 3,000 fill pixels beat 400 label pixels.
        val fill = pixels.toList().groupingBy { it }.eachCount().maxBy { it.value }.key
        // The label needs at least 4.5:1 contrast against that fill.
        assertTrue(ColorUtils.calculateContrast(edit.findViewById<TextView>(R.id.text_view).currentTextColor, fill) >= 4.5)
    }

    /** The chosen version's radio, checked, against the sheet's surface (a control: 3:1 at least). */
    @Test
    fun theCheckedRadioReadsOnTheSheet() {
        val (_, sheet) = openSheet()
        val original = { sheet.view?.findViewById<View>(R.id.original_option_view) }
        LyricsTestSupport.runUntil { original()?.visibility == View.VISIBLE }
        // Clicking the original option checks its radio.
        original()!!.performClick()

        val radio = original()!!.findViewById<CompoundButton>(R.id.radio_button_card)
        assertTrue(radio.isChecked)
        // Resolves the radio's tint for its current, checked drawable state, with 0 if no colour
        // matches.
        val tint = CompoundButtonCompat.getButtonTintList(radio)!!.getColorForState(radio.drawableState, 0)
        // The surface colour comes from the theme's colorSurface as seen by the radio; the tint
        // needs at least 3:1 against it.
        assertTrue(ColorUtils.calculateContrast(tint, MaterialColors.getColor(radio, R.attr.colorSurface)) >= 3.0)
    }

    /** The lyrics screen of a song with a video, and its options sheet's subtitle settings (107) opened. */
    private fun openSheet(): Pair<LyricsActivity, SubtitleSettingsBottomSheetFragment> {
        // The server must be running before remote config starts.
        LyricsTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        // The property is set before RemoteConfigHelper.init, so the lyrics API base points at the
        // local server on TestPort.port.
        System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:${TestPort.port}/v3/")
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
        PlayerTestSupport.startPlayer().switchToYoutube(false)
        val activity = LyricsTestSupport.open(LyricsTestSupport.song("the-harbour-lights", "silver-morning"))
        // The lyrics page must be in LYRICS mode before its overflow button is used.
        LyricsTestSupport.runUntil { activity.pageMode == PageMode.LYRICS }
        activity.findViewById<View>(R.id.lyrics_overflow_button).performClick()
        // The overflow starts the options sheet for a result; handing back result code 107 with no
        // data makes the activity open the subtitle sheet.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 107, null)
        // Idling the main looper lets the sheet's fragment transaction run before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("subtitle_settings") as SubtitleSettingsBottomSheetFragment
    }
}
