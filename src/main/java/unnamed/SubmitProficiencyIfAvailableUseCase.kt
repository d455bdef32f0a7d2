/*
 * Delegates to the progress store's submitProficiencyIfAvailable and returns its result,
 * suspending while it runs.
 */
package unnamed

class SubmitProficiencyIfAvailableUseCase(private val repository: ProgressStore) {
    suspend fun submit() = repository.submitProficiencyIfAvailable()
}
