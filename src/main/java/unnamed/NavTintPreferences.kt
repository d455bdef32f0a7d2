/*
 * Reads the navigation item tint colors from the default SharedPreferences. When a key is unset,
 * it falls back to color resources.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.fennenex.player.letras.R

class NavTintPreferences(
    private val context: Context
) {
    /**
     * Fetched anew on every access.
     */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    val selectedTint: Int
        get() {
            val defaultColor = ContextColors.getColor(context, R.color.nav_item_text_selected_color)

            // Returns the stored int for the key, or the resource color if none was stored. This
            // class never writes either key.
            return preferences.getInt(SELECTED_TINT_COLOR_KEY, defaultColor)
        }

    val notSelectedTint: Int
        get() {
            val defaultColor = ContextColors.getColor(context, R.color.nav_item_text_not_selected_color)

            return preferences.getInt(NOT_SELECTED_TINT_COLOR_KEY, defaultColor)
        }

    companion object {
        private const val SELECTED_TINT_COLOR_KEY = "selected_tint_color_key"
        private const val NOT_SELECTED_TINT_COLOR_KEY = "not_selected_tint_color_key"
    }
}
