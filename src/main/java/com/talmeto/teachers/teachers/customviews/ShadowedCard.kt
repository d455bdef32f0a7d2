package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.children
import androidx.core.view.isVisible
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import unnamed.R

/**
 * This FrameLayout inflates its own card, ripple and background layers and accepts one content
 * view on top. Background calls go to backgroundView, and radius and elevation go to the inner
 * CardView.
 */
open class ShadowedCard : FrameLayout {

    companion object {
        private val TAG = ShadowedCard::class.java.simpleName
    }

    // Children Views
    private val cardView: CardView
    private val rippleView: View
    private val backgroundView: View
    private val cornersLayout: RoundedCornersConstraintLayout

    /**
     * The two-argument form resolves attributes from shadowedCardStyle. The three-argument form
     * uses the caller's defStyle.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Initialize and inflate
        View.inflate(context, R.layout.shadowed_card, this)

        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")

        // Children may draw outside their own bounds, such as the card's shadow.
        clipChildren = false

        // Grab necessary references
        backgroundView = findViewById(R.id.background_view)
        cardView = findViewById(R.id.card_view)
        rippleView = findViewById(R.id.ripple_view)
        cornersLayout = findViewById(R.id.rounded_corners_constraint_layout)

        // Set listeners
        rippleView.setOnClickListener { forwardRippleClick(this, it) }
        backgroundView.setOnClickListener { forwardBackgroundClick(this, it) }

        // Move a background set by the base constructor onto backgroundView
        super.getBackground()?.let { super.setBackground(null); backgroundView.background = it }

        // Assigning the current value back runs the overridden setClickable, which copies the
        // clickable state to the ripple and background layers.
        isClickable = isClickable
        // This runs last because it reads into cardView, rippleView, backgroundView and
        // cornersLayout.
        applyAttributes(attrs, R.attr.shadowedCardStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        // Initialize and inflate
        View.inflate(context, R.layout.shadowed_card, this)

        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")

        clipChildren = false

        // Grab necessary references
        backgroundView = findViewById(R.id.background_view)
        cardView = findViewById(R.id.card_view)
        rippleView = findViewById(R.id.ripple_view)
        cornersLayout = findViewById(R.id.rounded_corners_constraint_layout)

        // Set listeners
        rippleView.setOnClickListener { forwardRippleClick(this, it) }
        backgroundView.setOnClickListener { forwardBackgroundClick(this, it) }

        // Move a background set by the base constructor onto backgroundView
        super.getBackground()?.let { super.setBackground(null); backgroundView.background = it }

        isClickable = isClickable
        applyAttributes(attrs, defStyle)
    }

    /**
     * The check runs before adding and only rejects when two or more children exist. With
     * shadowed_card as the first child, exactly one more view fits.
     */
    override fun addView(view: View?) {
        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")
        super.addView(view)
    }

