package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier

object PremiumNewsProduct : PremiumProduct("news_letras_premium") {
    override fun isEnabled(context: Context): Boolean {
        // Because of the short-circuit, purchases are queried only when the stored flag is off.
        // Either active subscription type enables the product.
        return super.isEnabled(context) ||
            AdUnitProvider.getInstance(context).queryPurchases(
                FetchPolicy.Cached.Default,
                ProductIdentifier.Premium,
                ProductIdentifier.AcademySubscription
            ).resolve(false).hasActivePurchase()
    }
}
