/*
 * Five class status constants plus UNKNOWN__, each keyed by an identical raw string; safeValueOf
 * delegates to fromRawValue.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ClassStatus(override val rawValue: String) : EnumValue {
    SCHEDULED("SCHEDULED"),

    CANCELED("CANCELED"),

    RESCHEDULED("RESCHEDULED"),

    CONCLUDED("CONCLUDED"),

    UNSCHEDULED("UNSCHEDULED"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ClassStatus = fromRawValue(rawValue)

        /**
         * Compares exact strings against each rawValue in declaration order, so unmatched input
         * such as "DONE" returns UNKNOWN__ instead of failing.
         */
        fun fromRawValue(rawValue: String): ClassStatus {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
