/*
 * Decides when to show the rate-the-app popup and records how the user answers it. Callers first
 * call startSession, then startLyricsViewing and setLyricsUseCase, and finally
 * showPopupIfPossible. These calls fill in-memory session fields that shouldShowPopup reads
 * together with remote settings and values kept in a DataStore. As the popup's listener, the
 * object writes the user's answer back to the same store, and later checks use it to block the
 * popup for a cool-down or for good.
 */
package com.fennenex.player.letras.backend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.ContactActivity
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.launch
import unnamed.AppRemoteConfigRepository
import unnamed.CoolDown
import unnamed.CoolDowns
import kotlinx.coroutines.Dispatchers
import unnamed.DateProvider
import unnamed.RateLetrasPopUpFragment
import unnamed.containsKey
import unnamed.getDataSnapshot
import unnamed.openPlayStore
import unnamed.saveData

object RateLetrasPopUpPresenter : RateLetrasPopUpFragment.Listener {

    /**
     * The migration copies these seven keys from the app's default SharedPreferences file into the
     * new store, so earlier answers and counts carry over. A key left out of this set starts empty
     * after the move.
     */
    private val Context.ratePopupDataStore: DataStore<Preferences>
            by preferencesDataStore(
                name = "rate_popup_storage",
                produceMigrations = { context ->
                    listOf(
                        SharedPreferencesMigration(
                            context = context,
                            sharedPreferencesName = "${context.packageName}_preferences",
                            keysToMigrate = setOf(
                                popupBecauseSearchKey.name,
                                popupBecauseDarkModeKey.name,
                                lastRejectionDateKey.name,
                                lastCancellationDateKey.name,
                                acceptedThroughRatingKey.name,
                                acceptedThroughSuggestionKey.name,
                                presentationsCountKey.name
                            )
                        )
                    )
                }
            )

    /**
     * How the user reached the lyrics. In shouldShowPopup, any value other than SEARCHED_A_SONG
     * lets the popup through at once. SEARCHED_A_SONG allows it only once, guarded by
     * popupBecauseSearchKey.
     */
    enum class LyricsUseCase {
        OPENED_LOCAL_SONG_FROM_LIBRARY,
        OPENED_LETRAS_SONG_FROM_LETRAS_PLAYLIST,
        IDENTIFIED_A_SONG,
        SEARCHED_A_SONG
    }

    /**
     * These key names are also the SharedPreferences names used by the migration above, so
     * renaming one drops its old value.
     */
    private val popupBecauseSearchKey = booleanPreferencesKey("spk_popup_because_search")
    private val popupBecauseDarkModeKey = booleanPreferencesKey("spk_popup_because_dark_mode")
    private val lastRejectionDateKey = longPreferencesKey("spk_last_popup_rejection_date_in_millis")
    private val lastCancellationDateKey = longPreferencesKey("spk_last_popup_cancellation_date_in_millis")
    private val acceptedThroughRatingKey = booleanPreferencesKey("spk_popup_accepted_through_rating")
    private val acceptedThroughSuggestionKey = booleanPreferencesKey("spk_popup_accepted_through_suggestion")
    private val presentationsCountKey = intPreferencesKey("spk_popup_presentations_count")

    /**
     * These cool-downs feed only defaultPopupConfig and apply only when the remote settings can't
     * be read or parsed.
     */
    private val spammingCoolDown = CoolDowns.days(3)
    private val rejectionCoolDown = CoolDowns.days(3)
    private val cancellationCoolDown = CoolDowns.days(30)
    private val presentationsLimit = CoolDowns.seconds(2)

    private val TAG = RateLetrasPopUpPresenter::class.java.simpleName
    /**
     * Both timestamps come from SystemClock.elapsedRealtime, in milliseconds. Null means the mark
     * is not yet recorded in this session.
     */
    private var sessionStartTime: Long? = null
    private var lyricsViewTime: Long? = null
    private var lyricsUseCase: LyricsUseCase? = null
    private var isSpotifyPlaying: Boolean? = null
    private var isFloatingVideo: Boolean? = null

