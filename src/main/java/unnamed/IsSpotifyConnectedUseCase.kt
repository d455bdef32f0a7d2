package unnamed

/** Whether the Spotify connection is up. */
class IsSpotifyConnectedUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isSpotifyConnected()
}
