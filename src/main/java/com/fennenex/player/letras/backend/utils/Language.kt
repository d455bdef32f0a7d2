package com.fennenex.player.letras.backend.utils

import java.util.Locale

/**
 * This enum list the languages supported in the app
 * TODO when adding a new language, review the src/main/res/values-XX folders to provide string
 * resources to the new lang
 */
enum class Language(val iso639_1Code: String) {

    EN("en") { // English
        override fun toString(): String {
            return this.iso639_1Code
        }
    },
    ES("es") { // Spanish
        override fun toString(): String {
            return this.iso639_1Code
        }
    },
    PT("pt") { // Portuguese
        override fun toString(): String {
            return this.iso639_1Code
        }
    },
    /**
     * This is not an ISO 639-1 code. It is the fallback that `fromCode` returns.
     */
    UNKNOWN("_unknown_") {
        override fun toString(): String {
            return this.iso639_1Code
        }
    };

    /**
     * The comparison goes through Locale.language and ignores case, so "EN" matches EN here.
     */
    fun isSameLanguage(another: String): Boolean {
        return Locale(this.iso639_1Code).language.equals(Locale(another).language, true)
    }

    companion object {

        /**
         * Get the Language which code is matching the informed `code` param
         *
         * @param code String containing the iso639_1Code of the language
         * @return the Language which code is equal to the param passed or `Unknown` if
         *         none match the `iso639_1Code`
         */
        fun fromCode(code: String): Language {
            // This is an exact, case-sensitive match, unlike `isSameLanguage`, so "EN" returns
            // UNKNOWN.
            return values().firstOrNull { it.iso639_1Code == code } ?: UNKNOWN
        }

        /**
         * Get all the supported languages
         *
         * @return List of Language containing all the supported languages (all besides `Unknown`)
         */
        val all get() = getSupportedLanguages()

        fun supportedLanguages() = getSupportedLanguages()

        fun getSupportedLanguages(): List<Language> {
            // Declaration order is kept: EN, ES, PT.
            return values().toMutableList().apply { remove(UNKNOWN) }
        }

    }
}
