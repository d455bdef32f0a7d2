package unnamed

import android.content.Context
import android.content.Intent

/**
 * The intent that brings the app to the front, as its launcher icon does.
 */
class ActivityIntentBuilder {
    fun createActivityIntent(context: Context): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
}
