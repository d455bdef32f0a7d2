/*
 * Inflates a subscription card with cancel and subscribe buttons and forwards each tap to the
 * matching SubscriptionListener callback. The card image stays loaded only while the view is
 * attached and visible. showCard sets it when the view is attached while visible or becomes
 * visible. On detach or on becoming hidden, the image view is handed to ImageViewRecycler.recycle.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fennenex.player.letras.R

import unnamed.ImageViewRecycler

class AcrSubscriptionBoxView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var backgroundView: ImageView
    private lateinit var cancelButton: View
    private lateinit var subscribeButton: View

    /**
     * Receives both button callbacks; while it is null, taps on either button are ignored.
     */
    var listener: SubscriptionListener? = null

    init {
        initViews(context)
    }

    fun clearBackground() {
        ImageViewRecycler.recycle(backgroundView)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.acr_subscription_box_view, this)
        backgroundView = findViewById(R.id.acr_subscription_box_image)
        cancelButton = findViewById(R.id.acr_subscription_cancel_button)
        subscribeButton = findViewById(R.id.acr_subscription_subscribe_button)

        // In the layout editor the views are inflated and bound, but neither button gets a click
        // listener.
        if (isInEditMode) return

        cancelButton.setOnClickListener {
            listener?.onCancelClick()
        }

        subscribeButton.setOnClickListener {
            listener?.onSubscribeClick()
        }
    }

    fun showCard() {
        backgroundView.setImageResource(R.drawable.acr_card)
    }

    /**
     * A view attached while hidden skips loading here; setVisibility loads the card once it
     * becomes VISIBLE.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) showCard()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearBackground()
    }

    /**
     * The previous visibility is captured before super updates it; an unchanged value returns
     * early, so the image is neither reloaded nor recycled twice.
     */
    override fun setVisibility(visibility: Int) {
        val currentVisibility = getVisibility()
        super.setVisibility(visibility)
        if (currentVisibility == visibility) return

        if (visibility != VISIBLE) clearBackground() else showCard()
    }

    /**
     * Implemented by the host to react to the two buttons; each method maps to one button.
     */
    interface SubscriptionListener {
        fun onCancelClick()

        fun onSubscribeClick()
    }
}
