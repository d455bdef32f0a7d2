/*
 * Inflates the subscription layout without a parent and finds the views the screen needs,
 * including those in the included toolbar, so callers reach them as typed fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * View binding of layout academy_subscription, with its included toolbar.
 */
class AcademySubscriptionBinding private constructor(
    val root: View,
    val statusBarSpace: View,
    val toolbar: Toolbar
) {
    class Toolbar(val root: View, val lockIcon: AppCompatImageView, val closeIcon: AppCompatImageView)

    companion object {
        fun inflate(inflater: LayoutInflater): AcademySubscriptionBinding {
            // With a null parent and attachToRoot false, the root is not attached to anything; the
            // caller must add root to its own hierarchy.
            val root = inflater.inflate(R.layout.academy_subscription, null, false)
            // lock_icon and close_btn are looked up inside the toolbar view, not across the whole
            // layout.
            val toolbar = root.findViewById<View>(R.id.toolbar)
            return AcademySubscriptionBinding(
                root,
                root.findViewById(R.id.status_bar_space),
                Toolbar(toolbar, toolbar.findViewById(R.id.lock_icon), toolbar.findViewById(R.id.close_btn))
            )
        }
    }
}
