package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fennenex.player.letras.backend.Settings.settingsDataStore
import kotlinx.coroutines.runBlocking

/**
 * Clears the settings data store; runs on the caller's (background) thread.
 */
class ClearSettingsOperation {

    fun execute(context: Context): Boolean = try {
        runBlocking { context.settingsDataStore.edit { it.clear() } }
        true
    } catch (e: Exception) {
        false
    }
}
