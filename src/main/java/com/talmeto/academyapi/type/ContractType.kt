/*
 * Converts the TEST and STANDARD raw strings to constants, with UNKNOWN__ as the fallback.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ContractType(override val rawValue: String) : EnumValue {
    TEST("TEST"),

    STANDARD("STANDARD"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Same result as fromRawValue, and neither throws on an unrecognised value.
         */
        fun safeValueOf(rawValue: String): ContractType = fromRawValue(rawValue)

        /**
         * For example, "TEST" returns TEST and "test" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ContractType {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
