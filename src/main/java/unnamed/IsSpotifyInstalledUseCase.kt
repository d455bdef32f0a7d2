package unnamed

/** Whether the Spotify app is installed. */
class IsSpotifyInstalledUseCase(private val repository: DeviceFeatureRepository) {
    operator fun invoke(): Boolean = repository.isSpotifyInstalled()
}
