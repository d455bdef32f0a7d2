package unnamed

import android.content.Context
import android.util.Log
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.backend.vending.billing.BillingManager
import com.fennenex.player.letras.backend.vending.billing.BillingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the Premium and Academy purchase status (BillingStatus, cached in its preferences) and runs
 * the billing client that reads the purchases. A user is premium only when billing reports a
 * valid Premium purchase.
 */
class PremiumManager private constructor(context: Context) : BillingStatus.Listener {
    private val appContext = context.applicationContext
    val billingStatus = BillingStatus(appContext, this)
    private var billingManager: BillingManager? = null
    private val premiumListeners = CopyOnWriteArrayList<EventHandler>()

    /**
     * Tells [listener] the current Premium status at once and each later one, until [owner] is
     * destroyed.
     */
    fun observe(owner: LifecycleOwner, listener: EventHandler) {
        // A screen that observes on every resume is registered once.
        if (premiumListeners.addIfAbsent(listener)) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) premiumListeners.remove(listener)
            })
        }
        listener.handle(billingStatus.getEffectiveStatus(ProductIdentifier.Premium))
    }

    @Synchronized
    fun initBilling() {
        if (billingManager != null) return
        billingManager = BillingManager(appContext, CoroutineScope(Dispatchers.Main), billingStatus)
            .also { it.queryPurchases() }
    }

    /** Reads the store's purchases again (Settings' "restore purchases"). */
    fun restorePurchases() {
        billingManager?.queryPurchases() ?: initBilling()
    }

    override fun onStatusesChanged(premium: TriBool, academy: TriBool) {
        Log.d(TAG, "statuses: premium $premium, academy $academy")
    }

    override fun onPremiumChanged(status: TriBool) {
        Log.d(TAG, "premium: $status")
        premiumListeners.forEach { it.handle(status) }
    }

    override fun onAcademyChanged(status: TriBool) {
        Log.d(TAG, "academy: $status")
    }

    companion object {
        private const val TAG = "PremiumManager"

        @Volatile
        private var instance: PremiumManager? = null

        @JvmStatic
        fun getInstance(context: Context): PremiumManager =
            instance ?: synchronized(this) { instance ?: PremiumManager(context).also { instance = it } }

        @JvmStatic
        fun isUserPremium(): Boolean =
            instance?.billingStatus?.getEffectiveStatus(ProductIdentifier.Premium) == TriBool.Defined.DefinedTrue

        @JvmStatic
        fun isPremium(): Boolean = isUserPremium()
    }
}
