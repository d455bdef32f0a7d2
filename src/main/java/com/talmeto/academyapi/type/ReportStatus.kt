/*
 * Maps raw report status strings to ReportStatus constants through the companion lookups,
 * returning UNKNOWN__ instead of throwing when nothing matches.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ReportStatus(override val rawValue: String) : EnumValue {
    ENABLED("ENABLED"),
    DISABLED_PAYMENT_DONE("DISABLED_PAYMENT_DONE"),
    DISABLED_CLASS_RESCHEDULED("DISABLED_CLASS_RESCHEDULED"),
    DISABLED_OUT_OF_TIME_LIMIT("DISABLED_OUT_OF_TIME_LIMIT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ReportStatus = fromRawValue(rawValue)

        /**
         * The match on rawValue is exact and case-sensitive, so "enabled" in lower case gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ReportStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
