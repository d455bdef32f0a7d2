/*
 * Persists two onboarding values in a Preferences DataStore: a completed flag and a proficiency
 * form string. Each getter reads one snapshot of the data flow with first() and falls back to a
 * default when the key is absent. Each setter writes one key inside an edit transaction.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class OnboardAcademyDataStore(private val context: Context) {

    companion object {
        /**
         * Because the delegate lives in the companion, all instances of this class share one store
         * for this name.
         */
        val Context.onboardDataStore: DataStore<Preferences> by preferencesDataStore(name = "onboard_data_store")
    }

    private val proficiencyFormKey = stringPreferencesKey("proficiency_form_data_key")
    private val finishOnboardKey = booleanPreferencesKey("finish_onboard_key")

    suspend fun getFinishOnboard(): Boolean {
        return context.onboardDataStore.data.first()[finishOnboardKey] ?: false
    }

    suspend fun getProficiencyFormData(): String {
        return context.onboardDataStore.data.first()[proficiencyFormKey] ?: ""
    }

    /**
     * Writes an empty string instead of removing the key, so the getter returns "" both before any
     * save and after a reset.
     */
    suspend fun resetProficiencyFormData() {
        context.onboardDataStore.edit { preferences ->
            preferences[proficiencyFormKey] = ""
        }
    }

    suspend fun saveFinishOnboard(onboardCompleted: Boolean) {
        context.onboardDataStore.edit { preferences ->
            preferences[finishOnboardKey] = onboardCompleted
        }
    }

    suspend fun saveProficiencyFormData(proficiencyFormData: String) {
        context.onboardDataStore.edit { preferences ->
            preferences[proficiencyFormKey] = proficiencyFormData
        }
    }
}
