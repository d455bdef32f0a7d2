/*
 * A banner slot that fills its top frame with the ad view BannerManager gives for a slot, above a
 * "remove ads" text. setBannerSlot records the slot type, passes the size to BannerManager and
 * then chooses between hiding the whole container and loading. It hides the container when
 * BillingHelper reports a non-free user, when no LifecycleOwner activity is found, or when there
 * is no banner. Otherwise a coroutine in the activity's lifecycle scope moves the banner view into
 * the frame, and a wrapping AdListener switches the container's visibility as loads fail or
 * succeed. hasBannerContent reads back the slot type and the visibility those paths set.
 */
package com.fennenex.player.letras.backend.ads.banner.presentation.container

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.launch
import unnamed.BannerManager
import unnamed.BillingHelper

/**
 * A banner slot: asks BannerManager for the slot's banner and shows it above a "remove ads" link.
 * Hidden for subscribers, for a slot with no placement, and when the ad network has no fill.
 */
open class LetrasBaseBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds at most one child, because each load clears it before adding the new ad view.
     */
    private val bannerFrame = FrameLayout(context)
    private val removeAdsTextView = TextView(context).apply {
        setText(R.string.remove_ads)
        gravity = Gravity.CENTER
    }
    /**
     * Stays null until setBannerSlot runs, and while it is null hasBannerContent returns false.
     */
    private var bannerType: BannerType? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bannerFrame, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
            addView(removeAdsTextView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The size goes to BannerManager before getBanner is called, so the lookup happens after the
     * size for this type is updated.
     */
    fun setBannerSlot(type: BannerType, widthDp: Int, heightDp: Int) {
        bannerType = type
        val bannerManager = BannerManager.getInstance(context)
        bannerManager.updateBannerSize(type, widthDp, heightDp)
        val activity = findActivity()
        val banner = bannerManager.getBanner(type)
        // If any one of the three checks fails, the container is set to GONE and no coroutine is
        // started.
        if (!BillingHelper.getInstance(context).isFreeUser() || activity !is LifecycleOwner || banner == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The coroutine belongs to the activity's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        activity.lifecycleScope.launch {
            val bannerView = bannerManager.getBannerView(activity, banner)
            (bannerView as? BaseAdView)?.let(::hideOnNoFill)
            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            // The line above detaches the view from any earlier parent, because addView throws for
            // a view that still has a parent. Clearing the frame drops the banner left by a
            // previous setBannerSlot.
            bannerFrame.removeAllViews()
            bannerFrame.addView(bannerView)
        }
    }

    /**
     * Keeps the listener the ad view already had and forwards each of the three callbacks to it
     * before changing this container's visibility.
     */
    private fun hideOnNoFill(adView: BaseAdView) {
        val networkListener = adView.adListener
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                networkListener?.onAdFailedToLoad(adError)
                // A failed load hides the slot, so hasBannerContent then returns false.
                visibility = View.GONE
            }

            override fun onAdImpression() {
                networkListener?.onAdImpression()
            }

            override fun onAdLoaded() {
                networkListener?.onAdLoaded()
                // A later successful load shows the slot again after an earlier failure.
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Whether a change of the banner's rendering mode may attach/detach the banner view or change
     * its visibility. No rendering-mode source is in the build yet; the lyrics page sets them.
     */
    private var allowUpdateAttachStateOnRenderingModeChange = false
    private var allowUpdateVisibilityOnRenderingModeChange = false

    fun setAllowUpdateBannerAttachStateOnRenderingModeChange(allow: Boolean) {
        allowUpdateAttachStateOnRenderingModeChange = allow
    }

    fun setAllowUpdateBannerVisibilityOnRenderingModeChange(allow: Boolean) {
        allowUpdateVisibilityOnRenderingModeChange = allow
    }

    fun setBannerBackgroundColorResource(@ColorRes colorRes: Int) {
        bannerFrame.setBackgroundResource(colorRes)
    }

    /** A slot with a placement, for a free user, that the ad network has not left empty. */
    fun hasBannerContent(): Boolean = bannerType != null && visibility != View.GONE

    /**
     * Values are in pixels. This changes the LinearLayout params set in init and assigns them
     * back, which requests a new layout.
     */
    fun setBannerSize(widthPx: Int, heightPx: Int) {
        bannerFrame.layoutParams = bannerFrame.layoutParams.apply {
            width = widthPx
            height = heightPx
        }
    }

    /**
     * If the current params are not MarginLayoutParams, for example null before the view is
     * attached, new MATCH_PARENT by WRAP_CONTENT params get the margins. Otherwise the existing
     * width and height are kept.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        layoutParams = ((layoutParams as? MarginLayoutParams)
            ?: MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)).apply {
            setMargins(left, top, right, bottom)
        }
    }

    fun setRemoveAdsTextViewOnClickListener(listener: View.OnClickListener?) {
        removeAdsTextView.setOnClickListener(listener)
    }

    /**
     * Follows the baseContext chain of ContextWrappers until it reaches an Activity. For example,
     * a ContextThemeWrapper around an activity returns the activity on the second step. An
     * application context, or a chain with no Activity, gives null.
     */
    private fun findActivity(): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
