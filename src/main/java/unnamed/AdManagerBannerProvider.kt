/*
 * Loads Google Ad Manager banners: createBannerView builds a full-width AdManagerAdView sized from
 * the BannerConfig, loadBanner attaches a logging listener and requests an ad, and destroyBanner
 * releases the view. The view given to loadBanner and destroyBanner is expected to be the one
 * createBannerView returned, since both act on it as an AdManagerAdView.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdManagerBannerProvider : BannerProvider {

    companion object {
        private val TAG = AdManagerBannerProvider::class.simpleName
    }

    override suspend fun loadBanner(activity: Activity?, banner: BannerConfig, bannerView: View) {
        val adRequest = AdManagerAdRequest.Builder().build()
        // A new listener is made for each load, so its log lines carry the bannerType of the
        // config passed to this call.
        val listener = createAdListener(banner)

        (bannerView as? AdManagerAdView)?.let {
            // Reached only for an AdManagerAdView; any other view is ignored and loads no ad.
            it.adListener = listener
            it.loadAd(adRequest)
        }
    }

    /**
     * Precondition: the view must be an AdManagerAdView, otherwise this cast throws
     * ClassCastException.
     */
    override fun destroyBanner(bannerView: View) {
        (bannerView as AdManagerAdView).destroy()
    }

    override fun createBannerView(activity: Activity, banner: BannerConfig): View {
        val view = AdManagerAdView(activity)
        // The width fills the parent and the height wraps to the ad size set below.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.adUnitId = banner.adUnitId()
        view.setAdSize(AdSizeUtil.createAdSize(banner.width(), banner.height()))
        return view
    }

    private fun createAdListener(banner: BannerConfig): AdListener {
        return BannerAdListener(banner)
    }

    /**
     * Only logs ad events, at warn level for load failures and debug otherwise, under the
     * provider's tag; it changes no state and does not retry a failed load.
     */
    class BannerAdListener(private val banner: BannerConfig) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            Log.w(TAG, "${banner.bannerType()}: onAdFailedToLoad - ${adError.message}")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Log.d(TAG, "${banner.bannerType()}: onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.d(TAG, "${banner.bannerType()}: onAdLoaded")
        }
    }
}
