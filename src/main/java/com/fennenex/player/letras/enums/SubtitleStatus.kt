/*
 * Subtitle review statuses, matched to their string values.
 */
package com.fennenex.player.letras.enums

enum class SubtitleStatus(val value: String) {
    APPROVED("approved"),
    PENDING("pending"),
    PENDING_REVIEW("pending_review");

    companion object {
        /**
         * Returns null when no status has exactly the given value.
         */
        fun fromValue(value: String) = SubtitleStatus.values().find { it.value == value }
    }
}
