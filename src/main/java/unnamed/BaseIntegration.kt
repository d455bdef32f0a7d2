package unnamed

import android.content.Context

/**
 * A new feature flagged with a "news" badge until the user has seen it. The flags are kept under
 * [sharedPrefKey]: enabled (the feature is on offer) and shown (the user has seen it).
 */
abstract class BaseIntegration(private val sharedPrefKey: String) {

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Whether the feature is on offer to this user. */
    open fun isAvailable(context: Context): Boolean =
        preferences(context).getBoolean(sharedPrefKey + ENABLED, false)

    fun isShown(context: Context): Boolean = preferences(context).getBoolean(sharedPrefKey + SHOWN, false)

    fun markShown(context: Context) {
        preferences(context).edit().putBoolean(sharedPrefKey + SHOWN, true).apply()
    }

    /** Offers the feature to this user. */
    fun enable(context: Context) {
        preferences(context).edit().putBoolean(sharedPrefKey + ENABLED, true).apply()
    }

    /** Offers the feature to every user, those who have seen it included. */
    fun enableForAll(context: Context) {
        preferences(context).edit().putBoolean(sharedPrefKey + ENABLED, true).putBoolean(sharedPrefKey + SHOWN, false).apply()
    }

    /** The badge shows while the feature is on offer and not yet seen. */
    fun shouldShow(context: Context): Boolean = isAvailable(context) && !isShown(context)

    private companion object {
        const val PREFERENCES_NAME = "news_integrations"
        const val ENABLED = "_enabled"
        const val SHOWN = "_shown"
    }
}
