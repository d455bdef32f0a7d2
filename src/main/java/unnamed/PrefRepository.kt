package unnamed

import android.content.Context

/**
 * The dictionary's stored choices: whether the line's clip repeats.
 */
class PrefRepository(context: Context) {

    private val preferences = context.getSharedPreferences("dictionary", Context.MODE_PRIVATE)

    fun saveRepeatMode(repeatMode: Boolean) {
        preferences.edit().putBoolean("repeat_mode", repeatMode).apply()
    }

    /** Off until the user turns it on. */
    fun getRepeatMode(): Boolean = preferences.getBoolean("repeat_mode", false)
}
