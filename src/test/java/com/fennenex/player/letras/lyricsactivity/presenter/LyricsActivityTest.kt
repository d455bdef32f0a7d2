/*
 * Runs the lyrics screen under Robolectric against one lyrics API server shared by every test in
 * the class, and reads the result through the activity's pageMode and the texts of its views. Each
 * test opens a song with open() and then polls with runUntil until the asynchronous load reaches
 * the expected page mode or text, and only then asserts. Song changes are made by calling
 * onShowingSongChanged directly with a ReadOnlyState. Bottom sheets are followed by reading the
 * intent the screen started and feeding a result back through the shadow activity. The tests rely
 * on the server's data holding rio-azul's cancao-do-vento with a translation, and
 * the-harbour-lights songs, one with no translation and one with a meaning.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport.fingerTap
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.LyricsOptionsBottomActionSheetActivity
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.screenTexts
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LyricsPagerViewAdapter

/** The lyrics screen on songs of the stand-in's data folder: lyrics, translation, meaning. */
@RunWith(RobolectricTestRunner::class)
class LyricsActivityTest {

    companion object {
        /**
         * Started lazily on first use and kept in the companion, so one server serves every test
         * in the class instead of one per test.
         */
        private val server by lazy { LyricsTestSupport.startServer() }
    }

    /**
     * Runs before each test and sets the YouTube API base URL property and the catalogue's
     * settings to the shared server before any screen is opened.
     */
    @Before
    fun setUp() = LyricsTestSupport.pointAppAt(server)

    @Test
    fun opensASongAndShowsItsHeaderAndLyrics() {
        // open builds the activity through setup() and visible(), so the lyrics load has begun
        // when it returns, but the header and lines arrive later.
        val activity = open(song("rio-azul", "cancao-do-vento"))

        // Waits for a lyric line first because the load finishes off the main thread; the title
        // and pageMode are checked only after that.
        runUntil { screenTexts(activity).any { it.contains("O vento canta na janela") } }
        assertTrue(screenTexts(activity).contains("Canção do Vento"))
        assertTrue(activity.pageMode == PageMode.LYRICS)
    }

