/*
 * Keeps onboarding proficiency answers in a local data store as serialized text and uploads them
 * later. saveProficiencyDataStore serializes the entries through the adapter.
 * submitProficiencyIfAvailable reads that text back, converts it to answers and sends them. It
 * clears the stored text only when the upload succeeds, so a failed upload keeps the data for
 * another attempt. The finished flag is read and written straight through the data store.
 */
package unnamed

import com.talmeto.shared.network.NetworkResponseStatus
import com.talmeto.dictionary.data.NoConnectionException
import com.talmeto.dictionary.data.ServerErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardAcademyRepositoryImpl(
    private val onboardAdapter: OnboardAdapter,
    private val onboardApiAcademy: OnboardApiAcademy,
    private val onboardAcademyDataStore: OnboardAcademyDataStore,
) : ProgressStore {

    override suspend fun submitProficiencyIfAvailable() {
        withContext(Dispatchers.IO) {
            val data = onboardAcademyDataStore.getProficiencyFormData()
            // Blank text means nothing was saved or it was already cleared after a successful
            // send, so no network call is made.
            if (data.isBlank()) return@withContext

            val proficiencies = onboardAdapter.deserialize(data)
            val profiles = onboardAdapter.toAnswers(proficiencies)
            val result = onboardApiAcademy.sendProficiency(ProficiencyBody(profiles))
            // NO_CONNECTION and SERVER_ERROR reach the caller as exceptions; any other status is
            // ignored and the stored data is left in place.
            when (result.status) {
                NetworkResponseStatus.SUCCESS -> onboardAcademyDataStore.resetProficiencyFormData()
                NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
                NetworkResponseStatus.SERVER_ERROR -> throw ServerErrorException()
                else -> {}
            }
        }
    }

    /**
     * This and setFinished run on the caller's dispatcher, unlike the two methods that switch to
     * Dispatchers.IO.
     */
    override suspend fun isDone(): Boolean = onboardAcademyDataStore.getFinishOnboard()

    override suspend fun saveProficiencyDataStore(proficiencies: kotlin.collections.List<ProficiencyEntry>) {
        withContext(Dispatchers.IO) {
            val data = onboardAdapter.serialize(proficiencies)
            onboardAcademyDataStore.saveProficiencyFormData(data)
        }
    }

    override suspend fun setFinished(finished: Boolean) {
        onboardAcademyDataStore.saveFinishOnboard(finished)
    }
}
