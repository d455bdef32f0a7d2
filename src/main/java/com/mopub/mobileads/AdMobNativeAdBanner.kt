/*
 * Loads one native ad through NativeAdLoader and shows it inside a MoPub custom banner. loadBanner
 * checks the server extras, builds an empty AdContainerLayout and starts the load. When the ad
 * arrives, createAdView inflates one of three layouts, binds the ad's assets to it and adds it to
 * that container. The container, the ad view, the unit id and the MoPub listener are kept in
 * fields so that the load callback, the inner AdMobAdListener and onInvalidate can reach them
 * later. The inner listener turns load failures, opens and other ad events into logs, analytics
 * events and MoPub listener calls.
 */
package com.mopub.mobileads

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.mopub.common.util.Views
import com.fennenex.player.letras.Backend.Ads.NativeAdBanner
import com.fennenex.player.letras.CustomViews.LetrasButton
import com.fennenex.player.letras.R

import unnamed.AdContainerLayout
import unnamed.AdEventListener
import unnamed.AdLoadRequest
import unnamed.AdNetwork
import unnamed.AnalyticsLogger
import unnamed.LoadedNativeAd
import unnamed.NativeAdLoader
import unnamed.NativeAdSettings
import unnamed.ResourceColors
import unnamed.ThemeManager
import unnamed.VideoSettings

/**
 * AdMob native ads shown as MoPub banners. The "nativeAdType" server extra picks the layout:
 * RECTANGLE, SQUARE, or the big banner for any other value.
 */
class AdMobNativeAdBanner : NativeAdBanner() {

    companion object {
        /**
         * Prefixes every log line written by the inner listener.
         */
        private val TAG = AdMobNativeAdBanner::class.java.simpleName
    }

    /**
     * Created in loadBanner before the request starts and handed to MoPub as the banner view. The
     * ad view is only added into it once the ad arrives.
     */
    private var adViewContainer: AdContainerLayout? = null
    /**
     * Set only after a successful load and null before that, so the null-safe call in onInvalidate
     * does nothing if no ad ever arrived.
     */
    private var adView: UnifiedNativeAdView? = null
    /**
     * Read by AdMobAdListener for its failure log and analytics text. It is still null if loading
     * stopped before the extras were read.
     */
    private var adUnitId: String? = null
    /**
     * Stored first in loadBanner so every outcome can report to it, including the null-context
     * failure.
     */
    private var bannerListener: CustomEventBanner.CustomEventBannerListener? = null

