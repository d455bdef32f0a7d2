package unnamed

import android.content.Context

/**
 * The Academy flags kept on the device, such as whether the user has seen the Academy news.
 */
class AcademyPreferencesStore(context: Context) {
    private val preferences = context.getSharedPreferences("academy_preferences", Context.MODE_PRIVATE)

    fun isAcademyNewsSeen(): Boolean = preferences.getBoolean(KEY_ACADEMY_NEWS_SEEN, false)

    fun setAcademyNewsSeen(seen: Boolean) {
        preferences.edit().putBoolean(KEY_ACADEMY_NEWS_SEEN, seen).apply()
    }

    private companion object {
        const val KEY_ACADEMY_NEWS_SEEN = "academy_news_seen"
    }
}
