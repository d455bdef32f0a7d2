package unnamed

import android.content.Context

/** The first-run onboarding's own flag: set when it is finished, read back through isOnboardingCompleted. */
class OnboardLetrasDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("onboard_letras", Context.MODE_PRIVATE)

    suspend fun setOnboardingCompleted(value: Boolean) {
        preferences.edit().putBoolean(KEY_COMPLETED, value).apply()
    }

    suspend fun isOnboardingCompleted(): Boolean = preferences.getBoolean(KEY_COMPLETED, false)

    private companion object {
        const val KEY_COMPLETED = "onboarding_completed"
    }
}
