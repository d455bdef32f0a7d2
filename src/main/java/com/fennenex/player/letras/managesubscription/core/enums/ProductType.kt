/*
 * Names the two subscribable products, the academy and premium, as separate constants.
 */
package com.fennenex.player.letras.managesubscription.core.enums

public enum class ProductType {
    LETRAS_ACADEMY,
    LETRAS_PREMIUM;
}
