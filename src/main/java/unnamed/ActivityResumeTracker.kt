package unnamed

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference

/** Keeps the screen resumed last, which the crash reports and logs name. */
object ActivityResumeTracker {
    private var lastResumed = WeakReference<Activity>(null)

    val lastResumedActivity: Activity?
        get() = lastResumed.get()

    fun track(activity: Activity) {
        lastResumed = WeakReference(activity)
        Log.d("ActivityResumeTracker", "resumed " + activity.javaClass.simpleName)
    }
}
