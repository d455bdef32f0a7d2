package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Reads one value of a preferences store, or [default] when it is not stored. */
suspend fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>, default: T): T =
    data.first()[key] ?: default

suspend fun <T> DataStore<Preferences>.writeValue(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}

suspend fun <T> DataStore<Preferences>.removeValue(key: Preferences.Key<T>) {
    edit { it.remove(key) }
}
