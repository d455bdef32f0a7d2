/*
 * Watches media mount, unmount and removal broadcasts from construction until stop, and reports
 * each one to a single listener without saying which of them it was.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when a storage volume is mounted or removed, so the library is scanned again.
 */
class StorageWatcher(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onStorageChanged()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener.onStorageChanged()
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addAction(Intent.ACTION_MEDIA_REMOVED)
            // Media broadcasts carry a file URI, so without this scheme the filter would match
            // none of them.
            addDataScheme("file")
        }
        context.registerReceiver(receiver, filter)
    }

    fun stop() {
        // Call this once after construction; unregistering a receiver that is no longer registered
        // throws IllegalArgumentException.
        context.unregisterReceiver(receiver)
    }
}
