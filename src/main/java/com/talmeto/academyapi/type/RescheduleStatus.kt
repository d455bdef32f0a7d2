/*
 * Maps raw reschedule status strings to RescheduleStatus constants, either ENABLED or one of the
 * DISABLED_ reasons, with UNKNOWN__ as the fallback for unmatched input.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class RescheduleStatus(override val rawValue: String) : EnumValue {
    ENABLED("ENABLED"),
    DISABLED_RESCHEDULED_TYPE("DISABLED_RESCHEDULED_TYPE"),
    DISABLED_EXPERIMENTAL_TYPE("DISABLED_EXPERIMENTAL_TYPE"),
    DISABLED_CANCELED_STATUS("DISABLED_CANCELED_STATUS"),
    DISABLED_UNSCHEDULED_STATUS("DISABLED_UNSCHEDULED_STATUS"),
    DISABLED_ALREADY_RESCHEDULED("DISABLED_ALREADY_RESCHEDULED"),
    DISABLED_ALREADY_CONCLUDED("DISABLED_ALREADY_CONCLUDED"),
    DISABLED_OUT_OF_TIME_LIMIT("DISABLED_OUT_OF_TIME_LIMIT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Gives the same result as fromRawValue and adds no handling of its own.
         */
        fun safeValueOf(rawValue: String): RescheduleStatus = fromRawValue(rawValue)

        /**
         * The comparison on rawValue is exact, so any difference in case or spacing yields
         * UNKNOWN__ rather than an exception.
         */
        fun fromRawValue(rawValue: String): RescheduleStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
