// Minimal version written by part/account for backend/Settings.kt while the full file
// backend/api/LocationManager.kt (which needs LocationApi, part/network) is not in the build;
// delete this file when that one comes in. The member below is copied from that file, less the
// region read from the location request.
package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.Settings

class LocationManager private constructor(val context: Context) {

    companion object {
        private var instance: LocationManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocationManager =
            instance ?: LocationManager(context).also { instance = it }
    }

    fun getSettingsLanguage(context: Context): String? {
        return when (val lang = Settings.getTranslationLanguageSetting(context)) {
            Settings.TranslationLanguageSetting.AutomaticLanguage -> null
            is Settings.TranslationLanguageSetting.ChosenLanguage -> lang.language.iso639_1Code
        }
    }
}
