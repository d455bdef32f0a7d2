package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

/**
 * Lazy initialized main thread handler
 */
private val lazyMainHandler = lazy(LazyThreadSafetyMode.NONE) {
    // With LazyThreadSafetyMode.NONE there is no locking. Concurrent first reads may each create a
    // Handler.
    Handler(Looper.getMainLooper())
}

/**
 * Returns Main Handler
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun getMainHandler(): Handler =
    getMainHandlerLazy()

/**
 * Returns the lazily created main thread handler.
 */
@PublishedApi
internal fun getMainHandlerLazy(): Handler = lazyMainHandler.value
