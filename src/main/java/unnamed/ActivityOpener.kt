package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts the activity of a request from any context; outside an activity the start gets a new
 * task.
 */
class ActivityOpener(private val context: Context) {
    class Request {
        var intent: Intent? = null
            private set

        fun setIntent(intent: Intent) {
            this.intent = intent
        }
    }

    fun newRequest() = Request()

    fun open(request: Request, options: Bundle?, enterAnim: Int?, exitAnim: Int?) {
        val intent = request.intent ?: return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
        if (context is Activity && enterAnim != null && exitAnim != null) {
            context.overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
