package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class PaymentDataStatus(override val rawValue: String) : RawValueProvider {
    INCOMPLETE("INCOMPLETE"),

    EXPIRED("EXPIRED"),

    PENDING("PENDING"),

    ACTIVE("ACTIVE"),

    ENDED("ENDED"),

    SUSPENDED("SUSPENDED"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Uses SUSPENDED, not the SUSPEND of the app's PaymentStatus; unmatched strings give
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PaymentDataStatus {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
