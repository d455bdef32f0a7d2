package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class ContractStatus(override val rawValue: String) : RawValueProvider {
    EDITABLE("EDITABLE"),

    NONEDITABLE("NONEDITABLE"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Never throws: "EDITABLE" gives EDITABLE, while "editable" or an empty string gives
         * UNKNOWN__.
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
