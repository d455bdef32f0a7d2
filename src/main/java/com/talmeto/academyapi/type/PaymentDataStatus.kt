/*
 * Payment data states parsed from identical raw strings; the sixth is spelled SUSPENDED, unlike
 * PaymentStatus.SUSPEND.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class PaymentDataStatus(override val rawValue: String) : EnumValue {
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
        fun safeValueOf(rawValue: String): PaymentDataStatus = fromRawValue(rawValue)

        /**
         * Exact comparison, so "SUSPEND" does not match SUSPENDED and returns UNKNOWN__, while
         * "SUSPENDED" matches on the sixth check.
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
