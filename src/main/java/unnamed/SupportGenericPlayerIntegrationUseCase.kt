package unnamed

/** Whether this device may follow other players; a restricted device may not. */
class SupportGenericPlayerIntegrationUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isDeviceRestricted()
}
