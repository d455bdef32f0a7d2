package unnamed

/** Whether following other players is switched on (the onboarding store's isLowEndDevice). */
class IsOtherPlayersConnectedUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isLowEndDevice()
}
