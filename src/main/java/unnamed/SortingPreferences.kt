/*
 * Keeps the playlist sorting option in the default SharedPreferences and caches it in memory, so
 * only the first read after construction touches the preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.fennenex.player.letras.enums.SortingOption

class SortingPreferences(context: Context) {
	private val preferences: SharedPreferences
	private var cachedSortingOption: SortingOption? = null

	init {
		preferences = PreferenceManager.getDefaultSharedPreferences(context)
	}

	val sortingOption: SortingOption
		get() {
			if (cachedSortingOption == null) {
				// When the key has never been written, ALPHABETICAL's id is used as the default.
				cachedSortingOption = SortingOption.Companion.fromId(preferences.getInt(SPK_PLAYLISTS_SORTING_OPTION, DEFAULT_SORTING_ID))
			}
			return cachedSortingOption!!
		}

	fun setSortingOption(sortingOption: SortingOption) {
		// The cache is updated before apply(), which writes to disk asynchronously, so the getter
		// returns the new option at once.
		this.cachedSortingOption = sortingOption
		preferences.edit().putInt(SPK_PLAYLISTS_SORTING_OPTION, sortingOption.id).apply()
	}

	companion object {
		private const val SPK_PLAYLISTS_SORTING_OPTION = "spk_playlists_sorting_option"
		private val DEFAULT_SORTING_ID = SortingOption.ALPHABETICAL.id
	}
}
