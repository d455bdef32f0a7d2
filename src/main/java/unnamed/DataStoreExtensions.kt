/*
 * Suspend extension helpers for a preferences DataStore: reads take only the first emission of the
 * data flow, so each call returns the current stored state and then stops collecting, while writes
 * go through edit. The two snapshot readers turn an IOException during reading into empty
 * preferences, so a failed read gives the default value instead of an error; any other exception
 * still reaches the caller.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun <T> DataStore<Preferences>.containsKey(key: Preferences.Key<T>): Boolean {
    // True only if the key has a stored entry, whatever its value.
    return data.map { it.contains(key) }.first()
}

suspend fun <T> DataStore<Preferences>.removeKey(key: Preferences.Key<T>) {
    edit { preferences ->
        preferences.remove(key)
    }
}

suspend fun <T> DataStore<Preferences>.saveData(
    key: Preferences.Key<T>,
    value: T,
) {
    edit { preferences ->
        preferences[key] = value
    }
}

suspend fun <T> DataStore<Preferences>.getDataSnapshot(
    key: Preferences.Key<T>,
    defaultValue: T,
): T {
    val flow = data
        .catch { exception ->
            // Read errors fall back to empty preferences; anything else is rethrown.
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map {
            it[key] ?: defaultValue
        }
    // The map already puts in defaultValue when the key is missing, so this result matches the
    // mapped value.
    return flow.first() ?: defaultValue
}

suspend fun <T> DataStore<Preferences>.getNullableDataSnapshot(
    key: Preferences.Key<T>,
    defaultValue: T?,
): T? {
    val flow = data
        .catch { exception ->
            // Read errors fall back to empty preferences; anything else is rethrown.
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map {
            it[key] ?: defaultValue
        }
    // Unlike getDataSnapshot, this returns null when the key is missing and defaultValue is null.
    return flow.first()
}
