/*
 * Stores proficiency entries through the ProgressStore's saveProficiencyDataStore and returns its
 * result.
 */
package unnamed

class SaveProficiencyDataStoreUseCase(private val repository: ProgressStore) {
    suspend fun save(proficiencies: List<ProficiencyEntry>) = repository.saveProficiencyDataStore(proficiencies)
}
