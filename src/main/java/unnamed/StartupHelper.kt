package unnamed

import android.content.Context

/** Startup steps of LetrasApp. */
object StartupHelper {
    /** Starts the billing client, which reads the user's purchases into PremiumManager's status. */
    fun initBilling(context: Context) {
        PremiumManager.getInstance(context).initBilling()
    }
}
