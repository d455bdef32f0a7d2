package unnamed

/** Whether following other players is switched on. */
class IsOtherPlayersConnectedUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isGenericPlayerIntegrationEnabled()
}
