/*
 * Suspending contract for dictionary search, update and sync checks, and random exercises. The two
 * fetching calls declare NoConnectionException and ServerErrorException through @Throws for Java
 * callers.
 */
package unnamed

import com.talmeto.dictionary.data.NoConnectionException
import com.talmeto.dictionary.data.ServerErrorException

interface SearchService {

    suspend fun isUpdateAvailable(): Boolean

    suspend fun isSynced() : Boolean

    @Throws(NoConnectionException::class, ServerErrorException::class)
    suspend fun searchWords(wordToSearch: String, resultsLimit: Int) : List<DictionaryResult>

    @Throws(NoConnectionException::class, ServerErrorException::class)
    suspend fun getRandomExercises(wordAmount: Int, songAmount: Int) : List<TopWordCardData>
}
