package unnamed

import android.app.Activity

object ActivityUtils {
    /** An activity that is neither finishing nor destroyed. */
    fun isAvailable(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
