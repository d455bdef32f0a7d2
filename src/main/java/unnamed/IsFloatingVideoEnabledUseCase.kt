/*
 * Turns one repository query into a cold flow of Loading, then Success or an Error; each new
 * collection runs the query again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsFloatingVideoEnabledUseCase constructor(
    private val repository: DeviceFeatureRepository
) {
    /**
     * 是否开启浮窗
     */
    operator fun invoke(): Flow<Resource<Boolean>> = flow {
        try {
            emit(Resource.Loading())
            val floatingVideo = repository.isFloatingVideoEnabled()
            emit(Resource.Success(floatingVideo))
        } catch (e: NetworkException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
