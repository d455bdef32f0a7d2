/*
 * Each gateway carries an integer id; the ids do not follow declaration order, so use gatewayId
 * rather than ordinal.
 */
package com.fennenex.player.letras.managesubscription.core.enums

public enum class PaymentGateway(public val gatewayId: Int) {

    PAGARME_1(1),

    PAGARME_2(2),

    PAGARME_6(6),

    PAGARME_7(7),

    GOOGLE_PLAY(3),

    APPLE_STORE(4),

    GIVEAWAY(5),

    UNKNOWN(-1);
}
