/*
 * A MoPub banner adapter around AdViewBannerManager. load checks the ad height and the server
 * extras, maps the height to a banner type, and creates the manager with this adapter as its
 * listener. The manager's callbacks become MoPub events: onAdReceived reports the load as
 * successful, onAdDisplayed counts an impression, and a failure reports UNSPECIFIED. getAdView
 * gives MoPub the manager's layout, and onInvalidate detaches it, stops requests and drops the
 * manager.
 */
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.jalnotra.loader.AdViewBannerManager
import com.jalnotra.loader.loaderInterface.AdViewBannerListener
import com.mopub.common.LifecycleListener
import com.mopub.common.Preconditions
import com.mopub.common.logging.MoPubLog
import com.mopub.common.util.Views
import com.fennenex.player.letras.R
import unnamed.PlayerController

class AdViewBanner: BaseAd(), AdViewBannerListener {
    var bannerManager: AdViewBannerManager? = null

    // Maps the MoPub ad height to the AdView banner type
    fun toBannerType(adHeight: Int): Int {
        // Heights must match exactly: 250, 75, 90 and 50 map to 1, 2, 3 and 5. Any other height,
        // such as 100, throws.
        return when (adHeight) {
            250 -> 1
            75 -> 2
            90 -> 3
            50 -> 5
            else -> throw IllegalArgumentException()
        }
    }

    override fun load(context: Context, adData: AdData) {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(adData)

        val height = adData.adHeight
        // A missing or non-positive height fails before the extras are read.
        if (height == null || height <= 0) {
            mLoadListener?.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR)
            return
        }

        val canClosed: Boolean
        // The SDK key comes from app resources, not from the server extras.
        val sdkKey = context.getString(R.string.ad_view_sdk_key)
        val positionId: String
        val isVideo: Boolean
        val type: Int

        val extras = adData.extras
        try {
            // A missing placement_id makes !! throw, and the catch below reports that as a
            // configuration error.
            positionId = extras["placement_id"]!!
            // toBoolean gives true only for "true", in any letter case. Any other text, or a
            // missing key, gives false.
            canClosed = extras["can_closed"]?.toBoolean() ?: false
            isVideo = extras["is_video"]?.toBoolean() ?: false
            // An unsupported height throws here and is reported as a configuration error too.
            type = toBannerType(height)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "loadBanner: invalid adapter configuration")
            mLoadListener?.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR)
            return
        }
        Log.d(TAG, "loadBanner with:  AdViewBannerType = $type, sdkKey = $sdkKey, positionId = $positionId, canClosed = $canClosed")

        // The manager is stored before the listener is set, so getAdView can return its layout
        // once MoPub hears of the load.
        bannerManager = AdViewBannerManager(context, sdkKey, positionId, type, canClosed)
        bannerManager!!.setRefreshTime(-1)
        bannerManager!!.setOnAdViewListener(this)
        if (isVideo) {
            bannerManager!!.setVideoMode(true)
        }
    }

    /**
     * No SDK setup happens here, and false is always returned.
     */
    override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean {
        return false
    }

    override fun getAdNetworkId(): String {
        return ""
    }

    override fun onInvalidate() {
        // The layout is taken out of its parent before requests stop. Clearing the reference makes
        // getAdView return null afterwards.
        Views.removeFromParent(bannerManager?.adViewLayout)
        bannerManager?.setBannerStopRequest()
        bannerManager = null
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    override fun getAdView(): View? {
        return bannerManager?.adViewLayout
    }

    companion object {
        val TAG: String = AdViewBanner::class.java.simpleName
    }

    override fun onAdClicked() {
        Log.d(TAG, "onAdClicked() called")
        mInteractionListener?.onAdClicked()
    }

    /**
     * A close is only logged and is not passed on to MoPub.
     */
    override fun onAdClosed() {
        Log.d(TAG, "onAdClosed() called")
    }

    /**
     * The impression is counted when the ad is displayed, not when it is received.
     */
    override fun onAdDisplayed() {
        Log.d("MoPub", "$TAG loaded successfully. Showing ad...")
        MoPubLog.log(adNetworkId, MoPubLog.AdapterLogEvent.SHOW_SUCCESS, TAG)
        mInteractionListener?.onAdImpression()
    }

    override fun onAdFailedReceived(error: String?) {
        Log.d(TAG, "onAdFailedReceived() called with: error = $error")
        MoPubLog.log(adNetworkId, MoPubLog.AdapterLogEvent.CUSTOM, TAG, "Failed to load banner with error: $error")
        PlayerController.log("Ads", "Failed:", "$TAG" + "failed to load. Error: $error")
        // Every failure maps to UNSPECIFIED. The error text is only logged.
        mLoadListener?.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED)
    }

    override fun onAdReady() {
        Log.d(TAG, "onAdReady() called")
    }

    override fun onAdReceived() {
        Log.d(TAG, "onAdReceived() called")
        PlayerController.log("Ads", "Loaded:", TAG)
        MoPubLog.log(adNetworkId, MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG)
        MoPubLog.log(adNetworkId, MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, TAG)
        // Load success is reported on receipt. onAdReady only logs.
        mLoadListener?.onAdLoaded()
    }
}
