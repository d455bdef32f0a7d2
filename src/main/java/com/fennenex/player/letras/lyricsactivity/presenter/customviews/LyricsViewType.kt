/*
 * Lists the lyrics display layouts with fixed integer ids and groups them by predicates: ids 0–3
 * show original or romanized text, 4–7 involve a translation, the stacked pairs 2, 3, 6 and 7
 * count as vertical, and 6 and 7 as vertical with translation.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

/**
 * fromId matches this id, not the ordinal, though here both run from 0 to 7.
 */
enum class LyricsViewType(val id: Int) {
    ORIGINAL(0),
    ROMANIZED(1),
    BOTH_ORIGINAL_ABOVE_ROMANIZATION(2),
    BOTH_ROMANIZATION_ABOVE_ORIGINAL(3),
    DEFAULT_TRANSLATED(4),
    BOTH_SIDE_BY_SIDE(5),
    BOTH_ORIGINAL_ABOVE_TRANSLATION(6),
    BOTH_TRANSLATION_ABOVE_ORIGINAL(7);

    fun isAnyOriginalLyricsViewType(): Boolean =
            this == ORIGINAL
                    || this == BOTH_ORIGINAL_ABOVE_ROMANIZATION
                    || this == BOTH_ROMANIZATION_ABOVE_ORIGINAL
                    || this == ROMANIZED

    fun isAnyTranslationLyricsViewType(): Boolean =
            this == DEFAULT_TRANSLATED
                    || this == BOTH_SIDE_BY_SIDE
                    || this == BOTH_ORIGINAL_ABOVE_TRANSLATION
                    || this == BOTH_TRANSLATION_ABOVE_ORIGINAL

    fun isAnyVerticalLyricsViewType(): Boolean =
            this == BOTH_ORIGINAL_ABOVE_ROMANIZATION
                    || this == BOTH_ROMANIZATION_ABOVE_ORIGINAL
                    || this == BOTH_ORIGINAL_ABOVE_TRANSLATION
                    || this == BOTH_TRANSLATION_ABOVE_ORIGINAL

    fun isTranslationVerticalLyricsViewType(): Boolean =
            this == BOTH_ORIGINAL_ABOVE_TRANSLATION || this == BOTH_TRANSLATION_ABOVE_ORIGINAL

    companion object {
        /**
         * Linear search over values(); an unknown id gives null. For example, fromId(5) is
         * BOTH_SIDE_BY_SIDE, a translation type that is not vertical.
         */
        fun fromId(id: Int): LyricsViewType? {
            for (value: LyricsViewType in values()) {
                if (value.id == id) {
                    return value
                }
            }
            return null
        }
    }
}
