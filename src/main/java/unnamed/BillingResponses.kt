package unnamed

import com.fennenex.player.letras.backend.vending.billing.BillingResponse

/** The billing response groups that BillingResponseMapper maps the Play Billing codes to. */
object ErrorResponse : BillingResponse

object ServiceUnavailable : BillingResponse

object FeatureOrItemUnavailable : BillingResponse

object UnknownResponse : BillingResponse
