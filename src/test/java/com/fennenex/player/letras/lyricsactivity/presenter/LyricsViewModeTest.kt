package com.fennenex.player.letras.lyricsactivity.presenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.texts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.LyricsPagerViewAdapter

/** The language chips' view-mode popups: the original with its romanisation, the translation with its original. */
@RunWith(RobolectricTestRunner::class)
class LyricsViewModeTest {

    companion object {
        /** The stand-in over a copy of the data folder that adds a song in another script, with its romanised lyrics, and a Spanish translation beside a song's English one. */
        private val server by lazy {
            val data = Files.createTempDirectory("data")
            File("stubs/lyrics-api/data").copyRecursively(data.toFile())
            val songs = data.resolve("songs.json").toFile()
            val list = JsonParser.parseString(songs.readText()).asJsonArray
            list.add(JsonParser.parseString("""{"id": 301, "dns": "rio-azul", "url": "yoru-no-uta", "name": "Yoru no Uta",
                "language": "ja", "youtubeId": "", "duration": "3:00", "hits": 1, "lyrics": "夜の歌を歌う\n月が見ている",
                "romanization": {"id": 1, "name": "Romaji", "lyrics": "Yoru no uta wo utau\nTsuki ga miteiru"}}"""))
            list.first { it.asJsonObject["url"].asString == "cancao-do-vento" }.asJsonObject["translations"].asJsonObject.add("es", JsonParser.parseString(
                """{"id": 9003, "langId": 3, "name": "Canción del Viento", "lyrics": "El viento canta en la ventana\nLa noche es larga y tan bonita"}"""))
            songs.writeText(list.toString())
            LyricsApiServer(data, Files.createTempDirectory("store")).also { TestPort.start(it) }
        }
    }

    @Before
    fun setUp() {
        // A fresh database: a copy of the song that an earlier class stored (without the Spanish translation) would be shown unfetched.
        // Opened, not closed, here: endDeletion closes it, and a close that meets an open still under way (a save the
        // app left queued opening the file) waits on it for good, as Room's open and close take each other's locks.
        LetrasDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        LetrasDatabase.endDeletion()
        LyricsTestSupport.pointAppAt(server)
    }

    private fun shownPage(activity: LyricsActivity) =
        texts((activity.lyricsPagerView.adapter as LyricsPagerViewAdapter).getCurrentLyricsView()!!)

    private fun pick(radioButton: Int) = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<View>(radioButton).performClick()

    @Test
    fun theOriginalChipsPopupShowsOnlyTheRomanisedLines() {
        val activity = open(song("rio-azul", "yoru-no-uta"))
        runUntil { activity.pageMode == PageMode.LYRICS && shownPage(activity).any { it.contains("Tsuki ga miteiru") } }
        assertTrue(shownPage(activity).any { it.contains("月が見ている") })

        // The selected original chip opens its view modes.
        activity.findViewById<View>(R.id.original_button).performClick()
        runUntil { activity.getActionOverflowMenu() != null }
        pick(R.id.romanized_radio_button)

        runUntil { shownPage(activity).none { it.contains("月が見ている") } }
        assertTrue(shownPage(activity).any { it.contains("Tsuki ga miteiru") })
    }

    @Test
    fun theTranslationChipsPopupPutsTheOriginalAboveTheTranslation() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)
        runUntil { activity.lyricsPagerView.currentItem == 1 }
        assertFalse(shownPage(activity).any { it.contains("O vento canta na janela") })

        activity.findViewById<View>(R.id.translation_button).performClick()
        runUntil { activity.getActionOverflowMenu() != null }
        pick(R.id.original_and_translated_radio_button)

        runUntil { shownPage(activity).any { it.contains("O vento canta na janela") } }
        assertTrue(shownPage(activity).any { it.contains("The wind sings at the window") })
    }

    @Test
    fun thePopupsLanguageButtonOpensThePickerWhereSpanishShowsTheSpanishTranslation() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)
        activity.findViewById<View>(R.id.translation_button).performClick()
        runUntil { activity.getActionOverflowMenu() != null }

        pick(R.id.language)

        runUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        // The sheet's Compose rows: the Spanish one's click, once its window has drawn them.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        var row: SemanticsNode? = null
        runUntil {
            sheet.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            row = views(sheet).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Spanish" } }?.parent
            row != null
        }
        row!!.config[SemanticsActions.OnClick].action!!.invoke()

        runUntil { shownPage(activity).any { it.contains("El viento canta en la ventana") } }
        // The header names the Spanish translation.
        assertEquals("Canción del Viento", activity.findViewById<TextView>(R.id.translated_song_name).text.toString())
    }

    @Test
    @Config(qualifiers = "+night")
    fun theTranslationChipsPopupReadsOnItsWhitePanelUnderDark() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }
        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)
        activity.findViewById<View>(R.id.translation_button).performClick()
        runUntil { activity.getActionOverflowMenu() != null }

        // The panel is white in either theme: its labels and the checked radio read on it.
        val panel = activity.getColor(R.color.lyrics_view_mode_popup_background)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        for (id in listOf(R.id.translated_only_radio_button, R.id.original_and_translated_radio_button, R.id.translated_and_original_radio_button)) {
            assertTrue(ColorUtils.calculateContrast(menu.findViewById<TextView>(id).currentTextColor, panel) >= 4.5)
        }
        // The checked radio's mark takes the control colour of the theme it was inflated in.
        val radio = menu.findViewById<View>(R.id.translated_only_radio_button)
        assertTrue(ColorUtils.calculateContrast(MaterialColors.getColor(radio, R.attr.colorControlActivated), panel) >= 3.0)
    }
}
