// Stand-in for the AdView ad SDK's interstitial loader (com.jalnotra). Ad services are not rebuilt on
// this host: this plain stand-in loads nothing; each load reports a failed receive to the listener on
// the main thread, as the SDK reports a request that has no fill. Only the members the app calls.
package com.jalnotra.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.jalnotra.loader.loaderInterface.AdViewInstlListener

class AdViewInstlManager(context: Context, key: String, posId: String, autoLoad: Boolean) {
    private var listener: AdViewInstlListener? = null
    private val handler = Handler(Looper.getMainLooper())

    /** The dialog that shows the ad: none, as no ad is ever received. */
    val dialogView: View? = null

    init {
        if (autoLoad) handler.post { listener?.onAdFailedReceived("No fill.") }
    }

    fun setOnAdViewListener(listener: AdViewInstlListener) {
        this.listener = listener
    }

    /** No ad was received, so nothing shows. */
    fun showInstl(activity: Activity) {}

    fun destroy() {
        listener = null
    }
}
