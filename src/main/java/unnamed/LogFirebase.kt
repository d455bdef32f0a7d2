package unnamed

import android.util.Log
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

/**
 * A debug line for the log and the crash reports' breadcrumbs.
 */
fun logFirebaseDebug(tag: String, message: String) {
    CrashlyticsHelper.log(Log.DEBUG, tag, message)
}
