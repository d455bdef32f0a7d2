/*
 * Shows the remove-ads string and hides it whenever the panel is collapsed or the ads flag is off,
 * as decided by shouldShowAds. Attaching registers playerStateListener once the player service
 * becomes available, and detaching removes it. The draw, layout and measure passes re-check the
 * condition but only ever hide the view; within this class, showAds is reached only through
 * updateVisibility.
 */
package com.fennenex.player.letras.CustomViews.LetrasBannerContainer

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.fennenex.player.letras.CustomViews.HtmlMarkedTextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import unnamed.FeatureFlags
import unnamed.PanelStateManager
import unnamed.PlayerMediaBridge
import unnamed.PlayerStateListener

class RemoveAdsText(context: Context, attrs: AttributeSet) : HtmlMarkedTextView(context, attrs) {

    /**
     * The same instance is added on attach and removed on detach, so removal matches the
     * registration.
     */
    private val playerStateListener = PlayerStateListener(this)

    init {
        setupText(context)
    }

    fun showAds() {
        visibility = View.VISIBLE
    }

    fun hideAds() {
        visibility = View.GONE
    }

    fun setupText(context: Context) {
        text = context.getString(R.string.remove_ads)

        // In layout preview the text stays visible without querying panel state or flags.
        if (isInEditMode)
            return

        if (!shouldShowAds())
            hideAds()
    }

    fun shouldShowAds(): Boolean {
        // For example, an expanded panel with ads enabled gives true, while a collapsed panel
        // gives false whatever the flag says.
        return PanelStateManager.getState() != PanelStateManager.State.COLLAPSED && FeatureFlags.adsEnabled
    }

    fun updateVisibility(optionalActivity: Activity? = null) {
        if (shouldShowAds()) {
            // A passed activity wins; if neither it nor the view's context is an Activity,
            // visibility is left unchanged.
            val activity = optionalActivity ?: context as? Activity
            activity?.let {
                showAds()
            }
        } else {
            hideAds()
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PlayerMediaBridge.get().addPlayerServiceCallback(object: PlayerMediaBridge.PlayerServiceCallback {
            override fun onPlayerServiceAvailable(service: PlayerService) {
                service.playerFacade.addPlayerListener(playerStateListener)
            }
        })

        if (!shouldShowAds()) {
            hideAds()
            return
        }

        updateVisibility()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If no facade exists, nothing is removed.
        PlayerMediaBridge.get().playerFacade?.removePlayerListener(playerStateListener)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This check can only hide the view; it never makes it visible again.
        if (!shouldShowAds()) {
            hideAds()
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!shouldShowAds()) {
            hideAds()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!shouldShowAds()) {
            hideAds()
        }
    }

}
