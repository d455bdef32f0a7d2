package unnamed

/** Whether the app may post notifications (the onboarding store's isSoundEnabled). */
class HasPostNotificationPermissionUseCase(private val repository: DeviceFeatureRepository) {
    suspend operator fun invoke(): Boolean = repository.isSoundEnabled()
}
