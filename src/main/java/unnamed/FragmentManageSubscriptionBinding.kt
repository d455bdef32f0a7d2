/*
 * Binds the subscription-management screen: a content container, the app bar shadow, and a
 * ComposeView into which the screen's Compose content is placed. inflate builds the hierarchy once
 * and resolves the three views by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView

/**
 * View binding of layout fragment_manage_subscription.
 */
class FragmentManageSubscriptionBinding private constructor(
    val root: View,
    val contentContainer: View,
    val appBarShadowView: AppBarShadowView,
    val composeView: ComposeView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentManageSubscriptionBinding {
            // With attachToParent true, this is the parent that LayoutInflater returns, not the
            // layout itself.
            val root = inflater.inflate(R.layout.fragment_manage_subscription, parent, attachToParent)
            // The lookups follow the constructor's order: container, shadow, then compose view.
            return FragmentManageSubscriptionBinding(
                root,
                root.findViewById<View>(R.id.content_container),
                root.findViewById<AppBarShadowView>(R.id.app_bar_shadow),
                root.findViewById<ComposeView>(R.id.compose_view)
            )
        }
    }
}