    /**
     * Fallback settings for readRemotePopupConfig; they allow at most 10 presentations before the
     * spamming cool-down applies.
     */
    private val defaultPopupConfig = RateLetrasPopUpSettings(
        popUpSpammingCoolDown = spammingCoolDown,
        popUpRejectionCoolDown = rejectionCoolDown,
        popUpCancellationCoolDown = cancellationCoolDown,
        minLyricsViewingDuration = presentationsLimit,
        maxPopupPresentationsCount = 10
    )

    @JvmStatic
    @Throws(Exception::class)
    fun startLyricsViewing(isSpotifyPlaying: Boolean, isFloatingVideo: Boolean) {
        if (isSpotifyPlaying && isFloatingVideo)
            Log.w(TAG, "Should not be possible do play a song in Spotify while watching a floating video")
        if (lyricsViewTime != null)
            throw Exception("Lyrics viewing data already acquired")
        this.isSpotifyPlaying = isSpotifyPlaying
        this.isFloatingVideo = isFloatingVideo
        lyricsViewTime = SystemClock.elapsedRealtime()
    }

    /** Whether this session already holds its lyrics-viewing mark (startLyricsViewing refuses a second one). */
    val isLyricsViewingAcquired: Boolean
        get() = lyricsViewTime != null

    /**
     * The last call wins; clearState resets it to null.
     */
    @JvmStatic
    fun setLyricsUseCase(useCase: LyricsUseCase) {
        lyricsUseCase = useCase
    }

    /**
     * The "source" extra carries the presenter's simple class name so ContactActivity can tell
     * where the request came from.
     */
    private fun openContactActivity(activity: Activity, presenter: RateLetrasPopUpPresenter) {
        val intent = Intent(activity, ContactActivity::class.java)
        intent.putExtra("source", presenter.javaClass.simpleName)
        activity.startActivity(intent)
    }

