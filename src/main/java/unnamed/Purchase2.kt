package unnamed

import com.talmeto.subscription.domain.models.BillingProductType
import com.talmeto.subscription.domain.models.PurchaseState
import java.util.Date

/** A store purchase as the app's billing repository hands it on. */
data class Purchase2(
    val state: PurchaseState,
    val id: String,
    val orderId: String,
    val date: Date,
    val type: BillingProductType
)
