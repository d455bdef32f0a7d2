// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). Ad services are
// not rebuilt on this host: this plain stand-in loads nothing. Initialisation reports the SDK's
// adapter READY; every load (app-open, interstitial, banner) ends in the SDK's own failure callback
// with a no-fill error, delivered on the main thread as the SDK does. Only the members the app calls.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Counts the ad requests that reached the SDK, so a caller can tell that none was made. */
    @JvmStatic
    var requestCount: Int = 0
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        val status = InitializationStatus(
            mapOf(MobileAds::class.java.name to AdapterStatus(AdapterStatus.State.READY))
        )
        mainHandler.post { listener.onInitializationComplete(status) }
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {}

    internal fun noFill(callback: (LoadAdError) -> Unit) {
        requestCount++
        mainHandler.post { callback(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")) }
    }
}

open class AdError(val code: Int, val message: String) {
    override fun toString(): String = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

open class AdRequest internal constructor() {
    open class Builder {
        open fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
}

class AdSize(val width: Int, val height: Int)

/** A banner view that stays empty: each load reports no fill to its listener. */
open class BaseAdView(context: Context) : ViewGroup(context) {
    var adListener: AdListener? = null
    var adUnitId: String? = null
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        MobileAds.noFill { adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {
        adListener = null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
