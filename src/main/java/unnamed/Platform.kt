package unnamed

import android.content.Context

/**
 * What the courses container asks of the app (CoursesContainerAppBridge): whether it is on, the
 * signed-in user's keys and how URLs are opened.
 */
interface Platform {
    fun isEnabled(): Boolean
    fun getAppKey(): String
    fun getUserKey(): String
    fun openUrl(context: Context, url: String)
    fun openUrlExternal(context: Context, url: String)
}
