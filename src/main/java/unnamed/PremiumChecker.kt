/*
 * Forwards premium checks to PremiumRepository, passing the caller's context through unchanged.
 */
package unnamed

import android.content.Context

class PremiumChecker(private val premiumRepository: PremiumRepository) {

    fun isPremium(context: Context): Boolean = premiumRepository.isPremium(context)
}
