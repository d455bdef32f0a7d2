/*
 * Maps lower-case raw transaction status strings to TransactionStatus constants through the
 * companion lookups, returning UNKNOWN__ when nothing matches.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class TransactionStatus(override val rawValue: String) : EnumValue {
    PROCESSING("processing"),
    AUTHORIZED("authorized"),
    PAID("paid"),
    REFUNDED("refunded"),
    WAITING_PAYMENT("waiting_payment"),
    PENDING_REFUND("pending_refund"),
    REFUSED("refused"),
    CHARGEDBACK("chargedback"),
    ANALYZING("analyzing"),
    PENDING_REVIEW("pending_review"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): TransactionStatus = fromRawValue(rawValue)

        /**
         * Walks values() in declaration order and returns the first exact rawValue match, and the
         * string "UNKNOWN__" itself also resolves to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): TransactionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
