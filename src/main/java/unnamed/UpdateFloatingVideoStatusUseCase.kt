/*
 * The flow is cold: on collection it emits Loading, stores the setting, then emits Success. A
 * repository exception ends it without Success.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Switches the floating video on or off. */
class UpdateFloatingVideoStatusUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(isGranted: Boolean): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        repository.setFloatingVideoEnabled(isGranted)
        emit(Resource.Success(Unit))
    }
}
