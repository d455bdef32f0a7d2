/*
 * Builds typed references to the views of the subscription_concluded layout; the constructor is
 * private, so the companion's inflate is the only way to get one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

/**
 * View binding of layout subscription_concluded.
 */
class SubscriptionConcludedBinding private constructor(
    val root: View,
    val appBarShadowView: AppBarShadowView,
    val contentScrollView: ScrollView,
    val productNameText: TextView,
    val continueButton: CosmosButton,
    val termsButton: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionConcludedBinding {
            // Inflated without attaching, so that root is always the layout's own root view. It is
            // added to parent afterwards only when attachToParent is true, and a null parent skips
            // the add.
            val root = inflater.inflate(R.layout.subscription_concluded, parent, false)
            if (attachToParent) parent?.addView(root)
            return SubscriptionConcludedBinding(
                root,
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.content_scroll_view),
                root.findViewById(R.id.product_name_text),
                root.findViewById(R.id.continue_button),
                root.findViewById(R.id.terms_button)
            )
        }
    }
}
