// Stand-in for the AdView ad SDK's interstitial listener (see ../AdViewInstlManager.kt).
package com.jalnotra.loader.loaderInterface

interface AdViewInstlListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdDisplayed()
    fun onAdFailedReceived(error: String?)
    fun onAdReady()
    fun onAdReceived()
}
