/*
 * Fetches up to maxItemsToGet words on the Main dispatcher and throws fetchWords' failure instead
 * of returning it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DictionaryApiImpl(
    private val apiRequest: WordListSource
) : WordSplitter {

    override suspend fun split(maxItemsToGet: Int): List<String> = withContext(Dispatchers.Main) {
        apiRequest.fetchWords(maxItemsToGet).getOrThrow()
    }
}
