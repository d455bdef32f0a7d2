package unnamed

import android.content.Context

/** Whether the More tab has news of the players integrations on offer. */
class ProductEligibility {
    fun isEligible(context: Context): Boolean = PlayerIntegrations().isEligible(context)
}
