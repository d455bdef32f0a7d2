/*
 * Contract for loading data of type T into a coil FetchResult; handles() filters inputs, key()
 * names them and suspending fetch() loads them.
 */
package unnamed

import coil.size.Size
import coil.bitmap.BitmapPool
import coil.decode.Options
import coil.fetch.FetchResult

interface Fetcher<T : Any> {

    /** Accepts any data unless overridden. */
    fun handles(data: T): Boolean = true

    fun key(data: T): String

    suspend fun fetch(pool: BitmapPool, data: T, size: Size, options: Options): FetchResult
}
