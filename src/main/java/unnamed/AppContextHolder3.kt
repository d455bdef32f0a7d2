/*
 * Keeps the application context and the most recent non-null activity in process-wide state. init
 * must run before requireAppContext or getContext, or the lateinit read throws.
 */
package unnamed

import android.app.Activity
import android.content.Context

object AppContextHolder {

    lateinit var appContext: Context
        private set
    private var currentActivity: Activity? = null

    fun requireAppContext(): Context = appContext

    fun getContext(): Context = requireAppContext()

    /**
     * Throws NullPointerException until setCurrentActivity has received a non-null activity, and a
     * later null never clears it.
     */
    fun requireCurrentActivity(): Activity = currentActivity!!

    fun init(context: Context) {
        // Storing applicationContext keeps a passed activity from being held here.
        appContext = context.applicationContext
    }

    fun setCurrentActivity(act: Activity?) {
        if (act == null) return
        // The most recent non-null activity replaces the previous one.
        this.currentActivity = act
    }
}

typealias AppContextHolder3 = AppContextHolder
