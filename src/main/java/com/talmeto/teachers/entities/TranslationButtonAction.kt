/*
 * Maps the string values of a remote config setting to a translation button behaviour, with each
 * constant holding its own config string.
 */
package com.talmeto.teachers.entities

enum class TranslationButtonAction(val remoteConfigId: String) {
    SHOW_ONLY_TRANSLATION("show_only_translation"),
    SHOW_TRANSLATION_AND_ORIGINAL("show_translation_and_original"),
    OPEN_POPUP_IF_NOT_DEFINED("open_popup_if_not_defined");

    companion object {
        @JvmStatic
        fun fromRemoteConfigId(remoteConfigId: String) : TranslationButtonAction {

            // Any string that matches no constant falls back to SHOW_ONLY_TRANSLATION, so an
            // unrecognised config value never throws.
            return when (remoteConfigId) {
                SHOW_ONLY_TRANSLATION.remoteConfigId -> SHOW_ONLY_TRANSLATION
                SHOW_TRANSLATION_AND_ORIGINAL.remoteConfigId -> SHOW_TRANSLATION_AND_ORIGINAL
                OPEN_POPUP_IF_NOT_DEFINED.remoteConfigId -> OPEN_POPUP_IF_NOT_DEFINED
                else -> SHOW_ONLY_TRANSLATION
            }

        }

    }
}
