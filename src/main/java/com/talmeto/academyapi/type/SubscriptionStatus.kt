/*
 * Maps lower-case raw subscription status strings to SubscriptionStatus constants, with UNKNOWN__
 * for unmatched input.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class SubscriptionStatus(override val rawValue: String) : EnumValue {
    TRIALING("trialing"),
    PAID("paid"),
    PENDING_PAYMENT("pending_payment"),
    UNPAID("unpaid"),
    CANCELED("canceled"),
    ENDED("ended"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SubscriptionStatus = fromRawValue(rawValue)

        /**
         * The match is exact, so "paid" gives PAID while "PAID" in upper case gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SubscriptionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
