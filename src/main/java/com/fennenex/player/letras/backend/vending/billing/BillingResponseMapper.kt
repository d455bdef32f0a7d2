/*
 * Groups raw billing response codes into the BillingResponse categories startSetup switches on;
 * unlisted codes, such as 1 or 7, become UnknownResponse.
 */
package com.fennenex.player.letras.backend.vending.billing

import unnamed.BillingStub
import unnamed.ErrorResponse
import unnamed.FeatureOrItemUnavailable
import unnamed.ServiceUnavailable
import unnamed.UnknownResponse

object BillingResponseMapper {
    fun toBillingResponse(code: Int): BillingResponse = when (code) {
        6 -> ErrorResponse
        -3, 2, -1 -> ServiceUnavailable
        -2, 3, 4 -> FeatureOrItemUnavailable
        5 -> BillingStub
        0 -> BillingResponse.Success
        else -> UnknownResponse
    }
}
