package com.talmeto.academyapi.type

import unnamed.RawValueEnum

enum class VideoIntroStatus(override val rawValue: String) : RawValueEnum {
    PENDING("PENDING"),
    READY("READY"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unmatched values, including other casings, fall back to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): VideoIntroStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
