/*
 * Emits Loading and then fetches up to four scheduled classes from now onward. On success it
 * caches them and emits them. Network and server failures fall back to the cached classes if any
 * exist, or to a plain error. Other exceptions are not caught.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFirstFourScheduledTeacherClassesUseCase(
    private val repository: SuspendDataSource,
    private val cacheRepository: CacheRepository
) {
    /**
     * A fresh Date is made on each read, so every fetch starts from the current time.
     */
    private val now: Date
        get() = Date()

    operator fun invoke(): Flow<RequestResult<List<ScheduledClass>>> = flow {
        try {
            emit(RequestResult.Loading())

            val numberOfClasses = 4
            val classesFromRepository = repository.fetchScheduledClasses(numberOfClasses, now)
            cacheRepository.saveClasses(classesFromRepository)
            emit(RequestResult.Success(classesFromRepository))
        } catch (e: NetworkException) {
            val cachedClasses = cacheRepository.getClasses()
            if (cachedClasses == null) {
                emit(RequestResult.Error.NoInternet())
            } else {
                emit(RequestResult.WithData.NoInternet(cachedClasses))
            }
        } catch (e: ServerException) {
            val cachedClasses = cacheRepository.getClasses()
            if (cachedClasses == null) {
                emit(RequestResult.Error.Server())
            } else {
                emit(RequestResult.WithData.Server(cachedClasses))
            }
        }
    }

    companion object
}
