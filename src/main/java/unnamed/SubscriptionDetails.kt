/*
 * Pairs premium and academy product information in one immutable value.
 */
package unnamed

data class SubscriptionDetails(
        val premiumProductInformation: PremiumProductInfo,
        val academyProductInformation: PremiumProductInfo
)
