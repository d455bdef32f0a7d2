/*
 * Exposes the teacher flag, the premium flag and the premium product's billing status as TriBool
 * values, each read afresh from the repository or billing status on every access.
 */
package unnamed

import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.backend.vending.billing.BillingStatus

class PremiumBillingProducts(
  private val basicUserRepository: IBasicUserInfoRepository,
  private val billingStatus: BillingStatus
) : TrustLevelProvider, ProductSource {

  override val tertiary: TriBool
    get() = fromBoolean(basicUserRepository.isTeacher())

  override val secondary: TriBool
    get() = fromBoolean(basicUserRepository.isPremium())

  /**
   * Effective status, as opposed to the persisted status that primary reads, for the same premium
   * product.
   */
  override val ownedPurchases: TriBool
    get() = billingStatus.getEffectiveStatus(getPremiumProductIdentifier())

  override val primary: TriBool
    get() = billingStatus.getPersistedStatus(getPremiumProductIdentifier())

  fun getPremiumProductIdentifier(): ProductIdentifier {
    return ProductIdentifier.Premium
  }
}
