package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The placeholder shown where the prices go while they load. */
class SkeletonView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun showSkeleton() {
        visibility = VISIBLE
    }

    fun hideSkeleton() {
        visibility = GONE
    }
}
