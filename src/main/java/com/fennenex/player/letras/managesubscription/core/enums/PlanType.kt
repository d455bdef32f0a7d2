/*
 * Lists the billing periods a subscription plan can have, plus a one-time fee.
 */
package com.fennenex.player.letras.managesubscription.core.enums

public enum class PlanType {
    MONTHLY,
    HALF_YEARLY,
    YEARLY,
    ONE_TIME_FEE,
}
