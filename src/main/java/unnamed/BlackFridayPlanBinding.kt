/*
 * Inflates black_friday_plan and looks up each of its views by id once, as typed fields. The
 * private constructor leaves inflate as the only way to build one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

/**
 * View binding of layout black_friday_plan.
 */
class BlackFridayPlanBinding private constructor(
    val root: View,
    val closeButton: View,
    val loadingView: ContentLoadingProgressBar,
    val pricesViewsGroup: View,
    val priceText: TextView,
    val savingsText: TextView,
    val planButton: CosmosButton,
    val restorePurchase: View,
    val restoreButton: View,
    val termsOfUseLink: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BlackFridayPlanBinding {
            // With attachToParent true and a parent given, inflate returns the parent, so root is
            // then the parent rather than the layout's top view.
            val root = inflater.inflate(R.layout.black_friday_plan, parent, attachToParent)
            // Each lookup is typed by the parameter it fills; a view of another class at that id
            // throws a cast error.
            return BlackFridayPlanBinding(
                root,
                root.findViewById(R.id.close_button),
                root.findViewById(R.id.loading_view),
                root.findViewById(R.id.prices_views_group),
                root.findViewById(R.id.price_text),
                root.findViewById(R.id.savings_text),
                root.findViewById(R.id.plan_button),
                root.findViewById(R.id.restore_purchase),
                root.findViewById(R.id.restore_button),
                root.findViewById(R.id.terms_of_use_link)
            )
        }
    }
}
