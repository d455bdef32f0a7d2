package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Registers this device's push token with the server, off the caller's thread. */
object PushTokenSync {
    fun sync(context: Context, force: Boolean) {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch { FcmHandler.register(appContext, force) }
    }
}
