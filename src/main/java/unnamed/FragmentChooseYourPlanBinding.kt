/*
 * Binds the plan-choice screen: annual, semiannual and monthly pricing cards, background image,
 * app bar shadow, scroll content, pull-to-refresh container and terms link. Build it only through
 * inflate, which inflates the layout once and resolves every view by id before the binding exists.
 * Screens then use the fields directly, for example to fill the three cards or to stop the refresh
 * spinner.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.teachers.subscription.customviews.PricingCardView

/**
 * View binding of layout fragment_choose_your_plan.
 */
class FragmentChooseYourPlanBinding private constructor(
    val root: View,
    val annualPricingCard: PricingCardView,
    val semiannualPricingCard: PricingCardView,
    val monthlyPricingCard: PricingCardView,
    val backgroundImage: View,
    val appBarShadow: AppBarShadowView,
    val contentScrollView: View,
    val swipeRefresh: SwipeRefreshLayout,
    val termsOfUse: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChooseYourPlanBinding {
            // With attachToParent true, root is the parent returned by LayoutInflater, not the
            // layout's own root view.
            val root = inflater.inflate(R.layout.fragment_choose_your_plan, parent, attachToParent)
            // The order of lookups must match the constructor parameters, because each
            // findViewById takes its type from the parameter it fills.
            return FragmentChooseYourPlanBinding(
                root,
                root.findViewById(R.id.annual_pricing_card),
                root.findViewById(R.id.semiannual_pricing_card),
                root.findViewById(R.id.monthly_pricing_card),
                root.findViewById(R.id.background_image),
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.content_scroll_view),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.terms_of_use)
            )
        }
    }
}
