/*
 * Turns the repository's genre fetch into a flow a screen can collect: Loading first, then exactly
 * one result.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The genres to pick from, from the lyrics API. */
class GetAllGenresUseCase(private val repository: DeviceFeatureRepository) {
    fun execute(): Flow<GenresResult<List<Genre>>> = flow {
        emit(GenresResult.Loading())
        // A failed fetch counts as a server error only when InternetConnectionChecker reports a
        // connection.
        emit(
            when (val result = repository.fetchGenres()) {
                is ApiResult.Success -> GenresResult.Success(result.data)
                else -> if (InternetConnectionChecker.isConnected(AppContextHolder3.appContext)) GenresResult.ServerError()
                else GenresResult.NoInternetError()
            }
        )
    }
}
