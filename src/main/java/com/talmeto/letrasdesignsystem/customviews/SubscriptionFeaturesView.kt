/*
 * Builds a vertical list of subscription features from a list of strings. Each
 * setSubscriptionProductFeatures call removes every child and adds a divider on top, then one
 * inflated item per string in list order. An empty list leaves only the divider. Item and divider
 * spacing come from dimension resources as bottom margins.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.Colors
import unnamed.Dimens
import unnamed.SubscriptionFeatureItemBinding
import androidx.core.content.res.ResourcesCompat

class SubscriptionFeaturesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    private fun setFeatureViews(views: List<View>) {
        removeAllViews()
        views.forEach { view ->
            addView(view)
        }
    }

    /**
     * Inflates with this view as parent but not attached, then replaces the layout params with
     * full width, content height and the feature bottom margin.
     */
    private fun createFeatureItem(context: Context, subscriptionFeature: String): View {
        val marginBottom = resources.getDimensionPixelOffset(Dimens.subscriptionFeatureMarginBottom)
        return SubscriptionFeatureItemBinding.inflate(
            LayoutInflater.from(context), this, false
        ).apply {
            ivSubscriptionFeature.text = subscriptionFeature
            root.layoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, marginBottom)
                }
        }.root
    }

    private fun createFeatureViews(context: Context, subscriptionFeatures: List<String>): List<View> {
        val featureViews = mutableListOf<View>()

        // The divider always comes first, so it sits above the items.
        featureViews.add(createDivider(context))

        val featureItems = subscriptionFeatures.map { feature ->
            createFeatureItem(context, feature)
        }
        featureViews.addAll(featureItems)

        return featureViews
    }

    private fun createDivider(context: Context): View {
        return View(context).apply {
            // Full width and dividerHeight tall, colored from subscriptionFeatureDivider, with
            // dividerMarginBottom below it.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(Dimens.dividerHeight))
                .apply {
                    val marginBottom = resources.getDimensionPixelOffset(Dimens.dividerMarginBottom)
                    setMargins(0, 0, 0, marginBottom)
                }
            setBackgroundColor(ResourcesCompat.getColor(resources, Colors.subscriptionFeatureDivider, null))
        }
    }

    /**
     * Rebuilds all children each time, so calling again replaces the shown features rather than
     * appending.
     */
    fun setSubscriptionProductFeatures(subscriptionFeatures: List<String>) {
        val featureViews = createFeatureViews(context, subscriptionFeatures)
        setFeatureViews(featureViews)
    }
}
