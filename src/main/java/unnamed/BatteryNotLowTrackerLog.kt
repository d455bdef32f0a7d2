/*
 * Defines a WorkManager log tag, prefixed through Logger.tagWithPrefix.
 */
package unnamed

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
