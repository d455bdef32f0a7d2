/*
 * Implements the Application.ActivityLifecycleCallbacks methods with empty bodies, so a subclass
 * can override only the lifecycle events it needs and inherit no-op handlers for the rest.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class EmptyActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    /**
     * Unlike onActivityCreated, whose bundle may be null, this receives a non-null Bundle, which
     * is left untouched here.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }
}
