package unnamed

/** The genres the user picked, by slug. */
class GetMyGenresSlugsUseCase(private val repository: DeviceFeatureRepository) {
    suspend fun execute(): List<String> = repository.getMyGenres()
}
