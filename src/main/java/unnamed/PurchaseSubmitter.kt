package unnamed

interface PurchaseSubmitter {
    /**
     * Failures surface as ApiResponseException or ApiRequestException.
     */
    @Throws(ApiResponseException::class, ApiRequestException::class)
    suspend fun submitPurchase(purchaseToken: String, sku: String, mediaOrigin: String)
}
