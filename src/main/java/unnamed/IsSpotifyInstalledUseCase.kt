package unnamed

/** Whether the Spotify app is installed (the onboarding store's isTablet). */
class IsSpotifyInstalledUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isTablet()
}
