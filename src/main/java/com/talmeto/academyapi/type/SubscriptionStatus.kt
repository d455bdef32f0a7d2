package com.talmeto.academyapi.type

import unnamed.RawValueEnum

enum class SubscriptionStatus(override val rawValue: String) : RawValueEnum {
    TRIALING("trialing"),
    PAID("paid"),
    PENDING_PAYMENT("pending_payment"),
    UNPAID("unpaid"),
    CANCELED("canceled"),
    ENDED("ended"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Raw values are lowercase except UNKNOWN__, so "PAID" falls back to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SubscriptionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
