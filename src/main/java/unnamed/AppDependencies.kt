package unnamed

import android.content.Context

/**
 * The app-wide dependencies that LetrasApp registers once its startup work is done.
 */
class AppDependencies(val context: Context)
