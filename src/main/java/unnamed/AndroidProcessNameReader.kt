package unnamed

import android.app.Application

/**
 * The process name as Android reports it (API 28 and later).
 */
class AndroidProcessNameReader {
    val currentProcessName: String
        get() = Application.getProcessName()
}
