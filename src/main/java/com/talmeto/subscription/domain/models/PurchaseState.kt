/*
 * Billing states of a purchase: unspecified, purchased or pending.
 */
package com.talmeto.subscription.domain.models

enum class PurchaseState {
    UNSPECIFIED_STATE,
    PURCHASED,
    PENDING
}
