/*
 * Maps the device's language to a supported translation Language. resolveLanguage follows the
 * translation setting and reads the system configuration's primary locale only in automatic mode.
 * pickSupportedLanguage ignores settings and checks the JVM default locale. Both fall back to PT
 * when nothing matches.
 */
package com.fennenex.player.letras.backend.utils

import android.content.Context
import android.content.res.Resources
import com.fennenex.player.letras.backend.Settings
import java.util.Locale

object LanguageResolver {
    fun resolveLanguage(context: Context): Language =
        when (val selectedLanguageSetting = Settings.getTranslationLanguageSetting(context)) {
            Settings.TranslationLanguageSetting.AutomaticLanguage -> {
                // Two-letter code of the system's primary locale, if it has one
                val systemLanguageCode = Resources.getSystem().configuration.locales[0].language
                    .takeIf { it.length >= 2 }
                    ?.substring(0, 2)
                // A locale language shorter than two letters leaves the code null, so no language
                // matches and PT is returned.
                Language.supportedLanguages().find { language: Language -> language.iso639_1Code == systemLanguageCode }
                    ?: Language.PT
            }
            is Settings.TranslationLanguageSetting.ChosenLanguage ->
                selectedLanguageSetting.selectedLanguage
        }

    @JvmStatic
    fun pickSupportedLanguage(
        supportedLanguages: List<Language> = Language.supportedLanguages(),
        defaultLanguage: Language = Language.PT
    ): Language {
        val deviceLocale = Locale.getDefault()
        val deviceLanguageCode = deviceLocale.language
        // Returns the first entry that isSameLanguage accepts, so list order decides which one
        // wins.
        return supportedLanguages.find { language: Language -> language.isSameLanguage(deviceLanguageCode) }
            ?: defaultLanguage
    }
}
