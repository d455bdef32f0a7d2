package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A banner view of the given slot: a 300 x 250 banner asked of the ad network, shown only where
 * shouldShowBanner() allows it, and folded away when the network has no fill.
 */
open class BannerContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var banner: AdsManager.Banner? = null

    open fun shouldShowBanner(): Boolean = true

    fun setBanner(banner: AdsManager.Banner) {
        this.banner = banner
    }

    fun loadBanner() {
        if (banner == null || !shouldShowBanner()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val adView = AdManagerAdView(context)
        adView.setAdSize(AdSizeUtil.createAdSize(300, 250))
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                visibility = View.GONE
            }

            override fun onAdLoaded() {
                visibility = View.VISIBLE
            }
        }
        removeAllViews()
        addView(adView)
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }
}
