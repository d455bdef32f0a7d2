/*
 * Emits Loading, stores the other-players permission through the repository, then emits Success.
 * Network and server failures become their matching error resources.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateOtherPlayersPermissionUseCase(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {
    operator fun invoke(permission: Boolean): Flow<Resource<Unit>> = flow {
        // Any other exception is not caught and reaches the collector.
        try {
            emit(Resource.Loading())
            onboardLetrasRepository.setGenericPlayerIntegrationEnabled(permission)
            emit(Resource.Success(Unit))
        } catch (e: NetworkException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
