/*
 * Three minimum scheduling windows as constants whose raw strings equal their names, plus a
 * fallback UNKNOWN__ constant for anything unmatched.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class MinimumSchedulingTime(override val rawValue: String) : EnumValue {
    TWENTY_FOUR_HOURS("TWENTY_FOUR_HOURS"),

    FORTY_EIGHT_HOURS("FORTY_EIGHT_HOURS"),

    SEVENTY_TWO_HOURS("SEVENTY_TWO_HOURS"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): MinimumSchedulingTime = fromRawValue(rawValue)

        /**
         * Raw values are words, not numbers, so "48" does not match FORTY_EIGHT_HOURS and returns
         * UNKNOWN__, while "FORTY_EIGHT_HOURS" matches on the second check.
         */
        fun fromRawValue(rawValue: String): MinimumSchedulingTime {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