    /**
     * Runs in the activity's lifecycle scope. When the checks refuse, all session state is
     * cleared, so the next try needs a fresh startSession and startLyricsViewing.
     */
    @JvmStatic
    fun showPopupIfPossible(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            if (shouldShowPopup(activity))
                RateLetrasPopUpPresenter.showPopup(activity)
            else {
                Log.d(TAG, "It's not time to show this popup yet.")
                RateLetrasPopUpPresenter.clearState()
            }
        }
    }

    /**
     * Fragments of any other type are ignored.
     */
    @JvmStatic
    fun attachPresenter(fragment: Fragment) {
        if (fragment is RateLetrasPopUpFragment) fragment.setListener(RateLetrasPopUpPresenter)
    }

    /**
     * Does nothing while a session is open. When starting a new one, it also clears any
     * lyricsViewTime set without a session. As a result, lyricsViewTime, whenever both are set, is
     * never earlier than sessionStartTime.
     */
    @JvmStatic
    fun startSession() {
        if (sessionStartTime != null) return
        resetSessionData()
        sessionStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Keeps the use case and playback flags; clearState is the call that also resets those.
     */
    fun resetSessionData() {
        sessionStartTime = null
        lyricsViewTime = null
    }

    fun clearState() {
        resetSessionData()
        lyricsUseCase = null
        isSpotifyPlaying = null
        isFloatingVideo = null
    }

    /**
     * Measures the time from session start until lyrics viewing began, not how long the lyrics
     * were viewed. For example, a session at 10000 and lyrics at 12500 give 2500 ms. The result is
     * null if either mark is missing.
     */
    private fun getElapsedSinceStart(): CoolDown.Millis? {
        val sessionStart = sessionStartTime ?: return null
        val lyricsViewStart = lyricsViewTime ?: return null
        return CoolDown.Millis(lyricsViewStart - sessionStart)
    }

    /**
     * Opens the remote chatbot URL only when it is enabled, non-empty and resolvable by some
     * activity. Otherwise, or on any exception, it falls back to ContactActivity.
     */
    private suspend fun openContactOrBrowser(activity: Activity) {
        try {
            val remote = AppRemoteConfigRepository.getOrCreate()
            val (isEnabled, chatBotUrl) = remote.getChatBotConfig()
            if (isEnabled && chatBotUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(chatBotUrl))
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                    return
                }
            }
            openContactActivity(activity, RateLetrasPopUpPresenter)
        } catch (e: Exception) {
            // Fallback to local contact if remote fails
            openContactActivity(activity, RateLetrasPopUpPresenter)
        }
    }

    /**
     * Any failure in fetching or parsing is logged, and the built-in defaults are used instead.
     */
    private suspend fun readRemotePopupConfig(): RateLetrasPopUpSettings {
        return try {
            val remote = AppRemoteConfigRepository.getOrCreate()
            val configJson = remote.getRateAppConfig()
            RateLetrasPopUpSettings.parse(configJson)
        } catch (e: Exception) {
            Log.w(TAG, e.message ?: "")
            defaultPopupConfig
        }
    }

    /**
     * The checks run in order and stop at the first refusal. The first three only read; from the
     * presentation cap on, a check may write to the store even when the result ends up false or
     * the popup later fails to show.
     */
    private suspend fun shouldShowPopup(context: Context): Boolean {
        val rateLetrasSPK = context.ratePopupDataStore
        val popupConfig = readRemotePopupConfig()

        val elapsedSinceStart = getElapsedSinceStart()
        // A missing session or lyrics mark counts as too short.
        if (elapsedSinceStart == null || elapsedSinceStart < popupConfig.minLyricsViewingDuration) return false

        // Either acceptance flag blocks the popup permanently.
        if (rateLetrasSPK.getDataSnapshot(acceptedThroughRatingKey, false)) return false
        if (rateLetrasSPK.getDataSnapshot(acceptedThroughSuggestionKey, false)) return false

        // Each cool-down runs from its own stored epoch timestamp; a key never written passes.
        if (rateLetrasSPK.hasCoolDownEnded(lastRejectionDateKey, popupConfig.popUpRejectionCoolDown).not())
            return false
        if (rateLetrasSPK.hasCoolDownEnded(lastCancellationDateKey, popupConfig.popUpCancellationCoolDown).not())
            return false

        // Once the cap is reached, the popup waits for the spamming cool-down measured from the
        // latest rejection or cancellation. The count is then reset to 0. For example, with a
        // maximum of 10, a count of 10 needs the cool-down to have ended.
        val presentations = rateLetrasSPK.getDataSnapshot(presentationsCountKey, 0)
        if (presentations >= popupConfig.maxPopupPresentationsCount) {
            if (rateLetrasSPK.hasSpammingCoolDownEnded(popupConfig.popUpSpammingCoolDown).not())
                return false

            rateLetrasSPK.saveData(presentationsCountKey, 0)
        }

        var canShowPopup = false
        // The first matching branch wins. If the academy branch matches but its flag is already
        // set, the search branch is never tried and the result stays false. With no use case and
        // no playback flags, and no academy branch taken, no branch matches and the result is
        // false.
        when {
            isSpotifyPlaying == true || isFloatingVideo == true ||
                (lyricsUseCase != null && lyricsUseCase != LyricsUseCase.SEARCHED_A_SONG) ->
                canShowPopup = true
            Settings.isAcademyAvailable() -> {
                val isPopUpDarkModeSent = rateLetrasSPK.getDataSnapshot(popupBecauseDarkModeKey, false)
                if (!isPopUpDarkModeSent) {
                    rateLetrasSPK.saveData(popupBecauseDarkModeKey, true)
                    canShowPopup = true
                }
            }
            lyricsUseCase == LyricsUseCase.SEARCHED_A_SONG -> {
                val isPopUpSearchSent = rateLetrasSPK.getDataSnapshot(popupBecauseSearchKey, false)
                if (isPopUpSearchSent) {
                    canShowPopup = false
                } else {
                    rateLetrasSPK.saveData(popupBecauseSearchKey, true)
                    canShowPopup = true
                }
            }
        }
        return canShowPopup
    }

    /**
     * The count is raised in a separate IO coroutine whether or not showIn succeeds. Session state
     * is cleared only when showIn returns true.
     */
    private fun showPopup(activity: FragmentActivity) {
        val ratePopupSPK = activity.ratePopupDataStore
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val currentPresentations = ratePopupSPK.getDataSnapshot(presentationsCountKey, 0)
            ratePopupSPK.saveData(presentationsCountKey, currentPresentations + 1)
        }

        val isTallLayout = activity.resources.getBoolean(R.bool.is_tall_layout)
        val popUp = RateLetrasPopUpFragment.newInstance(isTallLayout)
        val fm = activity.supportFragmentManager
        if (popUp.showIn(fm)) {
            clearState()
        }
    }

    /**
     * A missing key means no cool-down is running. Otherwise the cool-down runs from the stored
     * epoch milliseconds and has ended when its end is not after DateProvider.now().
     */
    private suspend fun DataStore<Preferences>.hasCoolDownEnded(preferencesKey: Preferences.Key<Long>, coolDown: CoolDown): Boolean {
        if (!containsKey(preferencesKey)) return true

        val lastTime = getDataSnapshot(preferencesKey, 0L)
        val coolDownEnd = coolDown.endOf(Date(lastTime))
        return coolDownEnd <= DateProvider.now()
    }

    /**
     * Uses the later of the two answer timestamps. For example, a cancel at 1000 and a rejection
     * at 5000 count from 5000. If neither was ever stored, both default to 0 and the cool-down
     * counts as ended.
     */
    private suspend fun DataStore<Preferences>.hasSpammingCoolDownEnded(coolDown: CoolDown): Boolean {
        val lastCancellation = getDataSnapshot(lastCancellationDateKey, 0L)
        val lastRejection = getDataSnapshot(lastRejectionDateKey, 0L)
        val lastPopUpShow = max(lastCancellation, lastRejection)
        if (lastPopUpShow <= 0) return true

        val coolDownEnd = coolDown.endOf(Date(lastPopUpShow))
        return coolDownEnd <= DateProvider.now()
    }

    /**
     * The Play Store opens right away without waiting for the flag to be saved; once saved, the
     * flag stops all future popups.
     */
    override fun onRateLetras(popUpFragment: RateLetrasPopUpFragment) {
        val activity = popUpFragment.hostActivity ?: return
        val ratePopupSPK = activity.ratePopupDataStore
        popUpFragment.lifecycleScope.launch {
            ratePopupSPK.saveData(acceptedThroughRatingKey, true)
        }
        activity.openPlayStore()
    }

    /**
     * Stores the current epoch milliseconds, which start the rejection cool-down and count toward
     * the spamming cool-down.
     */
    override fun onRejected(popUpFragment: RateLetrasPopUpFragment) {
        val context = popUpFragment.hostContext ?: return
        val ratePopupSPK = context.ratePopupDataStore
        popUpFragment.lifecycleScope.launch(Dispatchers.IO) {
            ratePopupSPK.saveData(lastRejectionDateKey, DateProvider.now().time)
        }
    }

    /**
     * The flag is saved before the contact screen or chatbot opens, and it stops all future
     * popups.
     */
    override fun onSendSuggestion(popUpFragment: RateLetrasPopUpFragment) {
        val activity = popUpFragment.hostActivity ?: return
        val ratePopupSPK = activity.ratePopupDataStore
        popUpFragment.lifecycleScope.launch(Dispatchers.IO) {
            ratePopupSPK.saveData(acceptedThroughSuggestionKey, true)
            openContactOrBrowser(activity)
        }
    }

    /**
     * Stores the current epoch milliseconds, which start the cancellation cool-down and count
     * toward the spamming cool-down.
     */
    override fun onCancel(popUpFragment: RateLetrasPopUpFragment) {
        val context = popUpFragment.hostContext ?: return
        val ratePopupSPK = context.ratePopupDataStore
        popUpFragment.lifecycleScope.launch(Dispatchers.IO) {
            ratePopupSPK.saveData(lastCancellationDateKey, DateProvider.now().time)
        }
    }
}
