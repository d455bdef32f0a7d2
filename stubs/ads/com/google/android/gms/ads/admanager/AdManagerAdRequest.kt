// Stand-in for the Google Mobile Ads SDK's Ad Manager request and banner view (see ../MobileAds.kt).
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView

class AdManagerAdRequest private constructor() : AdRequest() {
    class Builder : AdRequest.Builder() {
        override fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}

class AdManagerAdView(context: Context) : BaseAdView(context)
