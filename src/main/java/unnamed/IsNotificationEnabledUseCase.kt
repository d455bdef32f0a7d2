package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsNotificationEnabledUseCase(private val onboardLetrasRepository: DeviceFeatureRepository) {
    /**
     * Loading is emitted first. NetworkException maps to Error.NoInternet, ServerException to Error.Server, and any
     * other exception reaches the collector.
     */
    operator fun invoke(): Flow<Resource<Boolean>> = flow {
        try {
            emit(value = Resource.Loading())
            val hasNotificationEnable = onboardLetrasRepository.isLyricsNotificationsEnabled()

            emit(Resource.Success(hasNotificationEnable))
        } catch (e: NetworkException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