    override fun addView(view: View?, index: Int) {
        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")
        super.addView(view, index)
    }

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")
        super.addView(view, params)
    }

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Forbid the addition of more than one child
        if (childCount > 1) throw IllegalStateException("$TAG can host only one direct child")
        super.addView(view, index, params)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {

        // Read attributes from XML and/or the style
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.ShadowedCard, defStyle, 0
        )

        // Read card background
        if (styledAttrs.hasValue(R.styleable.ShadowedCard_cardBackground)) {
            val drawable = styledAttrs.readDrawable(R.styleable.ShadowedCard_cardBackground)
            // This calls the overridden setBackground, so the drawable lands on backgroundView.
            drawable?.let { background = it }
        }

        // Read card radius
        if (styledAttrs.hasValue(R.styleable.ShadowedCard_radius)) {
            // The radius setter rounds both the CardView and the corners layout, keeping their
            // curves equal.
            radius = styledAttrs.getDimensionOrThrow(R.styleable.ShadowedCard_radius)
        }

        // Read rippleEnabled
        if (styledAttrs.hasValue(R.styleable.ShadowedCard_rippleEnabled)) {
            setRippleEnabled(styledAttrs.getBooleanOrThrow(R.styleable.ShadowedCard_rippleEnabled))
        }

        // Read native view elevation
        if (styledAttrs.hasValue(R.styleable.ShadowedCard_android_elevation)) {
            // The overridden setElevation raises maxCardElevation first when needed.
            elevation = styledAttrs.getDimensionOrThrow(R.styleable.ShadowedCard_android_elevation)
        }

        // Read content margins. Apply general margin if present or apply each dimension
        // separately
        val generalMargin =
            if (styledAttrs.hasValue(R.styleable.ShadowedCard_android_layout_margin))
                styledAttrs.getDimensionPixelSizeOrThrow(R.styleable.ShadowedCard_android_layout_margin)
            else null

        setContentMargins(
            left = generalMargin
                ?: styledAttrs.getDimensionPixelSize(R.styleable.ShadowedCard_android_layout_marginLeft, 0),
            top = generalMargin
                ?: styledAttrs.getDimensionPixelSize(R.styleable.ShadowedCard_android_layout_marginTop, 0),
            right = generalMargin
                ?: styledAttrs.getDimensionPixelSize(R.styleable.ShadowedCard_android_layout_marginRight, 0),
            bottom = generalMargin
                ?: styledAttrs.getDimensionPixelSize(R.styleable.ShadowedCard_android_layout_marginBottom, 0)
        )

        styledAttrs.recycle()
    }

    fun setRippleEnabled(value: Boolean) {
        // GONE hides the ripple and its click forwarding. The background layer still forwards
        // clicks.
        rippleView.isVisible = value
    }

    /**
     * This throws if the index has no value, so it is only called after hasValue.
     */
    private fun TypedArray.readDrawable(id: Int): Drawable? = getDrawableOrThrow(id)

    private fun setContentMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Iterate through the children
        children.forEach {

            // Skip the container of the internal cardView
            if (it == cardView.parent) return@forEach

            // Get the layoutParams for current child, copy margin values and apply them
            val childParams = it.layoutParams as MarginLayoutParams
            childParams.setMargins(left, top, right, bottom)
            it.layoutParams = childParams
        }

        // Set margin for the internal card view
        val cardViewParams = cardView.layoutParams as MarginLayoutParams
        cardViewParams.setMargins(left, top, right, bottom)
        cardView.layoutParams = cardViewParams
    }

    private fun forwardRippleClick(card: ShadowedCard, view: View?) {
        card.performClick()
    }

    private fun forwardBackgroundClick(card: ShadowedCard, view: View?) {
        card.performClick()
    }

    // Public interface

    override fun setBackgroundColor(color: Int) {
        // Background calls are redirected to backgroundView so that the visible layer changes.
        backgroundView.setBackgroundColor(color)
    }

    override fun setBackground(background: Drawable?) {
        // The base constructor can call this before backgroundView is assigned.
        @Suppress("SENSELESS_COMPARISON")
        if (backgroundView == null) return super.setBackground(background)
        backgroundView.background = background
    }

    /**
     * This never returns null. With no background set it returns a transparent ColorDrawable.
     */
    override fun getBackground(): Drawable = backgroundView.background ?: ColorDrawable(Color.TRANSPARENT)

    override fun setBackgroundResource(resId: Int) {
        backgroundView.setBackgroundResource(resId)
    }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        backgroundView.backgroundTintList = tint
    }

    override fun setBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        backgroundView.backgroundTintMode = tintMode
    }

    override fun getBackgroundTintList(): ColorStateList? = backgroundView.backgroundTintList

    override fun getBackgroundTintMode(): PorterDuff.Mode? = backgroundView.backgroundTintMode

    var radius: Float
        get() = cardView.radius
        set(value) {
            cardView.radius = value
            cornersLayout.run { topLeftRadius = value; topRightRadius = value; bottomRightRadius = value; bottomLeftRadius = value }
        }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)

        // The inner layers mirror this flag. When the card is not clickable they stop taking
        // touches and focus.
        rippleView.isClickable = clickable
        rippleView.isFocusable = clickable
        backgroundView.isClickable = clickable
        backgroundView.isFocusable = clickable
    }

    /**
     * Elevation lives on the CardView shadow, not on this view's own elevation.
     */
    override fun getElevation(): Float = cardView.cardElevation

    override fun setElevation(value: Float) {
        // The base constructor can call this before cardView is assigned; applyAttributes
        // applies the elevation attribute again afterwards.
        @Suppress("SENSELESS_COMPARISON")
        if (cardView == null) return

        // Grab current max elevation
        val internalElevationMax = cardView.maxCardElevation

        // Set higher elevation in max to allow for a higher one
        if (value > internalElevationMax) {
            cardView.maxCardElevation = value
        }

        cardView.cardElevation = value
    }
}
