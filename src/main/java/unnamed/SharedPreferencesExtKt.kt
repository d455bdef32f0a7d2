package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Edits the default SharedPreferences with the given block and applies the changes
 */
fun editDefaultPreferences(context: Context, block: PreferencesEditorWrapper.() -> Unit): SharedPreferences.Editor =
    edit(context) {
        // block runs before apply, so all its edits are applied as one batch.
        block()
        // apply writes to disk asynchronously and reports no failure to the caller.
        apply()
    }


/**
 * Get the default SharedPreferences for the given Context
 */
fun getDefaultSharedPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

/**
 * Clear all items in the SharedPreferences
 */
fun SharedPreferences.clearAll() = edit().clear().apply()

/**
 * Remove the given key
 */
fun SharedPreferences.remove(key: String) = edit().remove(key).apply()

/**
 * Neither applies nor commits; the caller must do so on the returned editor.
 */
fun edit(context: Context, block: PreferencesEditorWrapper.() -> Unit): SharedPreferences.Editor {
    val androidPreferencesEditor = getDefaultSharedPreferences(context).edit()
    return PreferencesEditorWrapper(context, androidPreferencesEditor).apply(block)
}


/**
 * Each put helper opens its own editor and applies at once, so several calls are separate writes;
 * editDefaultPreferences batches them.
 */
fun SharedPreferences.putInt(key: String, value: Int) = edit().putInt(key, value).apply()

fun SharedPreferences.putString(key: String, value: String) = edit().putString(key, value).apply()

fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

fun SharedPreferences.putLong(key: String, value: Long) = edit().putLong(key, value).apply()

@JvmName("defaultSharedPreferences")
fun Context.getDefaultSharedPreferences(): SharedPreferences = getDefaultSharedPreferences(this)
