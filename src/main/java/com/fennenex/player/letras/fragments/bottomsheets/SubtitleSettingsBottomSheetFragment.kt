/*
 * Shows a bottom sheet for one video's subtitles: a visibility switch plus an original row and a
 * translation row, each of which can send, edit or show that a subtitle awaits approval. onCreate
 * validates the arguments and registers connectivity and player listeners. onViewCreated calls
 * fetchSong, which loads the song through LetrasApi and then its subtitles through
 * SubtitlesFetcher; the results fill the subtitles and pendingSubtitles lists and end in
 * updatePageState. Every state change goes through updatePageState under lock, which hides all
 * views and detaches their listeners before the matching show method redraws them. A song change
 * dismisses the sheet, and regaining connectivity after a network or server error fetches again.
 */
package com.fennenex.player.letras.fragments.bottomsheets

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.TranslationLanguageManager
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.customviews.SubtitleActionButton
import com.fennenex.player.letras.customviews.SubtitleSettingsBottomSheetOptionView
import com.fennenex.player.letras.customviews.letrasbottomsheetheaders.SubtitleSettingsBottomSheetHeaderView
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import unnamed.InternetConnectionChecker
import unnamed.MainHandler
import unnamed.PendingVideo
import unnamed.ProtoConverters
import unnamed.RedirectHelper
import unnamed.ResponseCallback
import unnamed.SnackBarHelper
import unnamed.Subtitle2
import unnamed.SongInfo
import unnamed.SubtitlesManager
import unnamed.YesNoDialogFragment

/**
 * Dialog fragment that must be created through newInstance, because onCreate dismisses it when
 * readArguments rejects the bundle.
 */
class SubtitleSettingsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private val TAG = SubtitleSettingsBottomSheetFragment::class.java.simpleName

        /**
         * All four entries are required by readArguments; an empty videoId, dns or url counts as
         * missing, and the translation flag must be present even when false.
         */
        fun newInstance(
                videoId: String,
                dns: String,
                url: String,
                hasTranslation: Boolean
        ): SubtitleSettingsBottomSheetFragment = SubtitleSettingsBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("ak_video_id", videoId)
                putString("ak_song_dns", dns)
                putString("ak_song_url", url)
                putBoolean("ak_does_song_have_translation", hasTranslation)
            }
        }
    }

//    Views
    private lateinit var rootView: View
    /**
     * The lateinit views are bound in onCreateView, and every show and reset method dereferences
     * them, so no page state may be applied before the view exists.
     */
    private lateinit var headerView: SubtitleSettingsBottomSheetHeaderView
    private lateinit var translationOptionView: SubtitleSettingsBottomSheetOptionView
    private lateinit var originalOptionView: SubtitleSettingsBottomSheetOptionView
    private lateinit var errorView: TextView
    private lateinit var loadingView: LoadingView

//    Components
    private lateinit var videoId: String
    /**
     * Set only by readArguments, and only after every argument has passed its check.
     */
    private lateinit var songDns: String
    private lateinit var songUrl: String
    private var hasTranslation = false

//    Data
    private var song: Song2? = null
    private val subtitlesFetcher = SubtitlesFetcher()
    private val mainHandler = MainHandler()
    /**
     * Approved subtitles plus the current user's pending ones; fetchSongData clears it at the
     * start of each fetch.
     */
    private var subtitles: ArrayList<Subtitle2> = ArrayList()
    /**
     * Pending entries from the song response and from every user's pending subtitles are appended
     * here; only their language is compared when deciding whether to show waiting approval.
     */
    private val pendingSubtitles: ArrayList<PendingVideo> = ArrayList()

//    Page State
    private var pageState: PageState = PageState.NONE
    /**
     * Guards pageState in updatePageState, onResume, refreshHeaderState, onVersionChanged and the
     * send and edit methods.
     */
    private val lock = Any()

    private val snackBar: SnackBarHelper by lazy {
        SnackBarHelper()
    }

