/*
 * A subscription offer card built from a view binding that is inflated into this layout. Optional
 * XML attributes set the logo, title, description, tag visibility and whether features are
 * expanded. Public properties and setters then update the title, subtitle, feature list, prices
 * and the visibility of sections. showFeatures and hideFeatures switch the background and the
 * expand icon together, and the feature list is shown only when it is non-empty.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.talmeto.letrasdesignsystem.R
import unnamed.SubscriptionCardBinding

class LetrasSubscriptionCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SubscriptionCardBinding

    private var tagEnabled = false

    private var productLogo: Drawable? = null

    /**
     * A null title is stored but leaves the displayed text unchanged, and the same holds for the
     * subtitle below.
     */
    var productTitle: String? = null
        set(value) {
            field = value
            value?.let(binding.productTitle::setText)
        }

    var productSubtitle: String? = null
        set(value) {
            field = value
            value?.let(binding.productSubtitle::setText)
        }

    private var productDescription: String? = null

    /**
     * Setting the list does not change the visibility of the feature section. That is decided only
     * in showFeatures and hideFeatures.
     */
    var features: List<String> = listOf()
        set(value) {
            field = value
            binding.features.setSubscriptionProductFeatures(value)
        }

    init {
        // The binding must exist before applyAttributes, because each attribute writes to a bound
        // view.
        binding = SubscriptionCardBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)
    }

    private fun setProductLogo(drawable: Drawable?) {
        productLogo = drawable
        binding.productLogo.setImageDrawable(drawable)
    }

    private fun setProductDescription(productDescription: String?) {
        this.productDescription = productDescription
        productDescription?.let(binding.productDescription::setText)
    }

    private fun setTagEnabled(tagEnabled: Boolean) {
        binding.learnLanguageTag.visibility = if (tagEnabled) View.VISIBLE else View.GONE
        this.tagEnabled = tagEnabled
    }

    /**
     * Absent attributes, or values that resolve to null, leave the inflated layout's defaults in
     * place.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LetrasSubscriptionCardView)

        if (a.hasValue(R.styleable.LetrasSubscriptionCardView_productLogo)) {
            a.getDrawable(R.styleable.LetrasSubscriptionCardView_productLogo)?.let(::setProductLogo)
        }
        if (a.hasValue(R.styleable.LetrasSubscriptionCardView_productTitle)) {
            a.getString(R.styleable.LetrasSubscriptionCardView_productTitle)?.let { productTitle = it }
        }
        if (a.hasValue(R.styleable.LetrasSubscriptionCardView_productDescription)) {
            a.getString(R.styleable.LetrasSubscriptionCardView_productDescription)
                ?.let(::setProductDescription)
        }
        if (a.hasValue(R.styleable.LetrasSubscriptionCardView_tagEnabled)) {
            setTagEnabled(
                a.getBoolean(
                    R.styleable.LetrasSubscriptionCardView_tagEnabled,
                    false
                )
            )
        }
        if (a.hasValue(R.styleable.LetrasSubscriptionCardView_featuresEnabled)) {
            val featuresEnabled =
                a.getBoolean(R.styleable.LetrasSubscriptionCardView_featuresEnabled, false)
            // This runs during construction, while features is still empty, so showFeatures leaves
            // the list hidden and only swaps the background and the icon.
            if (featuresEnabled) showFeatures() else hideFeatures()
        }

        a.recycle()
    }

    fun setHeaderVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.header.visibility = View.VISIBLE
        } else {
            binding.header.visibility = View.GONE
        }
    }

    fun setProductSubtitleVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.productSubtitle.visibility = View.VISIBLE
        } else {
            binding.productSubtitle.visibility = View.GONE
        }
    }

    fun setProductTitleVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.productTitle.visibility = View.VISIBLE
        } else {
            binding.productTitle.visibility = View.GONE
        }
    }

    fun setPrices(blackFridayPrice: String, fullPrice: String, discountDescription: String) {
        binding.blackFridayPrice.text = blackFridayPrice
        binding.fullPrice.text = fullPrice
        // OR-ing in the strike-through flag keeps the existing paint flags, so calling this again
        // has no extra effect.
        binding.fullPrice.setPaintFlags(binding.fullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        binding.discountDescription.text = discountDescription
    }

    fun showFeatures() {
        binding.background.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.features_background,
                null
            )
        )
        // An empty feature list stays hidden even while the card shows its expanded background.
        if (features.isNotEmpty()) {
            binding.features.visibility = View.VISIBLE
        }
        binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.collapse_icon, null))
    }

    fun hideFeatures() {
        binding.background.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.collapsed_background,
                null
            )
        )
        binding.features.visibility = View.GONE
        binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.expand_icon, null))
    }

}
