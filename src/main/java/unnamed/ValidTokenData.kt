/*
 * Pairs a purchase token with its user id as one value.
 */
package unnamed

data class ValidTokenData(val purchaseToken: String, val userId: String)
