/*
 * A process-wide singleton that holds one interstitial manager at a time and relays its callbacks.
 * load creates the manager with the application context, stores the caller's listener and makes
 * itself the manager's listener. show starts the host activity, which reads adInterstitialBIDView.
 * onAdClosed also reaches that activity through onCloseListener. destroy drops the manager, and
 * calls the manager's destroy only once onAdReady has set isReady.
 */
package com.jalnotra.adview.mediation

import android.content.Context
import android.content.Intent
import com.jalnotra.loader.AdViewInstlManager
import com.jalnotra.loader.loaderInterface.AdViewInstlListener

object AdViewInterstitialController: AdViewInstlListener {

    val TAG: String = AdViewInterstitialController::class.java.simpleName

    interface OnCloseListener {
        fun onClosed()
    }

    /**
     * Only load and destroy can replace this, and each load replaces the previous manager.
     */
    var adInterstitialBIDView: AdViewInstlManager? = null
        private set

    private var listener: AdViewInstlListener? = null
    /**
     * Only onAdReady sets this to true, and destroy resets it.
     */
    private var isReady = false

    var onCloseListener: OnCloseListener? = null

    fun load(context: Context, key: String, posId: String, listener: AdViewInstlListener) {
        this.listener = listener
        // The manager gets the application context, so it never holds the caller's Activity.
        adInterstitialBIDView = AdViewInstlManager(context.applicationContext, key, posId, true)
        adInterstitialBIDView?.setOnAdViewListener(this)
    }

    fun show(context: Context) {
        context.startActivity(Intent(context, AdViewInterstitialActivity::class.java))
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    /**
     * The load listener hears of the close first, then the host activity is finished if it is
     * registered.
     */
    override fun onAdClosed() {
        listener?.onAdClosed()
        onCloseListener?.onClosed()
    }

    override fun onAdDisplayed() {
        listener?.onAdDisplayed()
    }

    override fun onAdFailedReceived(error: String?) {
        listener?.onAdFailedReceived(error)
    }

    override fun onAdReady() {
        isReady = true
        listener?.onAdReady()
    }

    override fun onAdReceived() {
        listener?.onAdReceived()
    }

    fun destroy() {
        if (isReady) {
            adInterstitialBIDView?.destroy()
            isReady = false
        }
        // The reference is cleared even when isReady is false, so a later show finds null and the
        // activity finishes.
        adInterstitialBIDView = null
    }
}
