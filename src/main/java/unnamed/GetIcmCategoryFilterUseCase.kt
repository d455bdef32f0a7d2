/*
 * Produces a cold flow that first emits Loading, then Success with the repository's categories, or
 * an Error chosen by the caught exception type.
 */
package unnamed

import com.talmeto.dictionary.data.NoConnectionException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIcmCategoryFilterUseCase(private val repository: IcmRepository) {
    /**
     * The repository is called again on each collection, and exceptions of any other type
     * propagate to the collector.
     */
    operator fun invoke(): Flow<Resource<List<IcmCategoryFilter>>> = flow {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getCategories()))
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            // Server and API exceptions both map to the same Server error.
            emit(Resource.Error.Server())
        } catch (e: ApiException) {
            emit(Resource.Error.Server())
        }
    }
}
