package unnamed

import coil.size.Size

interface ly2<T : Any> {

    /** Accepts any data unless overridden. */
    fun a(data: T): Boolean = true

    fun c(data: T): String

    /**
     * Suspends, so callers must invoke it from a coroutine.
     */
    suspend fun b(pool: pd0, data: T, size: Size, options: uu6): ky2
}
