package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.screenTexts
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lyrics screen on songs of the stand-in's data folder: lyrics, translation, meaning. */
@RunWith(RobolectricTestRunner::class)
class LyricsActivityTest {

    companion object {
        private val server by lazy { LyricsTestSupport.startServer() }
    }

    @Before
    fun setUp() = LyricsTestSupport.pointAppAt(server)

    @Test
    fun opensASongAndShowsItsHeaderAndLyrics() {
        val activity = open(song("rio-azul", "cancao-do-vento"))

        runUntil { screenTexts(activity).any { it.contains("O vento canta na janela") } }
        assertTrue(screenTexts(activity).contains("Canção do Vento"))
        assertTrue(activity.pageMode == PageMode.LYRICS)
    }

    @Test
    fun theTranslationButtonShowsTheTranslatedLines() {
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS && activity.isTranslationEnabled() }

        assertEquals(0, activity.lyricsPagerView.currentItem)

        activity.handleTranslationLyricsButtonClick(activity.lyricsHeaderView)

        runUntil { activity.lyricsPagerView.currentItem == 1 }
        assertTrue(screenTexts(activity).any { it.contains("The wind sings at the window") })
    }

    @Test
    fun theMeaningOfTheSongIsFetchedAndShown() {
        val activity = open(song("the-harbour-lights", "silver-morning"))
        runUntil { activity.pageMode == PageMode.LYRICS }

        activity.showMeaning()

        runUntil { activity.pageMode == PageMode.MEANING }
    }
}
