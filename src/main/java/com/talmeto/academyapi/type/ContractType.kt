package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class ContractType(override val rawValue: String) : RawValueProvider {
    TEST("TEST"),

    STANDARD("STANDARD"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is by rawValue, which here equals the constant name; anything unmatched maps to
         * UNKNOWN__.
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
