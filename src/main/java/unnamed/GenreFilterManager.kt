/*
 * Keeps a short list of genre filters, capped at five, stored in default shared preferences as a
 * JSON array of encoded strings. Construction loads the saved list and falls back to genres from a
 * string-array resource when nothing usable is saved. addRecentGenre and replaceFilters change the
 * list and persist it immediately, and toFilters turns it into GenreFilter objects. obtain hands
 * out one shared instance and rebuilds it whenever the translation language setting changes.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.Genre

class GenreFilterManager private constructor(
    context: Context
) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This is captured at construction so that reloadIfSettingsChanged can compare it with the
     * current setting.
     */
    private val settings = Settings.getTranslationLanguageSetting(context)
    private var genreFilters: MutableList<SavedGenre> = mutableListOf()

    init {
        genreFilters.addAll(loadSavedFilters())
        ensureDefaults(context)
    }

    private fun ensureDefaults(context: Context) {
        if (genreFilters.isEmpty()) {
            genreFilters.addAll(loadDefaultGenres(context))
        }
    }

    fun addRecentGenre(genre: Genre) {
        // A genre that already has the same slug and label is ignored, so its position is not
        // moved to the front.
        if (genreFilters.any { it.slug == genre.slug && it.label == genre.label }) {
            return
        }

        val newFilter = SavedGenre(genre.label, genre.slug)
        // The newest genre goes first. Once a sixth entry exists, the last and oldest one is
        // dropped, which keeps five.
        genreFilters.add(0, newFilter)
        if (genreFilters.size > MAX_CACHED_GENRES) {
            genreFilters.removeAt(genreFilters.size - 1)
        }
        persist()
    }

    private fun loadDefaultGenres(context: Context): List<SavedGenre> {
        val defaultSlugs = context.resources.getStringArray(R.array.default_genres)
        val defaultFilters = mutableListOf<SavedGenre>()
        defaultSlugs.forEach {
            defaultFilters.add(
                SavedGenre(
                    label = GenreLocalizer.getLocalizedName(it, context) ?: it,
                    slug = it
                )
            )
        }
        return defaultFilters.toList()
    }

    fun toFilters(): List<Filter<*>> {
        val result = mutableListOf<Filter<*>>()
        genreFilters.forEach {
            result.add(GenreFilter(it.label, it.slug))
        }
        return result
    }

    fun filtersDiffer(filters: List<Filter<*>>): Boolean {
        // Only the entries between the first and the last filter are compared
        val newFilters = filters.subList(1, filters.size - 1)
        if (newFilters.size != genreFilters.size) {
            return true
        }
        for (i in newFilters.indices) {
            if (genreFilters[i].slug != newFilters[i].slug) {
                return true
            }
        }
        return false
    }

    private fun loadSavedFilters(): MutableList<SavedGenre> {
        val result = mutableListOf<SavedGenre>()

        // A missing key means nothing has been saved yet and gives an empty list. Entries that
        // SavedGenre.decode turns into null are skipped.
        val encodedFiltersJson = preferences.getString(PREFERENCES_KEY, null)
        encodedFiltersJson?.let {
            val gson = GsonBuilder().create()
            val listType = object : TypeToken<List<String>>() {}.type

            val savedFiltersEncoded = gson.fromJson<List<String>>(it, listType)
            savedFiltersEncoded.forEach { filterEncoded ->
                SavedGenre.decode(filterEncoded)?.let {
                    result.add(it)
                }
            }
        }

        return result
    }

    fun replaceFilters(filters: List<Filter<*>>) {
        val newFiltersList = mutableListOf<SavedGenre>()
        var i = 0
        // Non-genre filters are skipped, and copying stops after five genre filters, the same cap
        // addRecentGenre applies. A null slug is stored as an empty string.
        while ((i < filters.size) && (newFiltersList.size < MAX_CACHED_GENRES)) {
            val filter = filters[i]
            if (filter is GenreFilter) {
                newFiltersList.add(SavedGenre(filter.label, filter.slug.orEmpty()))
            }
            i++
        }
        this.genreFilters = newFiltersList
        persist()
    }

    private fun persist() {
        val savedFiltersEncoded = mutableListOf<String>()
        genreFilters.forEach {
            savedFiltersEncoded.add(SavedGenre.encode(it))
        }

        val encodedFiltersJson = GsonBuilder().create().toJson(savedFiltersEncoded)
        preferences.edit().putString(PREFERENCES_KEY, encodedFiltersJson).apply()
    }

    companion object {
        private const val PREFERENCES_KEY = "genre_filters"
        private const val MAX_CACHED_GENRES = 5
        private var instance: GenreFilterManager? = null

        @JvmStatic
        fun obtain(context: Context): GenreFilterManager {
            if (instance == null) {
                instance = GenreFilterManager(context.applicationContext)
            } else {
                reloadIfSettingsChanged(context)
            }
            return instance!!
        }

        private fun reloadIfSettingsChanged(context: Context) {
            val currentSettings = Settings.getTranslationLanguageSetting(context)
            if (currentSettings != instance!!.settings) {
                instance = null
                instance = GenreFilterManager(context.applicationContext)
            }
        }
    }
}
