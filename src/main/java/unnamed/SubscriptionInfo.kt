/*
 * Value holder for a subscription's owner id, purchase token and SKU, with equality and hashing
 * over all three fields.
 */
package unnamed

class SubscriptionInfo(val ownerId: String?, val purchaseToken: String, val purchaseSku: String) {
    override fun toString(): String {
        return "Subscription(ownerId=$ownerId, purchaseToken=$purchaseToken, purchaseSku=$purchaseSku)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SubscriptionInfo) return false
        if (ownerId != o.ownerId) return false
        if (purchaseToken != o.purchaseToken) return false
        return purchaseSku == o.purchaseSku
    }

    override fun hashCode(): Int {
        // A null ownerId contributes 0, so a subscription with no owner still hashes consistently
        // with equals.
        var result = ownerId?.hashCode() ?: 0
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + purchaseSku.hashCode()
        return result
    }
}
