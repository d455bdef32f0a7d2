/*
 * Turns one DataStore preferences key into a Flow that falls back to defaultValue.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

fun <T> DataStore<Preferences>.getValueFlow(
  key: Preferences.Key<T>,
  defaultValue: T,
): Flow<T> {
  return data
    .catch {
      // An IOException becomes empty preferences, so the map yields defaultValue; any other error
      // still ends the flow.
      if (it is IOException) {
        emit(emptyPreferences())
      } else {
        throw it
      }
    }
    .map { preferences ->
      preferences[key] ?: defaultValue
    }
}
