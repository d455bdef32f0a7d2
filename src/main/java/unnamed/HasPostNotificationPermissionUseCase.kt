package unnamed

/** Whether the app may post notifications. */
class HasPostNotificationPermissionUseCase(private val repository: DeviceFeatureRepository) {
    suspend operator fun invoke(): Boolean = repository.areNotificationsEnabled()
}
