/*
 * Defines a top-level log tag built with WorkManager's Logger prefix helper.
 */
package unnamed

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
