/*
 * Supplies every PremiumProduct as this provider's integration list, fixed at construction.
 */
package unnamed

class PremiumProductList : IntegrationProvider() {
    private val products = PremiumProduct.allProducts().map { it }

    override fun integrations(): List<BaseIntegration> {
        return products
    }
}
