package unnamed

/** Whether the Spotify connection is up (the onboarding store's isPremiumUser). */
class IsSpotifyConnectedUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isPremiumUser()
}
