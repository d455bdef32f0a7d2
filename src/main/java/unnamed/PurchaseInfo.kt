package unnamed

/**
 * A purchase the store confirmed: the product bought, the subscription it replaces (empty when
 * none) and the store's token for it.
 */
data class PurchaseInfo(
    val sku: String,
    val oldSku: String,
    val purchaseToken: String,
)
