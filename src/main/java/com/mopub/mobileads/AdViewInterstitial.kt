/*
 * A MoPub interstitial adapter that works through the shared AdViewInterstitialController. load
 * keeps the context and placement id, then asks the controller to load with this adapter as
 * listener. show starts the host activity through the controller, and onInvalidate destroys the
 * controller's manager. Unlike the banner, load success is reported on onAdReady. Display and
 * close are passed to MoPub as shown and dismissed. show must come after load, because it uses the
 * context that load stores.
 */
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.jalnotra.adview.mediation.AdViewInterstitialController
import com.jalnotra.loader.loaderInterface.AdViewInstlListener
import com.mopub.common.LifecycleListener
import com.mopub.common.logging.MoPubLog
import com.fennenex.player.letras.R

class AdViewInterstitial: BaseAd(), AdViewInstlListener {
    var positionId: String? = null
    /**
     * Set by load. show dereferences it with !!, so calling show before load throws.
     */
    var context: Context? = null

    fun hasPlacementId(serverExtras: Map<String, String>): Boolean {
        return serverExtras.containsKey("placement_id")
    }

    override fun load(context: Context, adData: AdData) {
        this.context = context
        val extras = adData.extras
        val sdkKey = context.getString(R.string.ad_view_sdk_key)
        if (hasPlacementId(extras)) {
            // This placement id is also what getAdNetworkId returns.
            positionId = extras.get("placement_id")
            // canClosed is only logged and is not passed to the controller.
            val canClosed = true
            Log.d(TAG, "loadInterstitial with: sdkKey = $sdkKey, positionId = $positionId, canClosed = $canClosed")
            // The controller holds one manager, so a load from another instance replaces this
            // one's.
            AdViewInterstitialController.load(context, sdkKey, positionId!!, this)
        } else {
            Log.d(TAG, "load: invalid adapter configuration")
            val code = MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            MoPubLog.log(adNetworkId, MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, code.intCode, code)
            mLoadListener?.onAdLoadFailed(code)
        }
    }

    override fun show() {
        Log.d(TAG, "show() called")
        AdViewInterstitialController.show(context!!)
    }

    override fun onInvalidate() {
        Log.d(TAG, "onInvalidate: ")
        // This destroys the shared controller's manager, whichever adapter loaded it.
        AdViewInterstitialController.destroy()
    }

    override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean {
        return false
    }

    override fun getAdNetworkId(): String {
        // Before a successful load sets positionId, this returns an empty id.
        return positionId ?: ""
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    override fun onAdClicked() {
        Log.d(TAG, "onAdClicked() called")
        mInteractionListener?.onAdClicked()
    }

    override fun onAdClosed() {
        Log.d(TAG, "onAdClosed() called")
        mInteractionListener?.onAdDismissed()
    }

    override fun onAdDisplayed() {
        Log.d(TAG, "onAdDisplayed() called")
        mInteractionListener?.onAdShown()
    }

    override fun onAdFailedReceived(error: String?) {
        Log.d(TAG, "onAdFailedReceived() called with: error = $error")
        // The error text is only logged, and MoPub gets UNSPECIFIED.
        mLoadListener?.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED)
    }

    override fun onAdReady() {
        Log.d(TAG, "onAdReady() called")
        // MoPub hears the load succeeded only when the ad is ready, not on receipt.
        mLoadListener?.onAdLoaded()
    }

    override fun onAdReceived() {
        Log.d(TAG, "onAdReceived() called")
    }

    companion object {
        const val TAG = "AdViewInterstitial"
    }
}
