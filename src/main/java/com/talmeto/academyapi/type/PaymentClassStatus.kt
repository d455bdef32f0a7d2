package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class PaymentClassStatus(override val rawValue: String) : RawValueProvider {
    WAITING("WAITING"),

    UNDER_REVIEW("UNDER_REVIEW"),

    REFUSED("REFUSED"),

    RELEASED("RELEASED"),

    PROCESSED("PROCESSED"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Each call walks values(), a fresh array copy; unknown review states map to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PaymentClassStatus {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
