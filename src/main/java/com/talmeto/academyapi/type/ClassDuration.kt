/*
 * Maps the THIRTY and SIXTY raw strings to constants, and anything else to UNKNOWN__.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ClassDuration(override val rawValue: String) : EnumValue {
    THIRTY("THIRTY"),

    SIXTY("SIXTY"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ClassDuration = fromRawValue(rawValue)

        /**
         * Linear, case-sensitive scan: "SIXTY" gives SIXTY, "sixty" gives UNKNOWN__, and it never
         * throws.
         */
        fun fromRawValue(rawValue: String): ClassDuration {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
