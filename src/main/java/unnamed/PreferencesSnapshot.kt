/*
 * Copies into a new map the SharedPreferences entries whose keys are in keySet, or every entry
 * when keySet is null.
 */
package unnamed

import android.content.SharedPreferences

class PreferencesSnapshot(
    private val prefs: SharedPreferences,
    private val keySet: Set<String>?
) {

    fun snapshot(): Map<String, Any?> {
        val candidates = prefs.all
            .filterKeys { key -> keySet == null || key in keySet }

        return candidates.mapValues { (_, value) ->
            if (value is Set<*>) value.toList() else value // copy sets
        }
    }

}
