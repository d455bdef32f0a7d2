/*
 * A fixed ScreenInfo named start whose only action on showing is a debug log line with its title
 * and the app's package.
 */
package unnamed

import android.content.Context
import android.util.Log

/**
 * The app's start screen.
 */
object StartupScreenInfo : ScreenInfo {
    override val title: String = "start"

    override val description: String = "Application start screen"

    override fun onShow(context: Context) {
        Log.d("StartupScreenInfo", "$title shown in ${context.packageName}")
    }
}
