package unnamed

import android.content.Context

/**
 * The Academy flags kept on the device, such as whether the user has seen the Academy news, and
 * the user's status flags that BasicUserInfoRepository caches from its queries.
 */
class AcademyPreferencesStore(context: Context) {
    private val preferences = context.getSharedPreferences("academy_preferences", Context.MODE_PRIVATE)

    fun isAcademyNewsSeen(): Boolean = preferences.getBoolean(KEY_ACADEMY_NEWS_SEEN, false)

    fun setAcademyNewsSeen(seen: Boolean) {
        preferences.edit().putBoolean(KEY_ACADEMY_NEWS_SEEN, seen).apply()
    }

    fun isTeacher(): Boolean = preferences.getBoolean(KEY_TEACHER, false)

    fun setTeacher(teacher: Boolean) = preferences.edit().putBoolean(KEY_TEACHER, teacher).apply()

    fun setHasContract(hasContract: Boolean) = preferences.edit().putBoolean(KEY_HAS_CONTRACT, hasContract).apply()

    /** The cached subscription status: whether the user's Academy subscription was active. */
    fun isOnline(): Boolean = preferences.getBoolean(KEY_PREMIUM, false)

    fun setPremium(premium: Boolean) = preferences.edit().putBoolean(KEY_PREMIUM, premium).apply()

    fun setSubscriptionFlag(flag: Boolean) = preferences.edit().putBoolean(KEY_SUBSCRIPTION_FLAG, flag).apply()

    /** The Academy features that the cached flags turn on: subscription, contracts, subscription flag. */
    fun isSubscriptionActive(): Boolean = isOnline()

    fun isAcademyFrameworkVisible(): Boolean = preferences.getBoolean(KEY_HAS_CONTRACT, false)

    fun isBottomTabVisible(): Boolean = preferences.getBoolean(KEY_SUBSCRIPTION_FLAG, false)

    /** Forgets the cached user status; the Academy news flag stays. */
    fun clear() {
        preferences.edit().remove(KEY_TEACHER).remove(KEY_HAS_CONTRACT).remove(KEY_PREMIUM)
            .remove(KEY_SUBSCRIPTION_FLAG).apply()
    }

    private companion object {
        const val KEY_ACADEMY_NEWS_SEEN = "academy_news_seen"
        const val KEY_TEACHER = "academy_is_teacher"
        const val KEY_HAS_CONTRACT = "academy_has_contract"
        const val KEY_PREMIUM = "academy_is_premium"
        const val KEY_SUBSCRIPTION_FLAG = "academy_subscription_flag"
    }
}
