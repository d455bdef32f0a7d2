package unnamed

import coil.size.Size
import coil.bitmap.BitmapPool
import coil.decode.Options
import coil.fetch.FetchResult

interface ly2<T : Any> {

    /** Accepts any data unless overridden. */
    fun a(data: T): Boolean = true

    fun c(data: T): String

    /**
     * Suspends, so callers must invoke it from a coroutine.
     */
    suspend fun b(pool: BitmapPool, data: T, size: Size, options: Options): FetchResult
}
