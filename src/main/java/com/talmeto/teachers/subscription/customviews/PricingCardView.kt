package com.talmeto.teachers.subscription.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.CosmosHighlightableTextView
import com.talmeto.cosmosdesignsystem.customviews.ShimmerAnimatedView
import com.talmeto.teachers.R
import unnamed.MainThreadProvider
import unnamed.ResourceColors

/**
 * Pricing card view that switches between content and shimmer loading states.
 */
class PricingCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Card title text view used as the source width/height for the shimmer title placeholder.
     */
    private val titleView: CosmosHighlightableTextView

    /**
     * Price text view used as the source width/height for the shimmer price placeholder.
     */
    private val priceView: AppCompatTextView

    /**
     * Description text view used as the source width/height for the shimmer description placeholder.
     */
    private val descriptionView: AppCompatTextView

    /**
     * Primary action button used as the source width/height for the shimmer button placeholder.
     */
    private val button: CosmosButton

    /**
     * Container shown when promotional pricing is active.
     */
    private val promoTagView: LinearLayout

    /**
     * Text view displayed inside the promotional tag container.
     */
    private val tagTextView: AppCompatTextView

    /**
     * Real content views toggled when the card switches between loading and content states.
     */
    private val contentViews: List<View>

    /**
     * Shimmer placeholder for the pricing card title.
     */
    private val shimmerTitle: ShimmerAnimatedView

    /**
     * Shimmer placeholder for the pricing card price.
     */
    private val shimmerPrice: ShimmerAnimatedView

    /**
     * Shimmer placeholder for the pricing card description.
     */
    private val shimmerDescription: ShimmerAnimatedView

    /**
     * Shimmer placeholder for the pricing card button.
     */
    private val shimmerButton: ShimmerAnimatedView

    /**
     * Shimmer placeholders toggled and animated with the loading state.
     */
    private val shimmerViews: List<ShimmerAnimatedView>

    /**
     * Shows or hides promotional pricing UI and adjusts top margins around the tag.
     */
    var promotional: Boolean = false
        set(value) {
            promoTagView.isVisible = value
            // Only the top margin changes. The left, right and bottom margins are copied from the
            // current params.
            val topMargin = if (value) resources.getDimensionPixelSize(R.dimen.promoTagMargin) else 0
            (titleView.layoutParams as MarginLayoutParams).setMargins(
                (titleView.layoutParams as MarginLayoutParams).leftMargin,
                topMargin,
                (titleView.layoutParams as MarginLayoutParams).rightMargin,
                (titleView.layoutParams as MarginLayoutParams).bottomMargin
            )
            (priceView.layoutParams as MarginLayoutParams).setMargins(
                (priceView.layoutParams as MarginLayoutParams).leftMargin,
                topMargin,
                (priceView.layoutParams as MarginLayoutParams).rightMargin,
                (priceView.layoutParams as MarginLayoutParams).bottomMargin
            )
            field = value
            // The margins were changed in place on the existing params, so a new layout is
            // requested.
            requestLayout()
        }

    init {
        inflate(context, R.layout.pricing_card_view, this)
        // These ids must exist in pricingCardView or the non-null fields fail at construction.
        titleView = findViewById(R.id.title)
        priceView = findViewById(R.id.price)
        descriptionView = findViewById(R.id.description)
        button = findViewById(R.id.button)
        promoTagView = findViewById(R.id.promo_tag)
        tagTextView = findViewById(R.id.tag_text)
        // promoTagView is left out, so the promo tag keeps its visibility while loading.
        contentViews = listOf(titleView, priceView, descriptionView, button)
        shimmerTitle = findViewById(R.id.shimmer_loading_title)
        shimmerPrice = findViewById(R.id.shimmer_loading_price)
        shimmerDescription = findViewById(R.id.shimmer_loading_description)
        shimmerButton = findViewById(R.id.shimmer_loading_button)
        shimmerViews = listOf(shimmerTitle, shimmerPrice, shimmerDescription, shimmerButton)
        applyAttributes(attrs, 0)
        // This runs after applyAttributes so the shimmer sizes reflect the XML texts and
        // promotional margins.
        scheduleShimmerSizing()
    }

    /**
     * Synchronizes each shimmer placeholder with the measured size of the matching real content view.
     *
     * @param card pricing card whose current content view measurements should size the shimmer views.
     */
    private fun syncShimmerSizes(card: PricingCardView) {
        // A zero spec is MeasureSpec.UNSPECIFIED for both axes, so each view reports its natural
        // size with no parent limit. The button is not measured here, so its size comes from the
        // last layout pass.
        card.titleView.measure(0, 0)
        card.priceView.measure(0, 0)
        card.descriptionView.measure(0, 0)
        card.shimmerTitle.layoutParams.width = card.titleView.measuredWidth
        card.shimmerTitle.layoutParams.height = card.titleView.measuredHeight
        // Assigning the same params object back is what triggers a new layout. Changing width and
        // height in place alone does not.
        card.shimmerTitle.layoutParams = card.shimmerTitle.layoutParams
        card.shimmerPrice.layoutParams.width = card.priceView.measuredWidth
        card.shimmerPrice.layoutParams.height = card.priceView.measuredHeight
        card.shimmerPrice.layoutParams = card.shimmerPrice.layoutParams
        card.shimmerDescription.layoutParams.width = card.descriptionView.measuredWidth
        card.shimmerDescription.layoutParams.height = card.descriptionView.measuredHeight
        card.shimmerDescription.layoutParams = card.shimmerDescription.layoutParams
        card.shimmerButton.layoutParams.width = card.button.measuredWidth
        card.shimmerButton.layoutParams.height = card.button.measuredHeight
        card.shimmerButton.layoutParams = card.shimmerButton.layoutParams
    }

    /**
     * Updates visibility of pricing card content and shimmer views based on the current state.
     *
     * @param value if `true`, shimmer content is shown; otherwise, real pricing content is shown.
     */
    private fun setPriceCardLoadingState(value: Boolean) {
        // The initial `loading = true` does not run this setter, so visibility starts as declared
        // in the layout until `loading` is first assigned.
        if (value) {
            contentViews.forEach { view ->
                view.visibility = View.INVISIBLE
            }
            shimmerViews.forEach { view ->
                view.visibility = View.VISIBLE
            }
        } else {
            contentViews.forEach { view ->
                view.visibility = View.VISIBLE
            }
            shimmerViews.forEach { view ->
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Applies the XML attributes to the card texts, promotional state and description color.
     *
     * @param attrs styleable attributes from the inflating layout.
     * @param defStyle default style-attribute reference.
     */
    fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PricingCardView,
            defStyle,
            0,
        ).apply {
            // A missing attribute gives an empty string rather than null.
            titleView.text = getString(R.styleable.PricingCardView_android_title) ?: ""
            descriptionView.text = getString(R.styleable.PricingCardView_android_description) ?: ""
            button.text = getString(R.styleable.PricingCardView_buttonText) ?: ""
            priceView.text = getString(R.styleable.PricingCardView_price) ?: ""
            // This goes through the setter, so the tag visibility and top margins apply at
            // inflation.
            promotional = getBoolean(R.styleable.PricingCardView_promotional, false)
            // The descriptionDefault color is used when the attribute is absent.
            descriptionView.setTextColor(getColor(
                R.styleable.PricingCardView_descriptionColor,
                ResourceColors.getColor(context.resources, R.color.descriptionDefault, null)
            ))
            // The TypedArray must not be read after this call.
            recycle()
        }
    }

    /**
     * Starts all shimmer placeholder animations.
     */
    fun startShimmer() {
        shimmerViews.forEach { shimmer ->
            shimmer.startAnimation()
        }
    }

    /**
     * Resets all shimmer placeholder state.
     */
    fun stopShimmer() {
        shimmerViews.forEach { shimmer ->
            shimmer.resetWidth()
        }
    }

    /**
     * Schedules sizing of the shimmer placeholders through [MainThreadProvider].
     */
    fun scheduleShimmerSizing() {
        MainThreadProvider.post {
            this@PricingCardView.syncShimmerSizes(this)
        }
    }

    /**
     * Use this field to click listening to the main action of the card.
     */
    var onButtonClickListener: OnClickListener? = null
        set(value) {
            // A null value is passed straight to the button.
            button.setOnClickListener(value)
            field = value
        }

    /**
     * Switches the card between shimmer loading placeholders and the real pricing content.
     */
    var loading: Boolean = true
        set(value) {
            field = value
            setPriceCardLoadingState(value)
        }

    /**
     * Main card title text.
     */
    var titleText: CharSequence
        get() = titleView.text
        set(value) { titleView.text = value }

    /**
     * Price line text.
     */
    var priceText: CharSequence
        get() = priceView.text
        set(value) { priceView.text = value }

    /**
     * Supporting pricing description text.
     */
    var descriptionText: CharSequence
        get() = descriptionView.text
        set(value) { descriptionView.text = value }

    /**
     * Text displayed on the card's primary action button.
     */
    var buttonText: CharSequence
        get() = button.text
        set(value) { button.text = value }
}
