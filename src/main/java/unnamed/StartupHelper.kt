package unnamed

import android.content.Context
import android.util.Log

/**
 * Startup steps of LetrasApp. Billing: its part (BillingManager) is not in the build yet, so no
 * billing client is started and the app stays unpaid.
 */
object StartupHelper {
    fun initBilling(context: Context) {
        Log.d("StartupHelper", "billing not started for ${context.packageName}")
    }
}
