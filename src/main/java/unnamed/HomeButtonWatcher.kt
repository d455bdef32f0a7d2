package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the user leaves for the home screen or the recent apps: the system closes
 * its dialogs then, naming the reason (home key, recent apps, or a long press on home for the assistant).
 */
class HomeButtonWatcher {

    interface Listener {
        fun onHomePressed()
        fun onRecentsPressed()
        fun onHomeLongPressed()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var watching = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(REASON_KEY)) {
                REASON_HOME_KEY -> listeners.forEach { it.onHomePressed() }
                REASON_RECENT_APPS -> listeners.forEach { it.onRecentsPressed() }
                REASON_ASSIST -> listeners.forEach { it.onHomeLongPressed() }
            }
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun startWatching(context: Context?) {
        if (context == null || watching) return
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED
        )
        watching = true
    }

    fun stopWatching(context: Context?) {
        if (context == null || !watching) return
        context.unregisterReceiver(receiver)
        watching = false
    }

    private companion object {
        const val REASON_KEY = "reason"
        const val REASON_HOME_KEY = "homekey"
        const val REASON_RECENT_APPS = "recentapps"
        const val REASON_ASSIST = "assist"
    }
}
