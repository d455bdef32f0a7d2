package unnamed

/** Links a store purchase of the Academy (or of Letras Premium) to the signed-in account. */
interface AcademySubscriptionPurchaseRepository {
    /** Throws [NetworkException] when offline, [BillingServiceException] when the server refuses. */
    suspend fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String)

    suspend fun submitPurchase(purchaseToken: String, sku: String, mediaOrigin: String)

    suspend fun purchase(purchaseToken: String, sku: String, mediaOrigin: String)
}
