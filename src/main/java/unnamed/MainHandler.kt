package unnamed

import android.os.Handler
import android.os.Looper

/** A handler that runs its messages on the main thread. */
class MainHandler : Handler(Looper.getMainLooper())
