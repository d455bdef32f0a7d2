/*
 * Payment states for a class, each rawValue matching its constant name, with UNKNOWN__ as the
 * catch-all.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class PaymentClassStatus(override val rawValue: String) : EnumValue {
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
        fun safeValueOf(rawValue: String): PaymentClassStatus = fromRawValue(rawValue)

        /**
         * Checks WAITING through PROCESSED in order, so "REFUSED" stops at the third constant and
         * input outside the list returns UNKNOWN__.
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
