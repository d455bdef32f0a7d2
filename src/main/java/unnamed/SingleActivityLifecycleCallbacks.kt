/*
 * Lifecycle callbacks that watch one activity. Every event except destruction is ignored; when the
 * target is destroyed, the callback unregisters itself from the target's application and then
 * calls onTargetActivityDestroyed, so the hook runs at most once per registration.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class SingleActivityLifecycleCallbacks(
    private val targetActivity: Activity,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == targetActivity) {
            targetActivity.application.unregisterActivityLifecycleCallbacks(this)

            onTargetActivityDestroyed()
        }
    }

    abstract fun onTargetActivityDestroyed()
}
