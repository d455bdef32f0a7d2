/*
 * Marker type returned by BillingResponseMapper; Success stands for response code 0.
 */
package com.fennenex.player.letras.backend.vending.billing

interface BillingResponse {
    object Success : BillingResponse
}