    @Test
    fun theTranslationButtonShowsTheTranslatedLines() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        // Waits for both the lyrics and the translation flag before the click, so the click meets
        // a loaded song that has a translation.
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }

        // Page 0 of the pager holds the original lyrics, and the translation is expected on page
        // 1.
        assertEquals(0, activity.lyricsPagerView.currentItem)

        // The header view is passed as the clicked view, as the real button would pass it.
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)

        // The page switch is polled instead of asserted at once, because the pager can move on a
        // later pass of the main looper.
        runUntil { activity.lyricsPagerView.currentItem == 1 }
        assertTrue(screenTexts(activity).any { it.contains("The wind sings at the window") })
    }

    /** Translation kept across a song change (next, a Queue pick) to a song with no translation in the chosen language: its no-translation page, not a blank area. */
    @Test
    fun theTranslationKeptOnASongWithoutOneShowsTheNoTranslationPage() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)
        runUntil { activity.lyricsPagerView.currentItem == 1 }

        val next = song("the-harbour-lights", "paper-lanterns")
        // The song-change callback is called directly, as on next or a queue pick, while the
        // translation page is still the chosen one.
        activity.onShowingSongChanged(null, next, false, LyricsActivitySongController.ShowingState.ReadOnlyState(next))

        // With the new song loaded, the adapter drops to a single page, the no-translation page;
        // the LOADING check keeps the wait from passing during the load.
        runUntil { activity.pageMode != PageMode.LOADING && activity.lyricsPagerView.adapter!!.count == 1 }
        // The screen's texts are the assertion message, so a failure reports what was actually
        // shown.
        assertTrue(screenTexts(activity).toString(), "This song has no translation in the chosen language yet." in screenTexts(activity))
    }

    /** A translation link opens on the translation once the lyrics are shown; for a song without one, on the no-translation page. */
    @Test
    fun aTranslationLinkOpensOnTheTranslationOrTheNoTranslationPage() {
        // translation = true is the InitialConfig flag for a translation link; the screen should
        // reach page 1 once the lyrics load.
        val translated = open(song("rio-azul", "cancao-do-vento"), translation = true)
        runUntil { translated.lyricsPagerView.currentItem == 1 && translated.pageMode == PageMode.LYRICS }
        assertTrue(screenTexts(translated).any { it.contains("The wind sings at the window") })

        // For a song with no translation, the same flag must end on the no-translation page
        // instead.
        val untranslated = open(song("the-harbour-lights", "paper-lanterns"), translation = true)
        runUntil { "This song has no translation in the chosen language yet." in screenTexts(untranslated) }
    }

    /** The next song is one the site doesn't have: its not-found page keeps none of the earlier song's language buttons. */
    @Test
    fun aSongNotFoundAfterATranslatedOneShowsNoLanguageButtons() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        // The buttons view is looked up once and kept, so the final check runs on the same view
        // the first song filled.
        val buttons = activity.findViewById<View>(R.id.lyrics_language_buttons_view)
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the buttons really appear.
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() && buttons.isShown }

        // A url missing from the server's data, so the lookup ends in LYRICS_NOT_FOUND.
        val missing = song("rio-azul", "no-such-tune")
        activity.onShowingSongChanged(null, missing, false, LyricsActivitySongController.ShowingState.ReadOnlyState(missing))

        runUntil { activity.pageMode == PageMode.LYRICS_NOT_FOUND }
        // False means the buttons view or one of its ancestors is hidden on the not-found page.
        assertFalse(buttons.isShown)
    }

    /** Two quick song changes (a link over the song playing), the first to a song the site lacks: its late not-found page does not cover the second's lyrics. */
    @Test
    fun theLateAnswerOfASongLeftDoesNotCoverTheNextSongsLyrics() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS }
        val missing = song("rio-azul", "no-such-refrain")
        val next = song("the-harbour-lights", "silver-morning")
        // The missing song goes first and the next song half a second later, so both requests are
        // under way before the main looper handles either answer.
        activity.onShowingSongChanged(null, missing, false, LyricsActivitySongController.ShowingState.ReadOnlyState(missing))
        Thread.sleep(500)
        activity.onShowingSongChanged(null, next, false, LyricsActivitySongController.ShowingState.ReadOnlyState(next))
        // Both answers are in before the screen handles either.
        repeat(6000) { if (next.songLyrics == null) Thread.sleep(10) }
        // The loop above waits at most 6000 × 10 ms = 60 s for the next song's lyrics, and this
        // extra pause gives the missing song's answer time to land as well.
        Thread.sleep(200)

        // The main looper advances only here, 100 steps of 16 ms (1.6 s of looper time), so both
        // answers are handled in the same stretch.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(10) }

        // Checked once, not polled: if the late not-found answer had won, pageMode would read
        // LYRICS_NOT_FOUND here.
        assertEquals(PageMode.LYRICS, activity.pageMode)
    }

    @Test
    fun theMeaningOfTheSongIsFetchedAndShown() {
        val activity = open(song("the-harbour-lights", "silver-morning"))
        // The song's meaning flags show the meaning chip.
        runUntil { activity.pageMode == PageMode.LYRICS && activity.findViewById<View>(R.id.meaning_button).visibility == View.VISIBLE }

        // The click starts the meaning fetch, and the mode becomes MEANING once the answer is
        // shown.
        activity.findViewById<View>(R.id.meaning_button).performClick()

        runUntil { activity.pageMode == PageMode.MEANING }
    }

    @Test
    fun theOverflowOpensTheOptionsSheetWhosePicksOpenTheTextSizeAndThePlaylistSheet() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS }

        // The overflow button starts the options sheet for a result; the test takes that intent
        // back instead of letting it launch.
        activity.findViewById<View>(R.id.lyrics_overflow_button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The sheet is built from the same request intent, so it gets the extras the lyrics screen
        // sent.
        val sheet = Robolectric.buildActivity(LyricsOptionsBottomActionSheetActivity::class.java, request).setup().get()
        // buildActionList must return these actions' data in exactly this order for a song.
        val songActions = listOf(DefaultAction.AUTOMATIC_SCROLL, DefaultAction.ADD_TO_A_PLAYLIST, DefaultAction.REVIEW,
            DefaultAction.NAVIGATE_TO_THE_ARTIST, DefaultAction.TEXT_SIZE, DefaultAction.OTHER_VIDEOS, DefaultAction.SHARE)
        assertEquals(songActions.map { it.data }, sheet.buildActionList())

        // Picking Text size sets the sheet's result, which the next line hands back to the lyrics
        // screen as if the sheet had closed.
        sheet.onDefaultActionSelected(DefaultAction.TEXT_SIZE)
        shadowOf(activity).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        // The text-size changer opens in the floating footer, not on a new screen.
        runUntil { activity.getLyricsFloatingFooterView().getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER }
        // The bar's buttons speak the screen's English.
        assertTrue(screenTexts(activity).toString(), "Cancel" in screenTexts(activity))

        // Reuses the first request with result code 100 and no data, and the next line checks that
        // this starts the playlist sheet.
        shadowOf(activity).receiveResult(request, 100, null)
        // component can be null, hence the safe call; here it must name the playlist sheet.
        assertEquals(AddSongsToAPlaylistBottomSheetActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun selectedLinesAreCopiedAndSharedWithAGapMarkBetweenDistantLines() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS }
        // The adapter's current view is the visible page's lyrics view, which is the original on
        // page 0.
        val original = (activity.lyricsPagerView.adapter as LyricsPagerViewAdapter).getCurrentLyricsView()!!
        original.selectLines(0, 0)
        original.selectLines(2, 2)
        runUntil { activity.getLyricsFloatingFooterView().getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL }
        val expected = "O vento canta na janela\n\u2026\nNo silêncio do luar"

        activity.findViewById<View>(R.id.copy_snippet_button).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy must place exactly this text as the clip's first item.
        assertEquals(expected, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.share_button).performClick()
        // Share starts a chooser, and the send intent sits inside it under EXTRA_INTENT; its
        // EXTRA_TEXT must match the copied text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(expected, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Copy all on the Translation page copies the translation. */
    @Test
    fun copyAllOnTheTranslationPageCopiesTheTranslation() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)
        runUntil { activity.lyricsPagerView.currentItem == 1 }
        (activity.lyricsPagerView.adapter as LyricsPagerViewAdapter).getCurrentLyricsView()!!.selectLines(0, 0)
        // Selecting a single line is enough to bring up the selection bar with its Copy all
        // button.
        runUntil { activity.getLyricsFloatingFooterView().getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL }

        activity.findViewById<View>(R.id.copy_all_button).performClick()

        // Expected: all four translated lines joined by newlines, with no trailing newline.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("The wind sings at the window\nThe night is long and so lovely\nIn the silence of the moonlight\nI learned to wait",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Close, back, Text size and the language chips (the Translation chip from the original page, then the Original chip)
     * end a selection: the bar goes and no line stays highlighted (nor is every line selected).
     */
    @Test
    fun closeBackTextSizeAndTheLanguageChipsEndASelectionWithNoLineHighlighted() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        // One footer reference serves all five rounds.
        val footer = activity.getLyricsFloatingFooterView()
        // The text-size way out goes through the options sheet: the overflow click records a
        // request, and result 102 is fed back for it.
        val textSize = {
            activity.findViewById<View>(R.id.lyrics_overflow_button).performClick()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 102, null)
        }
        // Each lambda ends the selection in a different way, and the order matters: the
        // translation chip moves to the translation page, and the next entry, showOriginalLyrics,
        // moves back.
        for (end in listOf({ activity.findViewById<View>(R.id.close_button).performClick() }, { activity.onBackPressed() }, textSize,
                { activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView) }, { activity.showOriginalLyrics() })) {
            // Fetched again each round, because the chip rounds change which page is current.
            val lines = (activity.lyricsPagerView.adapter as LyricsPagerViewAdapter).getCurrentLyricsView()!!
            lines.selectLines(0, 1)
            runUntil { footer.getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL }

            end()

            runUntil { footer.getCurrentDisplayingView() != LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL }
            // getLineCountFor(null) must give 0 after each ending, which is the check that no line
            // stays highlighted.
            assertEquals(0, lines.getLineCountFor(null))
        }
    }

    /** A song change (Queue, next) from a translated song shows no selection bar, with no line selected or some (the save-lyrics prompt cancelled). */
    @Test
    fun aSongChangeFromATranslatedSongShowsNoSelectionBar() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        val footer = activity.getLyricsFloatingFooterView()
        // change shows a song through the song-change callback and waits for LYRICS mode and the
        // given first line on screen.
        fun change(dns: String, url: String, firstLine: String) {
            val next = song(dns, url)
            activity.onShowingSongChanged(null, next, false, LyricsActivitySongController.ShowingState.ReadOnlyState(next))
            runUntil { activity.pageMode == PageMode.LYRICS && screenTexts(activity).contains(firstLine) }
        }
        // Two rounds: the first with no selection, the second with lines selected just before the
        // change.
        for (selected in listOf(false, true)) {
            change("rio-azul", "cancao-do-vento", "O vento canta na janela")
            if (selected) {
                // Dismissing the save-lyrics footer and waiting for its text to go clears the
                // footer before the selection is made.
                footer.dismissFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
                runUntil { "Save lyrics" !in screenTexts(activity) }
                (activity.lyricsPagerView.adapter as LyricsPagerViewAdapter).getCurrentLyricsView()!!.selectLines(0, 1)
                // Copy all appearing shows that the selection bar is up.
                runUntil { "Copy all" in screenTexts(activity) }
            }

            change("the-harbour-lights", "silver-morning", "Silver morning on the water")
            // One second of main-looper time lets any delayed footer update run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            // Copy all belongs to the selection bar, so its absence means no selection bar after
            // the change.
            assertFalse(screenTexts(activity).toString(), "Copy all" in screenTexts(activity))
        }
    }

    /** A catalogue song's lyrics show with no save-lyrics bar: nothing was chosen for it. */
    @Test
    fun aSongsLyricsShowWithNoSaveLyricsBar() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { "O vento canta na janela" in screenTexts(activity) }
        // Idles one more second so that a save-lyrics bar shown after a delay would still be
        // caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse("Save lyrics" in screenTexts(activity))
    }

    /** Under the dark theme the save-lyrics bar (lyrics chosen for the song) is dark with light text, as the page. */
    @Test
    @Config(qualifiers = "night")
    fun theSaveLyricsBarReadsLightTextOnDarkInTheDarkTheme() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        val chosen = song("rio-azul", "cancao-do-vento")
        // The callback gets the same song that was opened, and that is what brings up the
        // save-lyrics bar here.
        activity.onShowingSongChanged(null, chosen, false, LyricsActivitySongController.ShowingState.ReadOnlyState(chosen))
        runUntil { "Save lyrics" in screenTexts(activity) }

        // The bar is found through its Cancel label: findViewsWithText fills the list, and the
        // first match is taken.
        val cancel = ArrayList<View>().also { activity.getLyricsFloatingFooterView().findViewsWithText(it, "Cancel", View.FIND_VIEWS_WITH_TEXT) }[0] as TextView
        // Cancel's parent is taken as the bar, and its background must be a plain ColorDrawable
        // for its colour to be read.
        val bar = (cancel.parent as View).background
        // Luminance runs from 0 to 1: text above 0.5 is light, and a bar below 0.1 is near black.
        assertTrue(ColorUtils.calculateLuminance(cancel.currentTextColor) > 0.5 && bar is ColorDrawable && ColorUtils.calculateLuminance(bar.color) < 0.1)
    }

    /** Under the dark theme the lyrics page's links read on its dark page: a song's Suggest a correction, the not-found page's actions. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night") // a phone's screen, on which the footer's link shows under the lyrics
    fun theLinksReadInTheDarkTheme() {
        // assertReads waits for the link text, finds its TextView and checks its contrast against
        // the page background colour.
        fun assertReads(activity: LyricsActivity, link: String) {
            runUntil { link in screenTexts(activity) }
            val view = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, link, View.FIND_VIEWS_WITH_TEXT) }[0] as TextView
            // The contrast ratio runs from 1 to 21 (white on black gives 21), and the link must
            // reach more than 4.5 against cosmos_background.
            assertTrue(link, ColorUtils.calculateContrast(view.currentTextColor, activity.getColor(R.color.cosmos_background)) > 4.5)
        }
        assertReads(open(song("rio-azul", "cancao-do-vento")), "Suggest a correction")
        // A url the server lacks opens the not-found page, which carries the three action links
        // checked next.
        val notFound = open(song("rio-azul", "no-such-song"))
        for (link in listOf("Search lyrics", "Send lyrics", "This song is instrumental")) assertReads(notFound, link)
    }
}
