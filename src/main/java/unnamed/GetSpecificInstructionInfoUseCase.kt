package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

/**
 * Whether this device needs its maker's extra steps for the lyrics notification, and which maker
 * it is.
 */
class GetSpecificInstructionInfoUseCase(private val repository: DeviceFeatureRepository) {
    fun isInstructionVisible(): Boolean = repository.shouldApplyPipWorkaround()

    fun manufacturer(): DeviceManufacturer = repository.deviceManufacturer
}
