/*
 * Holds a purchase SKU and token, with a nullable owner id.
 */
package com.fennenex.player.letras.academy.clean.data.models.subscription

data class SubscriptionModel(
    val purchaseSku: String,
    val purchaseToken: String,
    val ownerId: String?
)
