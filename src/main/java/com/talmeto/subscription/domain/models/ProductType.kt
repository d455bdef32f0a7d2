/*
 * Premium products that can be bought, one for Academy and one for Letras.
 */
package com.talmeto.subscription.domain.models

enum class ProductType {
    LETRAS_ACADEMY, LETRAS_PREMIUM
}
