/*
 * Playlist time periods, each matched to a slug string.
 */
package com.fennenex.player.letras.enums

enum class PlaylistPeriod(val slug: String) {
    RECENT("6"),
    WEEK("1"),
    MONTH("2"),
    EVER("5");

    companion object {
        /**
         * An unknown or empty slug falls back to RECENT rather than null.
         */
        @JvmStatic
        fun getPeriodBySlug(periodSlug: String) = values().find { it.slug == periodSlug } ?: RECENT
    }
}
