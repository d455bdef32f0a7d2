package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class IsNotificationEnabledUseCase(private val onboardLetrasRepository: DeviceFeatureRepository) {
    /**
     * Loading is emitted first. NetworkException maps to Error, ApiException to Failure, and any
     * other exception reaches the collector.
     */
    operator fun invoke(): Flow<DataState<Boolean>> = flow {
        try {
            emit(value = DataState.Loading())
            val hasNotificationEnable = onboardLetrasRepository.isNotificationsEnabled()

            emit(DataState.Success(hasNotificationEnable))
        } catch (e: NetworkException) {
            emit(DataState.Error())
        } catch (e: ApiException) {
            emit(DataState.Failure())
        }
    }
}
