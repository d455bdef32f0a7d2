/*
 * Emits one list per collection: the billing purchases whose id is among the academy config's
 * valid SKUs and whose state is PURCHASED. A null purchase list becomes an empty list.
 */
package unnamed

import com.talmeto.subscription.domain.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetValidAcademyPurchasesUseCase(
    private val googlePlayRepository: BillingRepository,
    private val remoteConfig: SubscriptionConfigProvider
) {
    operator fun invoke() : Flow<List<Purchase2>> {
        return flow {
            emit(
                googlePlayRepository.getPurchases().orEmpty()
                    .filter {
                        // The config is fetched again for each purchase inside the filter, not
                        // once per emission.
                        val config = remoteConfig.getAcademySubscriptionConfig(false)
                        // A null allValidSkus makes the comparison false, so every purchase is
                        // dropped.
                        config.allValidSkus?.contains(it.id) == true
                                && it.state == PurchaseState.PURCHASED
                    }
            )
        }
    }
}
