package unnamed

import android.content.Context
import android.util.Log

/**
 * Registers, in the notifications process, the receivers that the manifest cannot declare for
 * implicit broadcasts. None of those receivers is in the build yet.
 */
class ExplicitBroadcastReceiverController {
    fun register(context: Context) {
        Log.d("ExplicitBroadcastReceiverController", "register in ${context.packageName}")
    }
}
