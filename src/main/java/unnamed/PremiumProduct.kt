/*
 * Sealed product base keyed by a preference name; allProducts returns PremiumNewsProduct alone.
 */
package unnamed

sealed class PremiumProduct(
    sharedPrefKey: String
) : BaseIntegration(sharedPrefKey) {
    companion object {
        fun allProducts(): Array<PremiumProduct> = arrayOf(
            PremiumNewsProduct
        )
    }
}
