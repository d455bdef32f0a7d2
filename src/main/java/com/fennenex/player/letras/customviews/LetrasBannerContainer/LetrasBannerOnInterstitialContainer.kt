/*
 * Overrides BannerContainer's shouldShowBanner so it returns true only while
 * PremiumManager.isPremium() reports false, which ties this interstitial banner to non-premium
 * users.
 */
package com.fennenex.player.letras.CustomViews.LetrasBannerContainer

import android.content.Context
import android.util.AttributeSet
import unnamed.BannerContainer
import unnamed.PremiumManager

class LetrasBannerOnInterstitialContainer(context: Context, attrs: AttributeSet?) : BannerContainer(context, attrs) {
    override fun shouldShowBanner(): Boolean {
        return !PremiumManager.isPremium()
    }
}
