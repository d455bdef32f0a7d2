/*
 * Inflates a hint card layout, forwards taps on its button to a HintListener, and keeps the card
 * image loaded only while the view is attached and visible. showCard sets the image when the view
 * is attached while visible or becomes visible. On detach or on becoming hidden, the image view is
 * handed to ImageViewRecycler.recycle.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fennenex.player.letras.R

import unnamed.ImageViewRecycler

class AcrHintBoxView constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private lateinit var backgroundView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var gotItButton: View

    /**
     * Receives taps on the button; while it is null, taps are ignored.
     */
    var listener: HintListener? = null

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.acr_hint_box_view, this)
        backgroundView = findViewById(R.id.acr_hint_box_image)
        titleView = findViewById(R.id.acr_hint_box_title)
        subtitleView = findViewById(R.id.acr_hint_box_subtitle)
        gotItButton = findViewById(R.id.acr_hint_box_button)

        // In the layout editor the children are still inflated and bound, but no click listener is
        // attached.
        if (isInEditMode) return

        gotItButton.setOnClickListener {
            listener?.onGotItClick()
        }
    }

    fun clearBackground() {
        ImageViewRecycler.recycle(backgroundView)
    }

    fun showCard() {
        backgroundView.setImageResource(R.drawable.acr_card)
    }
    /**
     * Loads the card only if the view is already visible; a hidden view gets its image later from
     * setVisibility.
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
     * The old visibility is read before super changes it, so repeating the current value returns
     * without reloading or recycling the image; a change to either INVISIBLE or GONE recycles it.
     */
    override fun setVisibility(visibility: Int) {
        val currentVisibility = getVisibility()
        super.setVisibility(visibility)
        if (currentVisibility == visibility) return

        if (visibility != VISIBLE) clearBackground() else showCard()
    }

    interface HintListener {
        fun onGotItClick()
    }
}