    /**
     * Delivers its result through the stored listener, either at once on bad input or later from
     * the load callbacks. A null context reports NETWORK_NO_FILL through AdMobAdListener. Null
     * extras, or extras rejected by hasRequiredExtras, report ADAPTER_CONFIGURATION_ERROR.
     */
    override fun loadBanner(context: Context?, listener: CustomEventBanner.CustomEventBannerListener?, localExtras: Map<String, Any>?, serverExtras: Map<String, String>?) {
        bannerListener = listener
        if (context == null) {
            // The code passed here only reaches the log and analytics text. The listener itself
            // receives NETWORK_NO_FILL from onAdFailedToLoad.
            AdMobAdListener().onAdFailedToLoad(MoPubErrorCode.UNSPECIFIED.intCode)
            return
        }
        if (serverExtras != null && hasRequiredExtras(serverExtras)) {
            // The !! throws if the key is absent, so both keys read here must be among those that
            // hasRequiredExtras insists on.
            adUnitId = serverExtras["adUnitID"]!!
            val nativeAdType = serverExtras["nativeAdType"]!!
            val container = AdContainerLayout(context)
            // The container fills its parent so the inflated ad view, also MATCH_PARENT, takes the
            // whole banner slot.
            container.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            adViewContainer = container
            val adLoaderBuilder = NativeAdLoader.Builder(context, adUnitId)
            adLoaderBuilder.forNativeAd(object : LoadedNativeAd.OnLoadedListener {
                override fun onUnifiedNativeAdLoaded(nativeAd: LoadedNativeAd) {
                    // The container is reported before the ad view is added. addView and
                    // requestLayout below then fill it in place.
                    bannerListener?.onBannerLoaded(adViewContainer)
                    AnalyticsLogger.logEvent("Ads", "Loaded:", "Native Ad: ${AdNetwork.ADMOB.itemName}")
                    // The captured nativeAdType picks the layout: for example "SQUARE" gives the
                    // square layout, while "BIG" or any other text gives the big banner.
                    val view = createAdView(context, nativeAd, nativeAdType)
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adViewContainer?.apply {
                        addView(view)
                        requestLayout()
                    }
                    adView = view
                }
            })
            adLoaderBuilder.withAdListener(AdMobAdListener())
            // Video assets start muted. The options are attached to the builder before build(), so
            // the load request uses them.
            val videoOptions = VideoSettings.Builder().setStartMuted(true).build()
            val adOptions = NativeAdSettings.Builder().setDisplayOption(1).setVideoOptions(videoOptions).build()
            adLoaderBuilder.withNativeAdOptions(adOptions)
            // Starts the asynchronous load with a default request. Results arrive through the
            // forNativeAd callback and AdMobAdListener.
            adLoaderBuilder.build().loadAd(AdLoadRequest.Builder().build())
        } else {
            bannerListener?.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR)
        }
    }

    /**
     * Detaches the shown ad view from its container before the next call on it.
     */
    override fun onInvalidate() {
        Views.removeFromParent(adView)
        adView?.a()
    }

    /**
     * Matching is exact and case-sensitive, so "rectangle" in lower case falls through to the big
     * banner.
     */
    private fun createAdView(context: Context, nativeAd: LoadedNativeAd, adType: String): UnifiedNativeAdView {
        return when (adType) {
            "RECTANGLE" -> {
                createRectangleBannerView(context, nativeAd)
            }
            "SQUARE" -> {
                createSquareBannerView(context, nativeAd)
            }
            else -> {
                createBigBannerView(context, nativeAd)
            }
        }
    }

    /**
     * Big mediation banner
     */
    private fun createBigBannerView(context: Context, nativeAd: LoadedNativeAd): UnifiedNativeAdView {
        // Inflated with no parent, so the root's XML layout params are ignored. The caller sets
        // MATCH_PARENT params before adding the view.
        val adView = LayoutInflater.from(context).inflate(R.layout.native_ad_admob_big_banner, null) as UnifiedNativeAdView
        val mediaView = adView.findViewById<ImageView>(R.id.native_big_ad_image)
        val adIcon = adView.findViewById<ImageView>(R.id.native_big_ad_icon)
        val adTitle = adView.findViewById<TextView>(R.id.native_big_ad_headline)
        val adBody = adView.findViewById<TextView>(R.id.native_big_ad_body)
        val adAdvertiser = adView.findViewById<TextView>(R.id.native_big_ad_advertiser)
        val adCallToAction = adView.findViewById<LetrasButton>(R.id.native_big_ad_call_to_action)

        // Each asset view is registered with the ad view before setNativeAd, so the ad is bound to
        // views it already knows.
        adView.setImageView(mediaView)
        adView.setIconView(adIcon)
        adView.setHeadlineView(adTitle)
        adView.setBodyView(adBody)
        adView.setAdvertiserView(adAdvertiser)
        adView.setCallToActionView(adCallToAction)

        adView.setNativeAd(nativeAd)

        adTitle.text = nativeAd.headline()
        // TextUtils.isEmpty treats null as empty, so a missing or blank optional asset hides its
        // view with GONE and the layout closes up around it.
        if (!TextUtils.isEmpty(nativeAd.body())) {
            adBody.text = nativeAd.body()
            adBody.visibility = View.VISIBLE
        } else {
            adBody.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(nativeAd.advertiser())) {
            // The advertiser name is formatted into a string resource rather than shown as it
            // arrives.
            adAdvertiser.text = context.getString(R.string.native_big_ad_sponsored, nativeAd.advertiser())
            adAdvertiser.visibility = View.VISIBLE
        } else {
            adAdvertiser.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(nativeAd.callToAction())) {
            // The !! is covered by the isEmpty check above, as long as callToAction() returns the
            // same value on both calls.
            val cta = nativeAd.callToAction()!!
            adCallToAction.setButtonText(cta)
            adCallToAction.visibility = View.VISIBLE
        } else {
            adCallToAction.visibility = View.GONE
        }
        val icon = nativeAd.icon()
        val iconDrawable = icon?.drawable()
        if (iconDrawable != null) {
            adIcon.setImageDrawable(iconDrawable)
            adIcon.visibility = View.VISIBLE
        } else {
            adIcon.visibility = View.GONE
        }
        val images = nativeAd.images()
        // Only the first image is shown. A null or empty list, or an image without a drawable,
        // hides the media view.
        val media = images?.firstOrNull()
        val mediaDrawable = media?.drawable()
        if (mediaDrawable != null) {
            mediaView.setImageDrawable(mediaDrawable)
            mediaView.visibility = View.VISIBLE
        } else {
            mediaView.visibility = View.GONE
        }

        // Set colors
        if (ThemeManager.isDarkMode()) {
            applyDarkTextColors(context, adTitle, adBody, adAdvertiser, adCallToAction)
        } else {
            applyLightTextColors(context, adTitle, adBody, adAdvertiser, adCallToAction)
        }
        adCallToAction.setButtonBackgroundColor(ResourceColors.getColor(context, R.color.transparent))
        return adView
    }

    /**
     * Rectangle mediation banner
     */
    private fun createRectangleBannerView(context: Context, nativeAd: LoadedNativeAd): UnifiedNativeAdView {
        // The headline goes into the view held as adAdvertiser (native_ad_title). Unlike the big
        // banner, no theme colours are applied here.
        val adView = LayoutInflater.from(context).inflate(R.layout.native_ad_admob_banner_rectangle, null) as UnifiedNativeAdView
        val adBody = adView.findViewById<TextView>(R.id.native_subtitle)
        val adAdvertiser = adView.findViewById<TextView>(R.id.native_ad_title)
        val adCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        val adIcon = adView.findViewById<ImageView>(R.id.native_ad_icon_image)
        adView.setHeadlineView(adAdvertiser)
        adView.setBodyView(adBody)
        adView.setCallToActionView(adCallToAction)
        adView.setIconView(adIcon)
        // Views are registered before setNativeAd here too. This layout has no advertiser or image
        // view.
        adView.setNativeAd(nativeAd)
        adAdvertiser.text = nativeAd.headline()
        if (!TextUtils.isEmpty(nativeAd.body())) {
            adBody.text = nativeAd.body()
            adBody.visibility = View.VISIBLE
        } else {
            adBody.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(nativeAd.callToAction())) {
            adCallToAction.text = nativeAd.callToAction()
            adCallToAction.visibility = View.VISIBLE
        } else {
            adCallToAction.visibility = View.GONE
        }
        val icon = nativeAd.icon()
        val iconDrawable = icon?.drawable()
        if (iconDrawable != null) {
            adIcon.setImageDrawable(iconDrawable)
            adIcon.visibility = View.VISIBLE
        } else {
            adIcon.visibility = View.GONE
        }
        return adView
    }

    /**
     * Square mediation banner
     */
    private fun createSquareBannerView(context: Context, nativeAd: LoadedNativeAd): UnifiedNativeAdView {
        // A non-empty body is written without changing its visibility, so it keeps whatever
        // visibility the layout gives it. Only an empty body is set to GONE.
        val adView = LayoutInflater.from(context).inflate(R.layout.native_ad_admob_banner_square, null) as UnifiedNativeAdView
        val adAdvertiser = adView.findViewById<TextView>(R.id.native_ad_title)
        val adBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val adCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        val adIcon = adView.findViewById<ImageView>(R.id.native_ad_icon_image)
        val mediaView = adView.findViewById<ImageView>(R.id.native_ad_image)

        adView.setHeadlineView(adAdvertiser)
        adView.setBodyView(adBody)
        adView.setCallToActionView(adCallToAction)
        adView.setIconView(adIcon)
        adView.setImageView(mediaView)

        adView.setNativeAd(nativeAd)

        adAdvertiser.text = nativeAd.headline()
        if (!TextUtils.isEmpty(nativeAd.body())) {
            adBody.text = nativeAd.body()
        } else {
            adBody.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(nativeAd.callToAction())) {
            adCallToAction.text = nativeAd.callToAction()
            adCallToAction.visibility = View.VISIBLE
        } else {
            adCallToAction.visibility = View.GONE
        }

        val icon = nativeAd.icon()
        val iconDrawable = icon?.drawable()
        if (iconDrawable != null) {
            adIcon.setImageDrawable(iconDrawable)
            adIcon.visibility = View.VISIBLE
        } else {
            adIcon.visibility = View.GONE
        }

        // Same rule as the big banner: only the first image's drawable is used, and the view is
        // hidden when there is none.
        val images = nativeAd.images()
        val media = images?.firstOrNull()
        val mediaDrawable = media?.drawable()
        if (mediaDrawable != null) {
            mediaView.setImageDrawable(mediaDrawable)
            mediaView.visibility = View.VISIBLE
        } else {
            mediaView.visibility = View.GONE
        }
        return adView
    }

    /**
     * The dark and light sets use the same gray levels with different resource suffixes, except
     * the call-to-action text. That text is gray 8 in dark mode and gray 9 in light mode.
     */
    private fun applyDarkTextColors(context: Context, adTitle: TextView, adBody: TextView, adAdvertiser: TextView, adCallToAction: LetrasButton) {
        adTitle.setTextColor(ResourceColors.getColor(context, R.color.system_gray_9_dark))
        adBody.setTextColor(ResourceColors.getColor(context, R.color.system_gray_9_dark))
        adAdvertiser.setTextColor(ResourceColors.getColor(context, R.color.system_gray_6_dark))
        adCallToAction.setButtonTextColor(ResourceColors.getColor(context, R.color.system_gray_8_dark))
        adCallToAction.setButtonStrokeColor(ResourceColors.getColor(context, R.color.system_gray_4_dark))
    }

    private fun applyLightTextColors(context: Context, adTitle: TextView, adBody: TextView, adAdvertiser: TextView, adCallToAction: LetrasButton) {
        adTitle.setTextColor(ResourceColors.getColor(context, R.color.system_gray_9_light))
        adBody.setTextColor(ResourceColors.getColor(context, R.color.system_gray_9_light))
        adAdvertiser.setTextColor(ResourceColors.getColor(context, R.color.system_gray_6_light))
        adCallToAction.setButtonTextColor(ResourceColors.getColor(context, R.color.system_gray_9_light))
        adCallToAction.setButtonStrokeColor(ResourceColors.getColor(context, R.color.system_gray_4_light))
    }

    /**
     * Inner so that it reads adUnitId, bannerListener and adViewContainer from the enclosing
     * banner. Every load failure is reported to MoPub as NETWORK_NO_FILL, whatever the error code.
     */
    inner class AdMobAdListener : AdEventListener() {
        override fun onAdClosed() {
            Log.w("MoPub", "$TAG ad closed")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // For unit "X" and code 3, this builds "AdUnit ID: X.\tError code: 3".
            val idAndCode = "AdUnit ID: $adUnitId.\tError code: $errorCode"
            Log.w("MoPub", "$TAG failed to load.\t$idAndCode")
            AnalyticsLogger.logEvent("Ads", "Failed:", "Native Ad: ${AdNetwork.ADMOB.itemName}.\t$idAndCode")
            bannerListener?.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL)
        }

        override fun onAdLeftApplication() {
            Log.w("MoPub", "$TAG ad left application")
        }

        override fun onAdLoaded() {
            Log.d("MoPub", "$TAG loaded successfully. Showing ad...")
            AnalyticsLogger.logEvent("Ads", "Loaded:", "Native Ad: ${AdNetwork.ADMOB.itemName}.")
            // Hands MoPub the same container that the forNativeAd callback reports.
            bannerListener?.onBannerLoaded(adViewContainer)
        }

        /**
         * MoPub's click is reported when the ad opens. This listener has no separate click
         * callback.
         */
        override fun onAdOpened() {
            Log.d("MoPub", "$TAG clicked.")
            bannerListener?.onBannerClicked()
        }
    }
}
