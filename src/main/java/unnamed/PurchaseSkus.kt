/*
 * Small billing helpers: a Boolean turned into a PurchaseStatus, and purchases flattened into
 * their product ids.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.fennenex.player.letras.backend.vending.billing.PurchaseStatus

/**
 * True maps to Purchased and false to NotPurchased.
 */
fun Boolean.asPurchaseStatus(): PurchaseStatus =
    if (this) PurchaseStatus.Purchased else PurchaseStatus.NotPurchased

/**
 * Null purchases are dropped. A purchase may list several products, so the result can be longer
 * than the input and can repeat ids.
 */
fun List<Purchase?>.toSkus(): List<String> = filterNotNull().flatMap { it.products }

/**
 * Same as any: false for an empty list.
 */
inline fun List<String>.hasAny(predicate: (String) -> Boolean): Boolean = any(predicate)
