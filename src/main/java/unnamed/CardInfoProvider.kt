/*
 * Supplies a CardInfo on request and keeps no state here.
 */
package unnamed

interface CardInfoProvider {
    fun getCardInfo(): CardInfo
}
