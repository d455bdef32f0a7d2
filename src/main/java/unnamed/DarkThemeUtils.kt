/*
 * Decides whether dark theme is active from the AppCompat default night mode, falling back to the
 * power-save state or the system UI mode.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate

object DarkThemeUtils {

    @JvmStatic
    fun isDarkThemeActive(): Boolean {
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            // Auto-battery mode counts as dark only while power saver is on; every other mode,
            // such as follow-system, defers to the current configuration.
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> isPowerSaveModeOn()
            else -> isSystemDarkMode()
        }
    }

    fun isPowerSaveModeOn(): Boolean {
        val powerManager = AppContextHolder.appContext
            .getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }

    fun isSystemDarkMode(): Boolean {
        return AppContextHolder.appContext.resources
            .configuration
            .uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
