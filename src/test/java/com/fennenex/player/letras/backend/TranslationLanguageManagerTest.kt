/*
 * Checks that the translation language follows the device locale until a language is saved. After
 * that, resolveLanguageCode picks the saved language from the song's available translations, and
 * getCurrentSetting returns the saved choice.
 */
package com.fennenex.player.letras.backend

import com.fennenex.player.letras.backend.utils.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TranslationLanguageManagerTest {

    @Test
    fun translationLanguageFollowsTheDeviceUntilOneIsChosen() {
        val context = RuntimeEnvironment.getApplication()
        // The device speaks English here: a Portuguese song is shown in English when it has it.
        assertEquals("en", TranslationLanguageManager.resolveLanguageCode("pt", listOf("en", "es")))

        TranslationLanguageManager.saveSetting(context, Settings.TranslationLanguageSetting.ChosenLanguage(Language.ES))

        // The source language "pt" and the offered list are unchanged; only the saved choice moves
        // the answer from "en" to "es".
        assertEquals("es", TranslationLanguageManager.resolveLanguageCode("pt", listOf("en", "es")))
        assertEquals(Settings.TranslationLanguageSetting.ChosenLanguage(Language.ES),
            TranslationLanguageManager.getCurrentSetting(context))
    }
}
