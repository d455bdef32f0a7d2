package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class ClassDuration(override val rawValue: String) : RawValueProvider {
    THIRTY("THIRTY"),

    SIXTY("SIXTY"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; any other string, such as "thirty", yields
         * UNKNOWN__ instead of throwing.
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
