/*
 * Suspending contract for fetching genres and for reading and saving the user's genre slugs.
 */
package unnamed

interface GenresRepository {

    suspend fun fetchGenres(): Resource<List<Genre>>

    suspend fun getMyGenresSlugs(): List<String>

    suspend fun saveMyGenres(myGenresSlugs: List<String>)
}
