/*
 * Class type constants with matching raw strings, whose lookups never throw and send unknown input
 * to UNKNOWN__.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ClassType(override val rawValue: String) : EnumValue {
    DEFAULT("DEFAULT"),

    EXPERIMENTAL("EXPERIMENTAL"),

    RESCHEDULED("RESCHEDULED"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ClassType = fromRawValue(rawValue)

        /**
         * For "EXPERIMENTAL" the loop stops at the second constant, while "Experimental" matches
         * none and yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ClassType {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
