/*
 * Gives a paywall-style screen direct references to its views: the close control, loading
 * skeleton, price group and its two price texts, details button, restore and login actions, and a
 * dialog view. The companion's inflate is the only way to build one. It inflates the layout and
 * looks each view up once by id, so callers never search the hierarchy again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

/**
 * View binding of layout english_music_week_plan.
 */
class FragmentBinding private constructor(
    val root: View,
    val closeView: View,
    val skeletonView: SkeletonView,
    val pricesViewsGroup: View,
    val subscriptionPriceView: TextView,
    val monthlySubscriptionPriceView: TextView,
    val details: CosmosButton,
    val restorePurchase: View,
    val loginButton: View,
    val blackFridayDialogView: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            // When attachToParent is true, LayoutInflater returns the parent rather than the
            // inflated layout, so root and every later lookup then refer to the whole parent.
            val root = inflater.inflate(R.layout.english_music_week_plan, parent, attachToParent)
            // Arguments follow the constructor's parameter order, and each lookup's view type
            // comes from the matching parameter. Reordering one side without the other hands a
            // view to the wrong field.
            return FragmentBinding(
                root,
                root.findViewById(R.id.close_view),
                root.findViewById(R.id.skeleton_view),
                root.findViewById(R.id.prices_views_group),
                root.findViewById(R.id.subscription_price_view),
                root.findViewById(R.id.monthly_subscription_price_view),
                root.findViewById(R.id.details),
                root.findViewById(R.id.restore_purchase),
                root.findViewById(R.id.login_button),
                root.findViewById(R.id.black_friday_dialog_view)
            )
        }
    }
}
