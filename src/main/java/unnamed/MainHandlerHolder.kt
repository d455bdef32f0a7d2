package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

/**
 * Lazy initialized main thread handler
 */
private val lazyMainHandler = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // With LazyThreadSafetyMode.SYNCHRONIZED only one Handler is created, even on concurrent first
    // reads.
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
