package unnamed

/** Hears the Academy plans' prices and the store's purchase answers. */
interface PurchaseListener {
    fun onSkuDetailsLoaded(skuDetails: AcademySubscriptionRepository.AcademySkuDetails?)
    fun onSkuDetailsFailed()
    fun onSubscriptionChanged()
    fun onPurchaseCancelled()
    fun onPurchaseError()
    fun onPurchaseSuccess(purchaseToken: String, sku: String)
}
