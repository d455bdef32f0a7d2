/*
 * Decides the target language for lyric translations. The user's choice is stored in default
 * shared preferences under "translation_language". An in-memory override, set from a display name,
 * takes precedence until commitOverride saves it or clearOverride drops it. resolveLanguageCode
 * returns the chosen language's code. In automatic mode it weighs the device language against the
 * region's language, using the song's original language and the available translations.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import com.fennenex.player.letras.backend.Settings.TranslationLanguageSetting
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.backend.utils.LanguageResolver
import unnamed.AppContextHolder3
import unnamed.Region
import unnamed.getDefaultSharedPreferences
import unnamed.putString

object TranslationLanguageManager {

    private var overrideSetting: TranslationLanguageSetting? = null

    /**
     * Computed once, when the object is first accessed, from the region the location manager
     * resolves. It is null when no region id or no matching region is found, and then PT stands in
     * for the region language.
     */
    private var defaultSetting: Region? = LocationManager.getInstance(AppContextHolder3.appContext)
        .resolveRegionSid()?.let { Settings.findRegionById(it) }

    /**
     * Example: device "es", region "pt", original "es": they match, so the priority is [pt, es],
     * giving "pt" if available, else "es". With original "en" the priority is [es, pt]. The second
     * entry is returned without checking availability.
     */
    private fun pickAvailableLanguage(originalLanguage: String, translationLanguagesAvailable: Collection<String>): String? {
        val context: Context = AppContextHolder3.appContext
        val sid = defaultSetting?.language ?: Language.PT.iso639_1Code
        val lang = LanguageResolver.resolveLanguage(context).iso639_1Code
        if (lang.isEmpty()) return null
        if (originalLanguage.isEmpty()) {
            // With no original language, English devices get PT and all other devices keep their
            // own language.
            return if (lang == Language.EN.iso639_1Code) Language.PT.iso639_1Code else lang
        }

        val priority: MutableList<String> = mutableListOf()
        if (lang == originalLanguage) {
            priority.add(sid)
            priority.add(lang)
        } else {
            priority.add(lang)
            priority.add(sid)
        }

        return if (translationLanguagesAvailable.contains(priority.first())) {
            priority.first()
        } else {
            priority.last()
        }
    }

    private fun findSettingByDisplayName(context: Context, displayName: String?): TranslationLanguageSetting? {
        // Returns null when no language's display name matches; setOverrideByDisplayName then
        // leaves no override set.
        return Language.all.map { TranslationLanguageSetting.ChosenLanguage(it) as TranslationLanguageSetting }
            .find { it.getDisplayName(context.resources) == displayName }
    }

    private fun loadSavedSetting(context: Context): TranslationLanguageSetting {
        val prefs = getDefaultSharedPreferences(context)
        val savedValue = prefs.getString(
            "translation_language",
            TranslationLanguageSetting.AutomaticLanguage.value
        )
        // Falls back to automatic when the stored value is null or fromValue does not recognise
        // it.
        return savedValue?.let { TranslationLanguageSetting.fromValue(it) } ?: TranslationLanguageSetting.AutomaticLanguage
    }

    fun getCurrentSetting(context: Context): TranslationLanguageSetting {
        return overrideSetting ?: loadSavedSetting(context)
    }

    // region Resolve
    fun resolveLanguageCode(
        originalLanguage: String,
        translationLanguagesAvailable: Collection<String>
    ): String? {
        return when (val option = getCurrentSetting(AppContextHolder3.appContext)) {
            TranslationLanguageSetting.AutomaticLanguage -> pickAvailableLanguage(
                originalLanguage,
                translationLanguagesAvailable
            )
            is TranslationLanguageSetting.ChosenLanguage -> option.selectedLanguage.iso639_1Code
        }
    }
    // endregion

    // region Display
    fun getDisplayNames(context: Context): List<String> {
        return Language.all.map { TranslationLanguageSetting.ChosenLanguage(it).getDisplayName(context.resources) }
    }

    fun getDisplayName(context: Context): String? {
        overrideSetting?.getDisplayName(context.resources)?.let { return it }
        val setting = loadSavedSetting(context)
        if (setting == TranslationLanguageSetting.AutomaticLanguage) {
            val iso639_1Code = LanguageResolver.pickSupportedLanguage().iso639_1Code
            // Automatic mode shows the name of the language pickSupportedLanguage returns, not
            // pickAvailableLanguage's result; it throws if fromValue has no setting for that code.
            return TranslationLanguageSetting.fromValue(iso639_1Code)!!.getDisplayName(context.resources)
        }
        return setting.getDisplayName(context.resources)
    }
    // endregion

    // region Save / Override
    fun commitOverride(context: Context) {
        // Saves only when an override is set; either way the override is cleared afterwards.
        overrideSetting?.let { saveSetting(context, it) }
        clearOverride()
    }

    fun clearOverride() {
        overrideSetting = null
    }

    fun setOverrideByDisplayName(context: Context, languageDisplayName: String) {
        overrideSetting = findSettingByDisplayName(context, languageDisplayName)
    }

    // endregion

    fun saveSetting(context: Context, translationLanguageSetting: TranslationLanguageSetting) {
        // Stores the setting's value string, which loadSavedSetting turns back into a setting
        // through fromValue.
        getDefaultSharedPreferences(context).putString("translation_language", translationLanguageSetting.value)
    }
}
