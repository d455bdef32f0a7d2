package unnamed

import android.content.Context

/**
 * The application that Firebase runs for.
 */
object FirebaseAppHolder {
    val instance: Context
        get() = AppContextHolder.requireAppContext()
}