//    Listeners
    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {
        // The sheet's data belongs to a single video, so any song change closes it instead of
        // reloading.
        override fun onSongChanged(
            oldSong: com.fennenex.player.letras.backend.models.media.Song?,
            newSong: com.fennenex.player.letras.backend.models.media.Song,
            autoPlay: Boolean
        ) {
            dismiss()
        }
    }

    private val connectivityListener = object : ConnectivityMonitor.ConnectionStateListener {
        override fun onConnectionChanged(connected: Boolean) {
            // Only network and server errors are retried on reconnection; a generic error stays
            // until the sheet is reopened or resumed.
            if (connected && (pageState == PageState.NO_INTERNET_CONNECTION || pageState == PageState.SERVER_ERROR)) {
                fetchSong()
            }
        }
    }

    /**
     * Registered in onResume and removed in onPause, so preference changes repaint the views only
     * while the sheet is in the foreground.
     */
    private val subtitleListener = object : SubtitlesManager.SubtitlesPreferencesListener {
        override fun onActiveChanged(isActive: Boolean) {
            refreshHeaderState()
        }

        override fun onVersionChanged(version: String?) {
            synchronized(lock) {
                // Option rows are hidden in every other state, so a version change before loading
                // has nothing to repaint.
                if (pageState == PageState.LOADED) {
                    refreshOptionViews()
                }
            }
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            refreshHeaderState()
        }
    }

    private val headerListener = object : SubtitleSettingsBottomSheetHeaderView.SubtitleSettingsListener {
        override fun onSettingChanged(isChecked: Boolean, save: Boolean) {
            applySwitchState(isChecked, save)
        }
    }

    /**
     * Clicking the original row or checking its radio both save the "original" version; the action
     * button either shows the approval snackbar or delegates to OptionStateAction.
     */
    private val originalOptionListener = object : SubtitleSettingsBottomSheetOptionView.OptionListenerAdapter() {

        override fun onOptionClicked(view: SubtitleSettingsBottomSheetOptionView) {
            saveSelectedOption("original")
        }

        override fun onCheckedChanged(isChecked: Boolean) {
            if (isChecked) saveSelectedOption("original")
        }

        override fun onActionButtonClicked(actionState: SubtitleActionButton.State) {
            // A waiting subtitle cannot be sent or edited, so the button only explains the wait.
            if (actionState == SubtitleActionButton.State.WAITING_APPROVAL) {
                showApprovalSnackBar()
            } else {
                OptionStateAction(actionState, this@SubtitleSettingsBottomSheetFragment).runAction()
            }
        }
    }

    /**
     * Mirrors the original row's listener but saves "translated" and delegates the button to
     * TranslationStateAction.
     */
    private val translationOptionListener = object : SubtitleSettingsBottomSheetOptionView.OptionListenerAdapter() {

        override fun onOptionClicked(view: SubtitleSettingsBottomSheetOptionView) {
            saveSelectedOption("translated")
        }

        override fun onCheckedChanged(isChecked: Boolean) {
            if (isChecked) saveSelectedOption("translated")
        }

        override fun onActionButtonClicked(actionState: SubtitleActionButton.State) {
            if (actionState == SubtitleActionButton.State.WAITING_APPROVAL) {
                showApprovalSnackBar()
            } else {
                TranslationStateAction(actionState, this@SubtitleSettingsBottomSheetFragment).runAction()
            }
        }
    }

    /**
     * Maps the original row's button state to an action: SEND opens the editor for new work, EDIT
     * opens it for an approved subtitle, and any other state does nothing.
     */
    private class OptionStateAction(
        private val state: SubtitleActionButton.State,
        private val frag: SubtitleSettingsBottomSheetFragment
    ) {

        fun runAction() {
            when (state) {
                SubtitleActionButton.State.SEND -> frag.sendOriginalSubtitle()
                SubtitleActionButton.State.EDIT -> frag.editOriginalSubtitle()
                else -> {
//                    Nothing
                }
            }
        }
    }

    /**
     * Maps the translation row's button state to an action; SEND with a Google-sourced translation
     * routes to a warning dialog instead of the editor.
     */
    private class TranslationStateAction(
        private val state: SubtitleActionButton.State,
        private val frag: SubtitleSettingsBottomSheetFragment
    ) {

        fun runAction() {
            when (state) {
                SubtitleActionButton.State.SEND -> {
                    // A missing song, translation or source counts as not Google, so the editor
                    // opens directly.
                    val isGoogleTranslation = frag.getTranslatedLyrics()?.source?.isSourceGoogle ?: false
                    if (isGoogleTranslation) {
                        frag.showGoogleTranslationWarning()
                    } else {
                        frag.sendTranslatedSubtitle()
                    }
                }
                SubtitleActionButton.State.EDIT -> frag.editTranslatedSubtitle()
                else -> {
//                    Nothing
                }
            }
        }
    }

    /**
     * Covers connectivity that returned while the sheet was paused, when connectivityListener may
     * have fired with no visible page to update.
     */
    override fun onResume() {
        super.onResume()
        SubtitlesManager.addPreferencesListener(subtitleListener)
        synchronized(lock) {
            if (pageState == PageState.NO_INTERNET_CONNECTION || pageState == PageState.SERVER_ERROR) {
                if (InternetConnectionChecker.isConnected(requireContext())) {
                    fetchSong()
                }
            }
        }
    }

    override fun onPause() {
        SubtitlesManager.removePreferencesListener(subtitleListener)
        super.onPause()
    }

    fun isSubtitleEnabled(): Boolean = SubtitlesManager.isSubtitlesVisible()

    /**
     * Precondition: an approved original subtitle exists, which showLoaded guarantees by offering
     * EDIT only then. The editor starts while lock is held, and dismiss runs after lock is
     * released.
     */
    fun editOriginalSubtitle() {
        synchronized(lock) {
            if (!hasApprovedOriginal()) {
                throw IllegalStateException("The original subtitle is null")
            }
            openSubtitleEditor(videoId, songDns, songUrl, getOriginalLyricsLanguage())
        }
        dismiss()
    }

    /**
     * Same flow as editOriginalSubtitle, keyed by the resolved translation key instead of the
     * original language.
     */
    fun editTranslatedSubtitle() {
        synchronized(lock) {
            if (!hasApprovedTranslation()) {
                throw IllegalStateException("The translated subtitle is null")
            }
            openSubtitleEditor(videoId, songDns, songUrl, getTranslatedLyricsKey())
        }
        dismiss()
    }

    /**
     * Loads the song and then its subtitles, finishing in LOADED or an error state; it is called
     * from onViewCreated, on resume, and on reconnection after an error.
     */
    fun fetchSong() {
        if (song != null) {
            updatePageState(PageState.LOADED)
        }
        // The loading view stays up while the request is in flight and remains if the request is
        // canceled, because the CANCELED branch sets no new state.
        updatePageState(PageState.FETCHING_DATA)
        fetchSongData { song, error ->
            if (!isAdded) {
                updatePageState(PageState.NONE)
                return@fetchSongData
            }
            if (error != RetrofitError.NO_ERROR) {
                if (error == RetrofitError.CANCELED) {
//                    Do nothing
                } else {
                    // For example, a NO_CONNECTION result becomes NO_INTERNET_CONNECTION, which
                    // connectivityListener and onResume retry once the device is online.
                    updatePageState(when (error) {
                        RetrofitError.NO_CONNECTION -> PageState.NO_INTERNET_CONNECTION
                        RetrofitError.SERVER_ERROR -> PageState.SERVER_ERROR
                        else -> PageState.GENERIC_ERROR
                    })
                }
            } else if (song == null) {
                Log.w(TAG, "No errors on fetching the song, but null was returned")
                updatePageState(PageState.GENERIC_ERROR)
            } else {
                val songLyrics = song.songLyrics
                if (songLyrics == null) {
                    Log.w(TAG, "The resulting song does not have songLyrics, even though it came from the API")
                    updatePageState(PageState.GENERIC_ERROR)
                } else {
                    // Stored before the subtitles fetch, so the lyrics getters already work while
                    // subtitles load.
                    this.song = songLyrics
                    val subs = song.pendingSubtitledVideos
                    if (subs != null) {
                        pendingSubtitles.addAll(ProtoConverters.pendingVideosFromProto(subs))
                    }
                    // Load this on the Subtitles Manager
                    SubtitlesManager.loadSubtitlesForSong(videoId, song)
                    // fetchSubtitles dereferences songLyrics with !!, which the null check just
                    // above makes valid.
                    fetchSubtitles(song, SubtitlesResultHandler(this))
                }
            }
        }
    }

    /**
     * Adapts the API callback to the completion lambda; every outcome is posted through
     * mainHandler instead of running completion inline.
     */
    private class SongFetchCallback(
            private val frag: SubtitleSettingsBottomSheetFragment,
            private val completion: (song: SongInfo?, error: RetrofitError) -> Unit
    ) : ResponseCallback<Song>() {

        override fun onSuccess(song: Song) {
            val songInfo: SongInfo? = SongInfo(song)
            if (songInfo == null) {
                frag.mainHandler.post {
                    completion(null, RetrofitError.GENERIC_API_ERROR)
                }
            } else {
                frag.mainHandler.post {
                    completion(songInfo, RetrofitError.NO_ERROR)
                }
            }
        }

        /**
         * The error is forwarded unchanged; the status code is not passed on.
         */
        override fun onError(error: RetrofitError, statusCode: Int) {
            frag.mainHandler.post {
                completion(null, error)
            }
        }
    }

    /**
     * Clears the subtitles list first, so fetchSubtitles does not skip the subtitle request that
     * follows a successful song fetch.
     */
    private fun fetchSongData(completion: (song: SongInfo?, error: RetrofitError) -> Unit) {
        subtitles.clear()
        val callback = SongFetchCallback(this, completion)
        // The API instance arrives through a callback, and the request is enqueued only once that
        // instance is provided.
        LetrasApi.getInstance(requireContext()) { letrasApi ->
            letrasApi.getSong(songDns, songUrl).enqueue(callback)
        }
    }

    /**
     * Turns the three-list listener into a single lambda; on error all three lists are null and
     * only the error is set.
     */
    private class SubtitlesFetchCallback(
        private val callback: (
                approvedSubtitles: List<Subtitle2>?,
                pendingSubtitles: List<Subtitle2>?,
                unfinishedSubtitles: List<Subtitle2>?,
                error: SubtitlesFetcher.Error?
        ) -> Unit
    ) : SubtitlesFetcher.SubtitlesListener {

        override fun onSubtitlesLoaded(
            approved: List<Subtitle2>?,
            pending: List<Subtitle2>?,
            unfinished: List<Subtitle2>?
        ) = callback(approved, pending, unfinished, null)

        override fun onError(error: SubtitlesFetcher.Error) = callback(null, null, null, error)
    }

    /**
     * Precondition: song.songLyrics is non-null, since both of its fields are read with !!.
     */
    private fun fetchSubtitles(
        song: SongInfo,
        callback: (
                approvedSubtitles: List<Subtitle2>?,
                pendingSubtitles: List<Subtitle2>?,
                unfinishedSubtitles: List<Subtitle2>?,
                error: SubtitlesFetcher.Error?
        ) -> Unit
    ) {
        // The list is cleared at the start of each song fetch, so this skips only when a subtitles
        // result was added since then.
        if (subtitles.isNotEmpty()) {
            return
        }
        subtitlesFetcher.fetch(
            song.songLyrics!!.songId,
            videoId,
            song.songLyrics!!.subtitledVideos,
            SubtitlesFetchCallback(callback)
        )
    }

    /**
     * Receives the subtitles fetch result and applies it to the fragment, with the same error
     * mapping and cancel handling as the song fetch.
     */
    private class SubtitlesResultHandler(private val frag: SubtitleSettingsBottomSheetFragment) :
        (List<Subtitle2>?, List<Subtitle2>?, List<Subtitle2>?, SubtitlesFetcher.Error?) -> Unit {

        override fun invoke(
            approvedSubtitles: List<Subtitle2>?,
            pendingSubtitles: List<Subtitle2>?,
            unfinishedSubtitles: List<Subtitle2>?,
            error: SubtitlesFetcher.Error?
        ) {
            if (!frag.isAdded) {
                frag.updatePageState(PageState.NONE)
            }
            else if (error != null) {
                if (error == SubtitlesFetcher.Error.CANCELED) {
//                    Do nothing
                } else {
                    frag.updatePageState(when (error) {
                        SubtitlesFetcher.Error.NO_INTERNET -> PageState.NO_INTERNET_CONNECTION
                        SubtitlesFetcher.Error.SERVER -> PageState.SERVER_ERROR
                        else -> PageState.GENERIC_ERROR
                    })
                }
            } else {
                // Approved subtitles go in first, then only the current user's pending ones, so
                // the has-approved checks also count the user's own pending subtitle.
                frag.subtitles.apply {
//                    First the approved
                    approvedSubtitles?.let { addAll(it) }
//                    Then the processing of the current user
                    pendingSubtitles?.let { it.filter { sub -> sub.userId == CCIDManager.userId }.let { userSubs -> addAll(userSubs) } }
//                    And the add the processing among all users
                    pendingSubtitles?.let { subs ->
                        frag.pendingSubtitles.addAll(subs.map { sub -> PendingVideo(sub.videoId, sub.userId, sub.lang) })
                    }
                }
                frag.updatePageState(PageState.LOADED)
            }
        }
    }

    /**
     * Returns the stored version, which showLoaded and refreshOptionViews compare against
     * "original" and "translated".
     */
    fun getSelectedOption(): String? = SubtitlesManager.subtitlesVersion

    /**
     * The original lyrics' language, which is the value subtitles are matched against by lang.
     */
    fun getOriginalLyricsLanguage() = song?.originalLyrics?.language

    fun getOriginalLyrics() = song?.originalLyrics

    /**
     * Returns the translation that the held song reports as current, or null before any song is
     * loaded.
     */
    fun getTranslatedLyrics() = song?.getCurrentTranslation()

    /**
     * Resolves which translation key matches the original language among the song's translation
     * keys; it returns null when there is no song or no original language, and an empty key set is
     * used when the song has no translations.
     */
    fun getTranslatedLyricsKey(): String? {
        val translatedKeys = song?.translations?.keys ?: emptySet()
        return getOriginalLyricsLanguage()?.let { origLang -> TranslationLanguageManager.resolveLanguageCode(origLang, translatedKeys) }
    }

    /**
     * True only when a loaded song has a subtitle in the subtitles list whose lang equals the
     * original language.
     */
    fun hasApprovedOriginal(): Boolean {
        if (song == null) {
            return false
        }
        return subtitles.any { it.lang == getOriginalLyricsLanguage() }
    }

    /**
     * Same check as hasApprovedOriginal, matched against the resolved translation key.
     */
    fun hasApprovedTranslation(): Boolean {
        if (song == null) {
            return false
        }
        return subtitles.any { it.lang == getTranslatedLyricsKey() }
    }

    /**
     * Matches any user's pending entry by language only, so another user's pending subtitle also
     * yields WAITING_APPROVAL.
     */
    fun hasPendingOriginal(): Boolean =
        pendingSubtitles.any { it.language == getOriginalLyricsLanguage() }

    fun hasPendingTranslation(): Boolean =
        pendingSubtitles.any { it.language == getTranslatedLyricsKey() }

    /**
     * Each value except NONE has a show method in updatePageState; NONE leaves the views in the
     * state resetViews left them.
     */
    enum class PageState {
        NONE,
        FETCHING_DATA,
        LOADED,
        NO_INTERNET_CONNECTION,
        SERVER_ERROR,
        GENERIC_ERROR
    }

    fun showLoading() {
        loadingView.scheduleShow()
    }

    /**
     * Removes every listener this fragment may have registered, including subtitleListener, so
     * none outlive it.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerMediaBridge.get().playerFacade?.removeListener(playerListener)
        PlayerMediaBridge.get().removeListener(serviceListener)
        ConnectivityMonitor.removeListener(connectivityListener)
        SubtitlesManager.removePreferencesListener(subtitleListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are registered only for valid arguments; otherwise the sheet closes right
        // away.
        if (readArguments()) {
            ConnectivityMonitor.addListener(connectivityListener)
            // The song-change listener goes on the player as soon as its service is up.
            val bridge = PlayerMediaBridge.get()
            // When the player service is not up yet, serviceListener attaches playerListener once
            // it becomes available.
            val facade = bridge.playerFacade
            if (facade != null) {
                facade.addListener(playerListener)
            } else {
                bridge.addListener(serviceListener)
            }
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each page state shows itself on the views, so the fetch starts once they exist.
        if (::videoId.isInitialized) {
            fetchSong()
        }
    }

    /**
     * Disables and unchecks the switch so it cannot be used while the error text is shown.
     */
    fun showGenericError() {
        headerView.setSwitchEnabled(false)
        headerView.setSwitchChecked(false, false, false)
        errorView.text = getString(R.string.error_message_generic_api_error)
        errorView.visibility = View.VISIBLE
    }

    /**
     * Draws the loaded data. For example, with an approved original, no translation and nothing
     * pending, the switch is enabled, the translation row stays hidden, the original row shows
     * EDIT and is checkable, and its radio is hidden.
     */
    fun showLoaded() {
        headerView.setSwitchChecked(isSubtitleEnabled(), false, false)

        val hasOriginal = hasApprovedOriginal()
        val hasTranslated = hasApprovedTranslation()
        val hasPendingOriginal = hasPendingOriginal()
        val hasPendingTranslated = hasPendingTranslation()
        // Subtitles can be turned on only when at least one approved subtitle exists.
        val enableSwitch = hasOriginal || hasTranslated

        headerView.setSwitchEnabled(enableSwitch)
        // This local value shadows the argument field: the translation row appears when an
        // approved translated subtitle or translated lyrics exist.
        val hasTranslation = hasTranslated || (getTranslatedLyrics() != null)
        if (hasTranslation) {
            // Pending is checked before approved, so a waiting subtitle hides EDIT even when an
            // approved one exists.
            translationOptionView.configurationState = (when {
                hasPendingTranslated -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.WAITING_APPROVAL
                hasTranslated -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.EDIT
                else -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.SEND
            })
            translationOptionView.setCheckedState(getSelectedOption() == "translated", false)
            // A version can be selected only when a subtitle for it exists.
            translationOptionView.setCheckable(hasTranslated)
            translationOptionView.setRadioButtonVisible(true)
            translationOptionView.visibility = View.VISIBLE
        }
        originalOptionView.configurationState = (when {
            hasPendingOriginal -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.WAITING_APPROVAL
            hasOriginal -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.EDIT
            else -> SubtitleSettingsBottomSheetOptionView.ConfigurationState.SEND
        })
        originalOptionView.setCheckedState(getSelectedOption() == "original", false)
        originalOptionView.setCheckable(hasOriginal)
        // With no translation row there is nothing to choose between, so the original row hides
        // its radio.
        originalOptionView.setRadioButtonVisible(hasTranslation)
        originalOptionView.visibility = View.VISIBLE

//        Set the listeners once the views hold their state
        originalOptionView.listener = originalOptionListener
        translationOptionView.listener = translationOptionListener
        headerView.listener = headerListener
    }

    fun showNoInternetError() {
        headerView.setSwitchEnabled(false)
        headerView.setSwitchChecked(false, false, false)
        errorView.text = getString(R.string.error_message_subtitle_settings_bottom_sheet_no_internet)
        errorView.visibility = View.VISIBLE
    }

    /**
     * Each change starts from hidden views and detached listeners, so a state shows only its own
     * views; for example, moving from FETCHING_DATA to LOADED hides the loading view and then
     * reveals the option rows.
     */
    fun updatePageState(state: PageState) = synchronized(lock) {
        resetViews()
        pageState = state
        when (state) {
            PageState.FETCHING_DATA -> showLoading()
            PageState.LOADED -> showLoaded()
            PageState.NO_INTERNET_CONNECTION -> showNoInternetError()
            PageState.SERVER_ERROR -> showServerError()
            PageState.GENERIC_ERROR -> showGenericError()

            else -> { }
        }
    }

    fun showServerError() {
        headerView.setSwitchEnabled(false)
        headerView.setSwitchChecked(false, false, false)
        errorView.text = getString(R.string.error_message_server_error)
        errorView.visibility = View.VISIBLE
    }

    /**
     * With the listeners cleared, state set on the views while redrawing cannot reach
     * saveSelectedOption or applySwitchState through them until showLoaded reattaches them.
     */
    fun resetViews() {
        headerView.setSwitchEnabled(true)
        translationOptionView.visibility = View.GONE
        originalOptionView.visibility = View.GONE
        errorView.visibility = View.GONE
        loadingView.hideAnimated()
//        Clear the listeners
        headerView.listener = null
        originalOptionView.listener = null
        translationOptionView.listener = null
    }

    fun getScreenName(): String = "SubtitleSettingsBottomSheetFragment"

    /**
     * A yes opens the lyrics contribution flow; no and cancel only close the dialog.
     */
    private class WarningDialogListener(
        private val frag: YesNoDialogFragment,
        private val bottomSheetFrag: SubtitleSettingsBottomSheetFragment
    ) : YesNoDialogFragment.YesNoListener {

        override fun onYesClick() {
            bottomSheetFrag.openLyricsContribution()
        }

        override fun onNoClick() {
            frag.dismiss()
        }

        override fun onCancel() {
            frag.dismiss()
        }
    }

    /**
     * Asks the user to contribute to the lyrics first, since the translation came from Google; the
     * dialog's listener handles both answers.
     */
    fun showGoogleTranslationWarning() {
        val title = getString(R.string.subtitle_of_translation_by_google_warning_title)
        val description = getString(R.string.subtitle_of_translation_by_google_warning_description)
        val yesButton = getString(R.string.subtitle_of_translation_by_google_warning_yes_button)
        val noButton = getString(R.string.subtitle_of_translation_by_google_warning_no_button)
        val dialog = YesNoDialogFragment.newInstance(title, description, yesButton, noButton, true)
        dialog.setListener(WarningDialogListener(dialog, this))
        dialog.show(requireActivity())
    }

    /**
     * curTranslatedKey carries the original language when the original subtitle is edited or sent,
     * and the translation key otherwise.
     */
    fun openSubtitleEditor(
        videoId: String,
        songDns: String,
        songUrl: String,
        curTranslatedKey: String?
    ) {
        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        // In YouTube video mode, playback is paused and the floating video disabled before the
        // editor opens.
        if (playerFacade != null && playerFacade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO) {
            Settings.setFloatingVideoTemporarilyDisabled(true)
            playerFacade.pausePlayback()
        }
        startActivity(ContribVideoSubtitleActivity.createIntent(
            requireContext(),
            videoId,
            songDns,
            songUrl,
            curTranslatedKey
        ))
    }

    /**
     * Precondition: original lyrics exist; the editor is keyed by their language, and the sheet
     * closes after lock is released.
     */
    fun sendOriginalSubtitle() {
        synchronized(lock) {
            getOriginalLyrics() ?: throw IllegalStateException("The original lyrics is null")
            openSubtitleEditor(videoId, songDns, songUrl, getOriginalLyricsLanguage())
        }
        dismiss()
    }

    /**
     * Precondition: a current translation exists; the editor is keyed by the resolved translation
     * key.
     */
    fun sendTranslatedSubtitle() {
        synchronized(lock) {
            getTranslatedLyrics() ?: throw IllegalStateException("The translated lyrics is null")
            openSubtitleEditor(videoId, songDns, songUrl, getTranslatedLyricsKey())
        }
        dismiss()
    }

    /**
     * With a loaded song, opens the contribution review for its dns and url; without one, opens
     * the contribution home.
     */
    fun openLyricsContribution() {
        val currSong = song
        if (currSong != null) {
            val activity = requireActivity()
            RedirectHelper.openContributionReview(
                activity, currSong.dns, currSong.songUrl, false, true
            )
        } else {
            val activity = requireActivity()
            RedirectHelper.openContributionHome(activity, true)
        }
    }

    /**
     * Binds every lateinit view; this must happen before onViewCreated triggers the first page
     * state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val localRootView = inflater.inflate(R.layout.fragment_subtitle_settings_bottom_sheet, container, false)
        rootView = localRootView
        headerView = localRootView.findViewById(R.id.header_view)
        translationOptionView = localRootView.findViewById(R.id.translation_option_view)
        originalOptionView = localRootView.findViewById(R.id.original_option_view)
        errorView = localRootView.findViewById(R.id.error_view)

        loadingView = localRootView.findViewById(R.id.loading_view)

        return localRootView
    }

    /**
     * Runs once: it unregisters itself on the first callback and attaches playerListener only if
     * the fragment is still added.
     */
    private val serviceListener = object : PlayerMediaBridge.PlayerServiceListener {
        override fun onPlayerServiceAvailable(playerService: PlayerService) {
            PlayerMediaBridge.get().removeListener(this)
            if (isAdded) {
                playerService.playerFacade.addListener(playerListener)
            }
        }
    }

    /**
     * Returns false for a missing bundle, a null or empty string entry, or an absent translation
     * flag; fields are assigned only after every check passes, so they are either all set or none
     * are.
     */
    fun readArguments(): Boolean {
        val arguments = arguments
        if (arguments == null) {
            Log.w(TAG, "arguments is null")
            return false
        }
        val videoId = arguments.getString("ak_video_id")
        val songDns = arguments.getString("ak_song_dns")
        val songUrl = arguments.getString("ak_song_url")
        if (videoId.isNullOrEmpty() || songDns.isNullOrEmpty() || songUrl.isNullOrEmpty() || !arguments.containsKey("ak_does_song_have_translation")) {
            Log.w(TAG, "Some argument entries are missing")
            return false
        }
        val hasTranslation = arguments.getBoolean("ak_does_song_have_translation")
        this.videoId = videoId
        this.songDns = songDns
        this.songUrl = songUrl
        this.hasTranslation = hasTranslation
        return true
    }

    /**
     * The switch shows checked only when subtitles are both active and visible, and only in
     * LOADED, where the header is usable.
     */
    private fun refreshHeaderState() = synchronized(lock) {
        if (pageState == PageState.LOADED) {
            headerView.setSwitchChecked(
                SubtitlesManager.isSubtitlesActive()
                        && SubtitlesManager.isSubtitlesVisible(),
                false,
                true
            )
        }
    }

    /**
     * Called under lock from onVersionChanged; the header counts as checked when subtitles are
     * active and any version is set.
     */
    private fun refreshOptionViews() {
        val version = SubtitlesManager.subtitlesVersion
        originalOptionView.setCheckedState(
            version == "original",
            true
        )
        translationOptionView.setCheckedState(
            version == "translated",
            true
        )
        headerView.setSwitchChecked(
            SubtitlesManager.isSubtitlesActive() && version != null,
            false,
            true
        )
    }

    /**
     * The save flag from the header is passed through unchanged to the subtitles manager.
     */
    private fun applySwitchState(isChecked: Boolean, save: Boolean) {
        SubtitlesManager.setSubtitlesVisible(isChecked, save)
    }

    /**
     * Always persists the choice; the subtitles manager then calls onVersionChanged, which
     * repaints the option rows.
     */
    private fun saveSelectedOption(option: String) {
        SubtitlesManager.setSubtitlesVersion(option, true)
    }

    private fun showApprovalSnackBar() {
        snackBar.show(
            rootView,
            getString(R.string.subtitle_settings_bottom_sheet_fragment_on_approval_snack_bar_message),
            getString(R.string.got_it),
            5000
        )
    }
}
