/*
 * Payment gateways by numeric id; the ids are not in declaration order, and UNKNOWN uses -1.
 */
package com.talmeto.subscription.domain.models

enum class PaymentGateway(val gatewayId: Int) {
    PAGARME_1(1), PAGARME_2(2), PAGARME_6(6),
    PAGARME_7(7), GOOGLE_PLAY(3), APPLE_STORE(4),
    GIVEAWAY(5), UNKNOWN(-1)
}
