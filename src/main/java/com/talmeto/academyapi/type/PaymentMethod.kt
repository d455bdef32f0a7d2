/*
 * Payment methods whose raw strings are lowercase, unlike the uppercase constant names, with
 * UNKNOWN__ for unmatched input.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class PaymentMethod(override val rawValue: String) : EnumValue {
    CREDIT_CARD("credit_card"),

    CREDIT_CARD_GROUP_2("credit_card_group_2"),

    BOLETO("boleto"),

    GOOGLEPLAY("googleplay"),

    APPLE("apple"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PaymentMethod = fromRawValue(rawValue)

        /**
         * "boleto" resolves to BOLETO, but "BOLETO" matches no rawValue and returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PaymentMethod {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
