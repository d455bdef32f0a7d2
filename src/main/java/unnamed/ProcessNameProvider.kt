package unnamed

import android.app.Application

/**
 * Provides current process name
 */
object ProcessNameProvider {
	/**
	 * Application.getProcessName() exists only from API 28 and is read on every access.
	 */
	val processName: String
		get() = Application.getProcessName()
}
