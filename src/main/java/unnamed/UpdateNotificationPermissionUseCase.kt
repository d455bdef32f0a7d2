/*
 * Nothing is stored until the flow is collected. Then Loading is emitted, the setting is written,
 * and Success follows unless the repository throws.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Switches the lyrics notification on or off. */
class UpdateNotificationPermissionUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(isGranted: Boolean): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        repository.setLyricsNotificationsEnabled(isGranted)
        emit(Resource.Success(Unit))
    }
}
