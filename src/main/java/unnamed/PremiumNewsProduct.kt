package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier

object PremiumNewsProduct : PremiumProduct("news_letras_premium") {
    override fun isAvailable(context: Context): Boolean {
        // Because of the short-circuit, the purchases' cached status is read only when the stored
        // flag is off. Either active subscription type enables the product.
        val billingStatus = PremiumManager.getInstance(context).billingStatus
        return super.isAvailable(context) ||
            listOf(ProductIdentifier.Premium, ProductIdentifier.AcademySubscription)
                .any { billingStatus.getEffectiveStatus(it) == TriBool.Defined.DefinedTrue }
    }
}
