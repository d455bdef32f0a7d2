/*
 * Availability outcomes for an experimental contract, each backed by an identical raw string, with
 * UNKNOWN__ for unrecognised values.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ExperimentalContractAvailability(override val rawValue: String) : EnumValue {
    AVAILABLE("AVAILABLE"),

    ALREADY_USED("ALREADY_USED"),

    ALREADY_HAD_STANDARD("ALREADY_HAD_STANDARD"),

    TEACHER_NOT_AVAILABLE("TEACHER_NOT_AVAILABLE"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ExperimentalContractAvailability = fromRawValue(rawValue)

        /**
         * Walks the five constants in order and returns the first exact match, so "ALREADY_USED"
         * gives ALREADY_USED and any other spelling gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ExperimentalContractAvailability {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
