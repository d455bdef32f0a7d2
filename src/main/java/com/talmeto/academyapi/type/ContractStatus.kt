/*
 * Two contract status constants plus UNKNOWN__, each rawValue equal to its name.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ContractStatus(override val rawValue: String) : EnumValue {
    EDITABLE("EDITABLE"),

    NONEDITABLE("NONEDITABLE"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ContractStatus = fromRawValue(rawValue)

        /**
         * Exact match only: "NONEDITABLE" resolves, but "NON_EDITABLE" falls through to UNKNOWN__
         * after all three constants are checked.
         */
        fun fromRawValue(rawValue: String): ContractStatus {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
