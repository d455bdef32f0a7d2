/*
 * Suspending operations for a finished flag and for saving or submitting proficiency entries.
 */
package unnamed

interface ProgressStore {
    suspend fun isDone(): Boolean
    suspend fun submitProficiencyIfAvailable()
    suspend fun setFinished(isFinished: Boolean)
    suspend fun saveProficiencyDataStore(proficiencies: List<ProficiencyEntry>)
}
