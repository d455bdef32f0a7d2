package unnamed

import android.content.Context

/**
 * When the Academy subscription was last read from the server; the local copy counts as valid for
 * VALIDITY_MS after that.
 */
class AcademySubscriptionLocalData(context: Context) {
    private val preferences = context.getSharedPreferences("academy_subscription_local", Context.MODE_PRIVATE)

    fun isLocalSubscriptionValid(): Boolean =
        System.currentTimeMillis() - preferences.getLong(KEY_REFRESHED_AT, 0L) < VALIDITY_MS

    fun refreshLocalSubscriptionData() {
        preferences.edit().putLong(KEY_REFRESHED_AT, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_REFRESHED_AT = "refreshed_at"
        const val VALIDITY_MS = 24 * 60 * 60 * 1000L
    }
}
