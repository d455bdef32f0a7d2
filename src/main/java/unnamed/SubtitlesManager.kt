/*
 * Keeps subtitle state for one song at a time. loadSubtitlesForSong fetches subtitles and keeps
 * approved ones plus the current user's pending ones. publishSubtitles then stores those in the
 * song's original language as matchingSubtitles and the rest as remainingSubtitles, sets the
 * active flag and re-runs resolveVersion. Visibility and version persist in default shared
 * preferences. Each state change is posted to the main looper for one of two listener lists, so
 * listeners run later on the main thread, after the setter has returned.
 */
package unnamed

import androidx.preference.PreferenceManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.backend.TranslationLanguageManager
import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.enums.SubtitleStatus

object SubtitlesManager {

    private val TAG = SubtitlesManager::class.java.simpleName

    // region Public Getters

    /**
     * Selected subtitles version ("original" or "translated"), or null when none is available.
     */
    @JvmStatic
    var subtitlesVersion: String? = null
    /**
     * Changed only through setSubtitlesActive, which notifies preference listeners only when the
     * value actually flips.
     */
    var subtitlesActive = false
        private set
    var subtitlesVisible = false
    var currentSong: BaseSong? = null

    // endregion

    // region Private Properties

    private var subtitlesFetcher: SubtitlesFetcher = SubtitlesFetcher()
    /**
     * Every listener notification is posted here, so callbacks run on the main thread after the
     * calling method has returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read from AppContextHolder3.appContext when the object is first initialized.
     */
    private var preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder3.appContext)
    /**
     * Each listener list is guarded by synchronizing on the list itself, and notifiers iterate
     * over a copy.
     */
    private val preferencesListeners: MutableList<SubtitlesPreferencesListener> = mutableListOf()
    private val lifecycleListeners: MutableList<SubtitlesLifecycleListener> = mutableListOf()

    private var matchingSubtitles: List<Subtitle2> = listOf()
    private var remainingSubtitles: List<Subtitle2> = listOf()

    /**
     * Returns CCIDManager.userId and is compared against Subtitle2.userId to prefer the current
     * user's own subtitles.
     */
    private val songId: Int? get() = CCIDManager.userId

    // endregion

    // region Lifecycle

    init {
        // Must stay below the property initializers, since it reads preferences, the lists and
        // currentSong. Here the lists are empty and currentSong is null, so a stored "translated"
        // or "original" resolves to null.
        loadPreferences()
    }

    @JvmStatic
    fun addPreferencesListener(listener: SubtitlesPreferencesListener) {
        synchronized(preferencesListeners) {
            preferencesListeners.add(listener)
        }
    }

    @JvmStatic
    fun removePreferencesListener(listener: SubtitlesPreferencesListener) {
        synchronized(preferencesListeners) {
            preferencesListeners.remove(listener)
        }
    }

    @JvmStatic
    fun addLifecycleListener(listener: SubtitlesLifecycleListener) {
        synchronized(lifecycleListeners) {
            lifecycleListeners.add(listener)
        }
    }

    @JvmStatic
    fun removeLifecycleListener(listener: SubtitlesLifecycleListener) {
        synchronized(lifecycleListeners) {
            lifecycleListeners.remove(listener)
        }
    }

    private fun loadPreferences() {
        // Defaults to true when nothing has been saved yet.
        subtitlesVisible = preferences.getBoolean(SP_SUBTITLES_VISIBLE, true)
        resolveVersion()
    }

    @JvmStatic
    fun savePreferences() {
        // apply writes asynchronously. A null subtitlesVersion removes the stored key, so the next
        // resolveVersion falls back to "translated".
        preferences.edit()
            .putString(SP_SUBTITLES_VERSION, subtitlesVersion)
            .putBoolean(SP_SUBTITLES_VISIBLE, subtitlesVisible)
            .apply()
    }

    // endregion

    // region Public Fetching Methods

    /**
     * Faz fetch das legendas da musica que passar por parâmetro.
     */
    @JvmStatic
    fun loadSubtitlesForSong(videoId: String, song: BaseSong) {
        resetSubtitles()
        currentSong = song
        matchingSubtitles = listOf()
        remainingSubtitles = listOf()

        val songLyrics = song.songLyrics
        // Publishing empty lists marks subtitles inactive and tells lifecycle listeners nothing is
        // available.
        if (songLyrics == null) {
            Log.w(TAG, "song lyrics must not be null")
            publishSubtitles(listOf(), listOf())
            return
        }

        val songLanguage = songLyrics.originalLyrics.language
        if (songLanguage.isEmpty()) {
            Log.w(TAG, "Song Language is required")
            publishSubtitles(listOf(), listOf())
            return
        }

        subtitlesFetcher.fetch(
            songLyrics.songId,
            videoId,
            songLyrics.subtitledVideos,
            object : SubtitlesFetcher.SubtitlesListener {
                override fun onSubtitlesLoaded(
                    approvedSubtitles: List<Subtitle2>?,
                    pendingSubtitles: List<Subtitle2>?,
                    unfinishedSubtitles: List<Subtitle2>?
                ) {
                    // Unfinished subtitles are ignored, and pending ones count only if the current
                    // user wrote them.
                    val currentUserPending = pendingSubtitles.orEmpty().filter { it.userId == CCIDManager.userId }
                    val combined = approvedSubtitles.orEmpty() + currentUserPending
                    // Example: with song language "pt", combined [A pt, B en, C pt] gives matches
                    // [A, C] and remainders [B]; with no "pt" entries every subtitle stays in
                    // remainders.
                    val matches = combined.filter { it.lang == songLanguage }
                    val remainders = combined.toMutableList()
                    if (matches.isNotEmpty()) {
                        remainders.removeAll(matches)
                    }
                    publishSubtitles(matches, remainders)
                }

                override fun onError(error: SubtitlesFetcher.Error) {
                    // A canceled fetch publishes nothing, so state stays as resetSubtitles left
                    // it: inactive, with empty lists.
                    if (error == SubtitlesFetcher.Error.CANCELED) {
                        return
                    }

                    Log.d(TAG, "Failed to find subtitle for the song ${song.name} by ${song.artistName}. Error: $error")
                    publishSubtitles(listOf(), listOf())
                }
            })
    }

    /**
     * Reads the stored version (default "translated") and keeps it only if the lists can serve it.
     * "translated" needs hasSubtitlesForCurrentSong and "original" needs hasApprovedSubtitles;
     * each otherwise falls back to the other or to null. Example: stored "original", empty
     * matchingSubtitles and a remaining subtitle in the resolved language give "translated". Any
     * other stored string is kept unchecked, and the result is not saved.
     */
    fun resolveVersion() {
        // Get user's last selected version
        var targetVersion: String? = preferences.getString(SP_SUBTITLES_VERSION, SUBTITLES_TYPE_TRANSLATED)
            ?: SUBTITLES_TYPE_TRANSLATED
        
        subtitlesVersion = targetVersion
        
        // Validate and correct if necessary
        if (targetVersion == SUBTITLES_TYPE_TRANSLATED) {
            // User selected translated version - check if we have it
            if (!hasSubtitlesForCurrentSong()) {
                // No translated version available, fallback to original if exists
                targetVersion = if (hasApprovedSubtitles()) SUBTITLES_TYPE_ORIGINAL else null
                subtitlesVersion = targetVersion
            }
        } else if (targetVersion == SUBTITLES_TYPE_ORIGINAL) {
            // User selected original version - check if we have it
            if (!hasApprovedSubtitles()) {
                // No original version available, fallback to translated if exists
                targetVersion = if (hasSubtitlesForCurrentSong()) SUBTITLES_TYPE_TRANSLATED else null
                subtitlesVersion = targetVersion
            }
        }
    }

    private fun publishSubtitles(
        translations: List<Subtitle2>,
        userSubmissions: List<Subtitle2>
    ) {
        val found = translations.isNotEmpty() || userSubmissions.isNotEmpty()
        if (found) {
            Log.d(TAG, "Found subtitle for the song ${currentSong?.name} by ${currentSong?.artistName}")
        } else {
            Log.d(TAG, "Didn't found subtitle for the song ${currentSong?.name} by ${currentSong?.artistName}")
        }
        setSubtitlesActive(found)
        matchingSubtitles = translations
        remainingSubtitles = userSubmissions

        // Must follow the two assignments above, because the version check reads both lists.
        resolveVersion()

        mainHandler.post {
            synchronized(lifecycleListeners) {
                // Iterating a copy lets a callback add or remove listeners without a
                // ConcurrentModificationException.
                ArrayList(lifecycleListeners).forEach {
                    it.onAvailabilityChanged(found)
                }
            }
        }
    }

    /**
     * Leaves both lists, currentSong and subtitlesVersion untouched; only the active flag and
     * onReset are affected.
     */
    fun resetSubtitles() {
        setSubtitlesActive(false)
        mainHandler.post {
            synchronized(lifecycleListeners) {
                ArrayList(lifecycleListeners).forEach {
                    it.onReset()
                }
            }
        }
    }

    // endregion

    // region Subtitles Selection

    @JvmStatic
    fun findCurrentSubtitle(): Subtitle2? {
        // Prefers the current user's subtitle in the song's language, then the first approved one;
        // null when matchingSubtitles is empty or has neither.
        return matchingSubtitles.find {
            it.userId == songId
        } ?: matchingSubtitles.find {
            it.status == SubtitleStatus.APPROVED
        }
    }

    @JvmStatic
    fun findBestSubtitle(): Subtitle2? {
        // Uses the language of findCurrentSubtitle, or an empty string when there is none, and
        // lets TranslationLanguageManager choose among the languages of remainingSubtitles.
        val songLanguage = findCurrentSubtitle()?.lang ?: ""
        val resolvedLanguage = TranslationLanguageManager.resolveLanguageCode(
            songLanguage,
            remainingSubtitles.map { it.lang }
        )

        if (resolvedLanguage.isNullOrEmpty()) {
            return null
        }

        // Among subtitles in the chosen language the current user's one wins, then the first
        // approved one; otherwise the result is null.
        val candidates = remainingSubtitles.filter { it.lang == resolvedLanguage }

        // Try to find the subtitle from the current user
        val userSubtitle = candidates.firstOrNull { it.userId == songId }
        if (userSubtitle == null) {
            // Return the first approved subtitle
            val approvedSubtitle = candidates.firstOrNull { it.status == SubtitleStatus.APPROVED }
            return approvedSubtitle
        }
        return userSubtitle
    }

    // endregion

    // region Subtitles Preferences

    @JvmStatic
    fun isVisiblePreferenceOn(): Boolean {
        // Reads the stored flag, which can differ from subtitlesVisible after setSubtitlesVisible
        // was called with save false.
        return preferences.getBoolean(SP_SUBTITLES_VISIBLE, true)
    }

    @JvmStatic
    fun isSubtitlesActive(): Boolean {
        return subtitlesActive
    }

    @JvmStatic
    fun isSubtitlesVisible(): Boolean {
        return subtitlesVisible
    }

    @JvmStatic
    fun setSubtitlesActive(value: Boolean) {
        // Repeated values are ignored, so onActiveChanged fires only on real changes.
        if (subtitlesActive == value) {
            return
        }

        subtitlesActive = value

        mainHandler.post {
            synchronized(preferencesListeners) {
                ArrayList(preferencesListeners).forEach {
                    it.onActiveChanged(value)
                }
            }
        }
    }

    @JvmStatic
    fun setSubtitlesVisible(visible: Boolean, save: Boolean) {
        subtitlesVisible = visible
        if (save) savePreferences()
        mainHandler.post {
            synchronized(preferencesListeners) {
                ArrayList(preferencesListeners).forEach {
                    it.onVisibilityChanged(subtitlesVisible)
                }
            }
        }
    }

    @JvmStatic
    fun setSubtitlesVersion(version: String?, save: Boolean) {
        subtitlesVersion = version
        if (save) {
            // Saving a version also makes subtitles visible. Because both notifications go through
            // the same handler, listeners get onVisibilityChanged before onVersionChanged.
            setSubtitlesVisible(true, save)
            savePreferences()
        }
        mainHandler.post {
            synchronized(preferencesListeners) {
                ArrayList(preferencesListeners).forEach {
                    it.onVersionChanged(subtitlesVersion)
                }
            }
        }
    }

    @JvmStatic
    fun hasSubtitlesForCurrentSong(): Boolean {
        // Uses the original lyrics language of currentSong and returns false when there is no
        // song, no lyrics or an empty language.
        val originalTrack = currentSong?.songLyrics?.originalLyrics?.language
        if (originalTrack.isNullOrEmpty()) {
            return false
        }

        val resolvedLanguage = TranslationLanguageManager.resolveLanguageCode(
            originalTrack,
            remainingSubtitles.map { it.lang }
        )
        // True when any remaining subtitle has the language code resolved from the song's language
        // and the remaining languages.
        val candidates = remainingSubtitles.filter { it.lang == resolvedLanguage }
        return candidates.isNotEmpty()
    }

    @JvmStatic
    fun hasApprovedSubtitles(): Boolean {
        // True when matchingSubtitles is non-empty, which also counts the current user's pending
        // subtitles in the song's language.
        return matchingSubtitles.isNotEmpty()
    }

    @JvmStatic
    fun hasAnySubtitles(): Boolean {
        return hasApprovedSubtitles() || hasSubtitlesForCurrentSong()
    }

    // endregion

    // region Listeners and Constants

    interface SubtitlesPreferencesListener {
        fun onVersionChanged(newVersion: String?)
        fun onVisibilityChanged(visible: Boolean)
        fun onActiveChanged(active: Boolean)
    }

    interface SubtitlesLifecycleListener {
        fun onReset()
        fun onAvailabilityChanged(available: Boolean)

    }

    // Não mudam
    private const val SUBTITLES_TYPE_ORIGINAL = "original"
    private const val SUBTITLES_TYPE_TRANSLATED = "translated"
    private const val SP_SUBTITLES_VERSION = "SP_SUBTITLES_VERSION"
    private const val SP_SUBTITLES_VISIBLE = "SP_SUBTITLES_VISIBLE"

    // endregion
}
