package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Empties the recent items (the search history) and returns once the database has done it. */
class ClearRecentItemsUseCase {

    suspend fun awaitDatabaseResult() = withContext(Dispatchers.IO) {
        PlaylistRepository.clearSearchHistory().runQuery()
    }
}
