package unnamed

import android.content.Context

/** The first-run onboarding's own flags: whether it was finished, and the vibration choice. */
class OnboardLetrasDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("onboard_letras", Context.MODE_PRIVATE)

    suspend fun setOnboardingCompleted(value: Boolean) {
        preferences.edit().putBoolean(KEY_COMPLETED, value).apply()
    }

    suspend fun isOnboardingCompleted(): Boolean = preferences.getBoolean(KEY_COMPLETED, false)

    suspend fun isVibrationEnabled(): Boolean = preferences.getBoolean(KEY_VIBRATION, true)

    private companion object {
        const val KEY_COMPLETED = "onboarding_completed"
        const val KEY_VIBRATION = "vibration_enabled"
    }
}
