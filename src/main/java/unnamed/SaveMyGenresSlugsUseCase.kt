package unnamed

/** Keeps the genres the user picked, by slug; the home feed then asks for them. */
class SaveMyGenresSlugsUseCase(private val repository: DeviceFeatureRepository) {
    suspend fun execute(myGenresSlugs: List<String>) = repository.setMyGenres(myGenresSlugs)
}
