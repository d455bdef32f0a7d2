// Stand-in for the Google Mobile Ads SDK's initialisation status (see ../MobileAds.kt).
package com.google.android.gms.ads.initialization

class AdapterStatus(val initializationState: State) {
    enum class State { NOT_READY, READY }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
