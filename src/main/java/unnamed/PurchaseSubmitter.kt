package unnamed

interface PurchaseSubmitter {
    /**
     * Failures surface as BillingServiceException or NetworkException.
     */
    @Throws(BillingServiceException::class, NetworkException::class)
    suspend fun submitPurchase(purchaseToken: String, sku: String, mediaOrigin: String)
}
