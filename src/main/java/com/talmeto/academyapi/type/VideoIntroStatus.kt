/*
 * Maps raw intro video status strings to PENDING, READY or ERROR, and returns UNKNOWN__ for any
 * other spelling, including a different letter case.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class VideoIntroStatus(override val rawValue: String) : EnumValue {
    PENDING("PENDING"),
    READY("READY"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): VideoIntroStatus = fromRawValue(rawValue)

        fun fromRawValue(rawValue: String): VideoIntroStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
