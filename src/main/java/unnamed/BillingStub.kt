/*
 * Singleton implementation of BillingResponse that adds no members.
 */
package unnamed

import com.fennenex.player.letras.backend.vending.billing.BillingResponse

object BillingStub : BillingResponse
