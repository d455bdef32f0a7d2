/*
 * Runs a search screen: text typed in the toolbar goes to SearchFragmentViewModel.scheduleSearch.
 * The fragment then draws what the view model publishes through LiveData (loading flag, error
 * flag, result data, navigation and toast events) into a RecyclerView backed by one lazily built
 * SearchResultsAdapter. Adapter callbacks pass through small listener objects, which either call
 * the view model or start activities that list more results for the current query. When remote
 * config enables it, a ShazamKitFragment child is shown in music_identifier_container. A song it
 * finds is kept in selectedSong and opened after a delay through a main-thread Handler, which then
 * finishes the host activity. Views are bound in onCreateView before onActivityCreated creates the
 * view model, and the query and list scroll state saved in onSaveInstanceState are replayed in
 * onViewStateRestored.
 */
package unnamed

import unnamed.Snackbar2.Toaster
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.activities.search.SearchLocalActivity
import com.fennenex.player.letras.activities.search.SearchMoreResultsActivity
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.customviews.SongIdentifierHintBoxView
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.songidentifier.presenter.ShazamKitFragment
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.utillibrary.CustomViews.SearchToolbar
import kotlinx.coroutines.launch
import coil.Coil
import com.fennenex.utillibrary.IO.NetworkConnection

/**
 * Implements ScrollableContent through scrollToTop and acts as the listener registered with a
 * ListenerHost activity between onStart and onStop.
 */
class SearchFragment : BaseFragment(), FragmentHost, ScrollableContent {

    /**
     * Assigned in onActivityCreated, so any read before that throws
     * UninitializedPropertyAccessException; onSaveInstanceState checks isInitialized for this
     * reason.
     */
    private lateinit var viewModel: SearchFragmentViewModel

    /**
     * These views are bound in bindViews during onCreateView; onDestroyView and
     * onSaveInstanceState check isInitialized because they can run when no view was ever created.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchToolbar: SearchToolbar
    private lateinit var emptyResultView: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var songIdentifierHintBoxView: SongIdentifierHintBoxView

    /**
     * Loaded only by loadAnimations, which runs only when the song identifier feature is enabled;
     * animateHintIn and animateHintOut read them.
     */
    private lateinit var songIdentifierHintBoxFadeInAnimation: Animation
    private lateinit var songIdentifierHintBoxFadeOutAnimation: Animation

    /**
     * Set in onCreateView before the setup coroutine starts, because getOrCreateAdapter and
     * isShazamKitEnabled both read it.
     */
    private lateinit var remoteConfig: AppRemoteConfigRepository

    /**
     * Song waiting to be opened by openIdentifiedSongRunnable. It is set by scheduleOpenSong and
     * cleared by cancelOpenSongRequest, and onStart runs the open step again whenever a song is
     * still held here.
     */
    private var selectedSong: MediaEntry? = null
    /**
     * Stays null unless the feature is enabled; after recreation it is the existing child found by
     * tag, not a new instance.
     */
    private var shazamKitFragment: ShazamKitFragment? = null
    private var layoutManagerState: Parcelable? = null
    /**
     * Read from the fragment arguments. When true, a fresh creation clicks the identifier
     * automatically and onResume reports ShazamKitFeature instead of SearchScreenEvent. The first
     * identifier click resets it to false.
     */
    private var openSongIdentifierOnCreation = false
    /**
     * Snapshot taken in onCreateView. If the permission was missing then but is granted by a later
     * onResume (for example after the user returns from the settings screen), the current query is
     * searched again with the force flag.
     */
    private var permissionGrantedOnCreate = false
    /**
     * Stays true only when the fragment has no arguments bundle; while true, identifier clicks in
     * the first 750 ms after construction are ignored.
     */
    private var isFirstLaunch = true

    /**
     * Built once by getOrCreateAdapter and reused for every result emission, so listeners and
     * configuration are attached only once.
     */
    private var searchResultsAdapter: SearchResultsAdapter? = null

    /**
     * Main-looper handler used for the delayed song opening; onDestroyView drops every callback
     * and message posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock time of construction, compared with System.currentTimeMillis in the identifier
     * click guard.
     */
    private val createdAtMillis = System.currentTimeMillis()

    /**
     * Kept as a single instance so the same listener can be removed in onDestroyView.
     */
    private val permissionCallback by lazy {
        // Same object is passed to PermissionHelper.requestPermissions and later to
        // removeListener, so it is only unregistered when the instance matches.
        object : PermissionHelper.PermissionListenerAdapter() {
            /**
             * Uptime of the latest request; it stays 0 until requestMicPermission runs, so a
             * result that arrives before any request fails the 500 ms window check below.
             */
            private var lastRequestTime = 0L

            /**
             * The listener counts as active only while this fragment is attached to its activity.
             */
            override fun isActive() = isAdded

            override fun onPermissionsRequested(requestCode: Int, permissions: Array<String>) {
                lastRequestTime = SystemClock.elapsedRealtime()
            }

            /**
             * Reports success only when every entry of PERMISSIONS is held. If the permissions
             * being checked overlap PERMISSIONS, the current query is searched again with the
             * force flag so the results can include data that now became readable. This reads
             * viewModel, so it must not run before onActivityCreated.
             */
            override fun isFulfilled(permissions: List<String>): Boolean {
                val context = context ?: return false
                if (PermissionHelper.hasPermissions(context, PERMISSIONS)) {
                    if (permissions.any { PERMISSIONS.contains(it) }) {
                        viewModel.scheduleSearch(viewModel.query, true)
                    }
                    return true
                }
                return false
            }

            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
            ) {
                val activity = activity ?: return

                // Only a result that comes back within 500 ms of the request reaches the settings
                // redirect. For example, a request at 10,000 ms with a result at 10,300 ms gives
                // 300 and is processed, while a result at 12,000 ms gives 2,000 and returns here.
                val timeSinceRequestingPermission = SystemClock.elapsedRealtime() - lastRequestTime
                if (timeSinceRequestingPermission > 500) {
                    return
                }

                val isPermissionDenied = !PermissionHelper.hasPermissions(activity, PERMISSIONS)
                if (isPermissionDenied) {
                    // On Android, shouldShowRequestPermissionRationale returning false after a
                    // denial means another request will show no dialog, so the user has to grant
                    // the permission from the app details screen.
                    val cannotShowRationale = PERMISSIONS.any {
                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                    }
                    // a rationale can't be shown for some permission, so go to app settings
                    if (cannotShowRationale) {
                        openAppSettings(activity)
                    }
                }
            }
        }
    }

    /**
     * Order matters. First a search is forced if the permission appeared since creation, then an
     * empty toolbar schedules a clear, and finally the screen event is sent. If both conditions
     * hold, the clear is scheduled after the forced search of the empty text.
     */
    override fun onResume() {
        val context = requireActivity()
        if (!permissionGrantedOnCreate && PermissionHelper.isPermissionGranted(context, PermissionHelper.mediaPermission)) {
            viewModel.scheduleSearch(searchToolbar.text.toString(), true)
        }
        if (searchToolbar.text.isEmpty()) {
            viewModel.scheduleClearSearch()
        }
        // Runs in a coroutine because isShazamKitEnabled is a suspend call; the event goes out
        // once it returns.
        lifecycleScope.launch {
            if (openSongIdentifierOnCreation && isShazamKitEnabled()) {
                AnalyticsMgr.sendEvent(ShazamKitFeature())
            } else {
                AnalyticsMgr.sendEvent(SearchScreenEvent())
            }
        }
        (context as? SubscriptionStateListener)?.onEnter(this)
        super.onResume()
    }

    /**
     * Pairs with onEnter in onResume, so the subscription listener only sees this fragment while
     * it is resumed.
     */
    override fun onPause() {
        val context = requireActivity()
        (context as? SubscriptionStateListener)?.onExit(this)
        super.onPause()
    }

    /**
     * Resets the two views to their results-visible state, drops every pending handler callback
     * (including the delayed song opening), and unregisters the permission listener. Touching
     * permissionCallback here creates the lazy instance if it was never used.
     */
    override fun onDestroyView() {
        if (::emptyResultView.isInitialized) {
            emptyResultView.visibility = View.GONE
        }
        if (::recyclerView.isInitialized) {
            recyclerView.visibility = View.VISIBLE
        }
        handler.removeCallbacksAndMessages(null)
        PermissionHelper.removeListener(permissionCallback)
        super.onDestroyView()
    }

    /**
     * The query comes from the view model rather than the toolbar, and both values are skipped if
     * their owners were never initialised.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::viewModel.isInitialized) {
            outState.putString(SIS_QUERY, viewModel.query)
        }
        if (::recyclerView.isInitialized) {
            outState.putParcelable(SIS_LAYOUT_MANAGER_STATE, recyclerView.layoutManager?.onSaveInstanceState())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A song that was found earlier and is still held in selectedSong is opened right away on
     * every start instead of waiting for the handler.
     */
    override fun onStart() {
        super.onStart()
        selectedSong?.let {
            openIdentifiedSongRunnable.run()
        }
        (activity as? ListenerHost)?.let {
            it.setListener(this)
        }
    }

    /**
     * Hides the keyboard and removes this fragment from the ListenerHost that onStart registered
     * it with.
     */
    override fun onStop() {
        hideKeyboard()
        (activity as? ListenerHost)?.let {
            it.removeListener(this)
        }
        super.onStop()
    }

    /**
     * Observable
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment stays in its manager.
        viewModel = ViewModelProvider(this)[SearchFragmentViewModel::class.java]

        // Every observer uses viewLifecycleOwner, so it is removed with the view and added again
        // for each new view when onActivityCreated runs.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            loading ?: return@Observer
            loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        })
        // A true error flag switches to the empty-state illustration, and false switches back to
        // the list; null emissions change nothing.
        viewModel.errorShown.observe(viewLifecycleOwner, Observer { errorShown ->
            errorShown ?: return@Observer
            if (errorShown) {
                showEmptyState()
            } else {
                showResults()
            }
        })
        // The adapter limit is set to 3 before each update. A non-empty history list takes
        // priority, so the search sections are drawn only when history is empty.
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { searchResults ->
            searchResults ?: return@Observer
            getOrCreateAdapter().apply {
                limit = 3
                if (searchResults.historySongs.isNotEmpty()) {
                    setSongs(searchResults.historySongs)
                } else {
                    showSearchResults(
                        query = searchResults.query,
                        localData = searchResults.localData,
                        localErrorCode = searchResults.localErrorCode,
                        letrasData = searchResults.letrasData,
                        letrasErrorCode = searchResults.letrasErrorCode,
                    )
                }
            }

        })

        // Builds the artist screen intent from the event's fields, asks it to fall back to an
        // unknown-artist name when needed, and tags SEARCH as the source.
        viewModel.artistNavigation.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                val intent = Intent(context, ArtistActivity::class.java).apply {
                    putExtra("ek_artist_source", it.source)
                    putExtra("ek_artist_source_id", it.sourceId)
                    putExtra("ek_artist_name", it.name)
                    putExtra("ek_use_unknown_artist_name_if_needed", true)
                    putExtra("ek_artist_songs_count", it.songCount)
                    putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                }
                startActivity(intent)
            }
        })
        // Same pattern for albums: the album name and artist name may each fall back to an unknown
        // label, and SEARCH is passed as the source.
        viewModel.albumNavigation.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                val intent = Intent(context, AlbumActivity::class.java).apply {
                    putExtra("ek_album_source", it.source)
                    putExtra("ek_album_source_id", it.sourceId)
                    putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    putExtra("ek_album_name", it.name)
                    putExtra("ek_use_unknown_album_name_if_needed", true)
                    putExtra("ek_album_artist_name", it.artistName)
                    putExtra("ek_use_unknown_album_artist_name_if_needed", true)
                }
                startActivity(intent)
            }
        })
        // Playlists are opened by their remote id and title, again tagged with the SEARCH source.
        viewModel.playlistNavigation.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                val intent = Intent(context, PlaylistActivity::class.java).apply {
                    putExtra("extra_playlist_remote_id", it.letrasId)
                    putExtra("extra_playlist_title", it.name)
                    putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                }
                startActivity(intent)
            }
        })
        // Only content that is exactly true triggers the request; null, false or already-consumed
        // content is ignored.
        viewModel.permissionRequest.observe(viewLifecycleOwner, Observer { event ->
            if (event?.getContentIfNotHandled() != true) return@Observer
            requestMicPermission()
        })
        // Each message is shown once through Toaster with the current context.
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                Toaster.from(requireContext()).show(it)
            }
        })
    }

    /**
     * The fragment reports no analytics page and ignores page changes.
     */
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    fun getLogTag() = TAG

    /**
     * Internal Methods
     */

    private fun getOrCreateAdapter(): SearchResultsAdapter {
        val adapter = searchResultsAdapter
        return if (adapter != null) {
            adapter
        } else {
            SearchResultsAdapter(requireContext(), Coil.imageLoader(requireContext())).apply {
                localFirst = remoteConfig.isCollapsedLocalSearchResultsEnabled()
                localSongListener = createLocalSongListener()
                bestResultListener = createBestResultListener()
                siteListener = createSiteListener()
                localListener = createLocalListener()
                adsCloseListener = createAdsCloseListener(requireContext())
                searchResultsAdapter = this
            }
        }
    }

    /**
     * Only a LocalSong whose file is missing counts as unavailable; any other item, including a
     * non-local song, gives false.
     */
    private fun isLocalSongUnavailable(searchableItem: SearchableItem) =
        (searchableItem as? LocalSong)?.let { !it.fileExists() } ?: false

    private fun showUnavailableToast() {
        Toaster.from(requireContext())
            .show(getString(R.string.song_unavailable))
    }

    /**
     * Does nothing when this fragment or the child is detached or being removed. Otherwise it
     * re-enables the identifier state and hides the child instead of removing it, so
     * toggleShazamKitFragment can later show it again through its isAdded branch.
     */
    private fun dismissShazamKitIfShown() {
        if (!isAdded || isRemoving) return
        val shazamKitFragment = shazamKitFragment ?: return
        if (!shazamKitFragment.isAdded || shazamKitFragment.isRemoving) return
        setSongIdentifierState(searchToolbar, true)
        childFragmentManager.beginTransaction().hide(shazamKitFragment).commit()
        AnalyticsMgr.sendEvent(SearchScreenEvent())
    }

    /**
     * Cancelling first keeps at most one pending open. For example, a delay of 1500 opens the song
     * 1.5 s later unless search focus cancels it first.
     */
    private fun scheduleOpenSong(song: MediaEntry, delay: Int) {
        cancelOpenSongRequest()
        selectedSong = song
        handler.postDelayed(openIdentifiedSongRunnable, delay.toLong())
    }

    private fun cancelOpenSongRequest() {
        selectedSong = null
        handler.removeCallbacks(openIdentifiedSongRunnable)
    }

    /**
     * Returns quietly when the fragment is detached or no song is pending. Otherwise it starts the
     * display-lyrics trace, builds a persisted, non-autoplay load task that opens the lyrics
     * screen, starts the player, records the identified-song use case and the acceptance source,
     * and finally finishes the host activity.
     */
    private val openIdentifiedSongRunnable: Runnable = Runnable {
        val activity = activity ?: return@Runnable
        val context = context ?: return@Runnable
        val song = selectedSong ?: return@Runnable

        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        val playerTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
            .setOpenLyricsActivity(true)
            .setAutoPlay(false)
            .setPersist(true)
            .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
            .build(context)
        PlayerStarter.start(context, playerTask)

        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.IDENTIFIED_A_SONG)
        AutoPlayAcceptanceManager.beginAcceptance(
            playerTask.autoPlay,
            AnalyticsMgrCommon.DirectLyricsSourceAction.SHAZAM_KIT_SEARCH
        )
        activity.finish()
    }

    /**
     * Shows the list and hides the empty-state view; showEmptyState does the reverse.
     */
    private fun showResults() {
        recyclerView.visibility = View.VISIBLE
        emptyResultView.visibility = View.GONE
        emptyResultView.visibility = View.GONE
    }

    /**
     * The illustration is set as the top compound drawable each time the empty state appears;
     * nothing happens when the fragment is detached.
     */
    private fun showEmptyState() {
        val context = context ?: return
        emptyResultView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(context, R.drawable.ilustracao_empty_state),
            null,
            null
        )
        recyclerView.visibility = View.GONE
        emptyResultView.visibility = View.VISIBLE
    }

    /**
     * Uses the toolbar's window token, so it works whichever child currently holds focus; it does
     * nothing when detached.
     */
    private fun hideKeyboard() {
        val activity = activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchToolbar.windowToken, 0)
    }

    /**
     * Opens the system details screen for this app's own package, built as a package: URI.
     */
    private fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Requests
     */

    private fun requestMicPermission() {
        // The timestamp is recorded before the request is sent, so the 500 ms window in
        // onRequestPermissionsResult is measured from this point.
        permissionCallback.onPermissionsRequested(0, PERMISSIONS)
        PermissionHelper.requestPermissions(requireActivity(), PERMISSIONS, permissionCallback)
    }

    /**
     * Listeners
     */

    private fun createAdsCloseListener(context: Context) =
        object : SearchResultsAdapter.AdsCloseListener {
            override fun onClose() {
                startRemoveAdsPurchase(context)
            }
        }

    /**
     * Passes the best-result tap to handleBestResultClick, which logs it and dispatches it by
     * type.
     */
    private fun createBestResultListener() =
        object : SearchResultsAdapter.BestResultListener {
            override fun onBestResultSelected(bestResult: SearchableItem, position: Int) {
                handleBestResultClick(bestResult, position)
            }
        }

    /**
     * Mapping: onSearchSongClick opens a history item after an availability check,
     * onLocalSongClick asks whether to remove the song from history, and onLocalMoreClick asks
     * whether to clear all history.
     */
    private fun createLocalSongListener() =
        object : SearchResultsAdapter.LocalSongListener {
            override fun onSearchSongClick(song: SearchableItem, position: Int) {
                handleLocalSongClick(song, position)
            }

            override fun onLocalSongClick(song: MediaEntry, position: Int) {
                showRemoveHistoryDialog(song, position)
            }

            override fun onLocalMoreClick() {
                showClearHistoryDialog()
            }
        }

    /**
     * Item taps go through the home handlers, which log SEARCH_HOME_ITEM_CLICKED before calling
     * the view model; the more taps open SearchMoreResultsActivity for the current query.
     */
    private fun createSiteListener() =
        object : SearchResultsAdapter.SiteListener {
            override fun onSiteSongClick(song: SearchableItem, position: Int) {
                onSongHomeClicked(song, position)
            }

            override fun onSiteArtistClick(artist: SearchableItem, position: Int) {
                onArtistHomeClicked(artist, position)
            }

            override fun onSitePlaylistClick(playlist: SearchableItem, position: Int) {
                onPlaylistHomeClicked(playlist, position)
            }

            override fun onSiteMoreSongsClick() {
                openMoreSongs()
            }

            override fun onSiteMoreArtistsClick() {
                openMoreArtists()
            }

            override fun onSiteMorePlaylistsClick() {
                openMorePlaylists()
            }

            override fun onSiteAlbumClick(album: SearchableItem, position: Int) {
                onAlbumHomeClicked(album, position)
            }

            override fun onSiteMoreAlbumsClick() {
                openMoreAlbums()
            }
        }

    /**
     * Mapping: more songs asks the view model to check the permission, more albums opens local
     * albums, more artists opens local artists, albums-or-songs opens local songs, and
     * albums-or-artists opens SearchLocalActivity. Item taps go straight to the view model with no
     * analytics.
     */
    private fun createLocalListener() =
        object : SearchResultsAdapter.LocalListener {
            override fun onLocalMoreSongsClick() {
                checkSearchPermission()
            }

            override fun onLocalMoreAlbumsClick() {
                openAllResults()
            }

            override fun onLocalSongClick(song: SearchableItem, position: Int) {
                onSongItemClicked(song, position)
            }

            override fun onLocalArtistClick(artist: SearchableItem, position: Int) {
                onArtistItemClicked(artist, position)
            }

            override fun onLocalMoreArtistsClick() {
                openMoreRecentResults()
            }

            override fun onLocalAlbumClick(album: SearchableItem, position: Int) {
                onAlbumItemClicked(album, position)
            }

            override fun onLocalMoreAlbumsOrSongs() {
                openMoreSearchResults()
            }

            override fun onLocalMoreAlbumsOrArtists() {
                openSearchLocal()
            }
        }

    private fun onSongItemClicked(searchableItem: SearchableItem, position: Int) {
        viewModel.onSongClicked(searchableItem, position)
    }

    private fun onArtistItemClicked(searchableItem: SearchableItem, position: Int) {
        viewModel.onArtistClicked(searchableItem, position)
    }

    private fun onAlbumItemClicked(searchableItem: SearchableItem, position: Int) {
        viewModel.onAlbumClicked(searchableItem, position)
    }

    private fun onSongHomeClicked(searchableItem: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_HOME_ITEM_CLICKED)
        viewModel.onSongClicked(searchableItem, position)
    }

    private fun onArtistHomeClicked(searchableItem: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_HOME_ITEM_CLICKED)
        viewModel.onArtistClicked(searchableItem, position)
    }

    private fun onAlbumHomeClicked(searchableItem: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_HOME_ITEM_CLICKED)
        viewModel.onAlbumClicked(searchableItem, position)
    }

    private fun onPlaylistHomeClicked(searchableItem: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_HOME_ITEM_CLICKED)
        viewModel.onPlaylistClicked(searchableItem, position)
    }

    /**
     * A local song whose file is gone only shows a toast; anything else is passed to the view
     * model as a history click.
     */
    private fun handleLocalSongClick(searchableItem: SearchableItem, position: Int) {
        if (isLocalSongUnavailable(searchableItem)) {
            showUnavailableToast()
        } else {
            viewModel.onHistoryItemClicked(searchableItem, position)
        }
    }

    /**
     * The click is logged before dispatching, so a type outside the four handled ones is still
     * counted even though nothing opens.
     */
    private fun handleBestResultClick(bestResult: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_BEST_RESULT_CLICKED)
        when (bestResult.searchableType) {
            SearchableType.SONG -> viewModel.onSongClicked(bestResult, position)
            SearchableType.ALBUM -> viewModel.onAlbumClicked(bestResult, position)
            SearchableType.ARTIST -> viewModel.onArtistClicked(bestResult, position)
            SearchableType.PLAYLIST -> viewModel.onPlaylistClicked(bestResult, position)
            else -> Unit
        }
    }

    /**
     * lastClickTime belongs to this listener object and only moves forward when a click passes the
     * 2 s gap.
     */
    private fun createSearchListener() =
        object : SearchToolbar.SearchListener {
            private var lastClickTime = 0L

            override fun onSongIdentifierLongClick(songIdentifierItemView: View): Boolean {
                Toaster.from(requireContext())
                    .show(resources.getString(R.string.song_identifier_identify_song))
                return true
            }

            override fun onSongIdentifierClick() {
                val activity = requireActivity()
                openSongIdentifierOnCreation = false

                // For example, with the fragment created at t, a first-launch click at t+500 is
                // dropped here without touching lastClickTime, while one at t+800 goes on to the
                // next check.
                val currentTime = System.currentTimeMillis()
                val shouldOpenSongIdentifier = if (isFirstLaunch) {
                    // Indicates whether at least 750ms have passed since this fragment was created
                    currentTime - createdAtMillis >= 750
                } else {
                    true
                }
                if (!shouldOpenSongIdentifier) return
                // prevents users from rapidly tapping song identifier button
                val isLastClickLongEnough = if (currentTime - lastClickTime > 2000) {
                    lastClickTime = currentTime
                    true
                } else {
                    false
                }

                when {
                    // The offline toast takes priority over the timing result; only an online
                    // click that passed the gap opens the identifier.
                    !NetworkConnection.isInternetAvailable(activity) -> {
                        Toaster.from(activity)
                            .show(resources.getString(R.string.no_net_message))
                    }
                    isLastClickLongEnough -> {
                        toggleShazamKitFragment()
                    }
                    else -> {
                        Log.w(TAG, "onSongIdentifierItemClicked: wait a bit longer to be able to click on identifier button again")
                    }
                }
            }

            // Every change reschedules the search, and the identifier is enabled only while the
            // text is empty.
            override fun onSearchTextChanged(newText: String) {
                viewModel.scheduleSearch(newText)
                setSongIdentifierState(searchToolbar, newText.isEmpty())
            }

            // Gaining search focus drops any pending song opening and hides the identifier child.
            override fun onSearchFocusChanged(focused: Boolean) {
                if (focused) {
                    cancelOpenSongRequest()
                    dismissShazamKitIfShown()
                }
            }
        }

    private fun createHintListener() =
        object : SongIdentifierHintBoxView.OnGotItListener {
            // Storing false under the hint key keeps isSongIdentifierHintShown false from now on,
            // so the hint is never shown again.
            override fun onGotIt() {
                val context = requireContext()
                getDefaultSharedPreferences(context).putBoolean("do_show_song_identifier_hint", false)
                animateHintOut()
            }
        }

    private fun createSongFoundListener() =
        object : ShazamKitFragment.SongFoundListener {
            override fun onSongFound(result: MediaEntry, delay: Int) {
                // The check is true both when there is no activity and when it is finishing, so a
                // result in either case is dropped.
                if (activity?.isFinishing != false) return
                scheduleOpenSong(result, delay)
            }
        }

    /**
     * Animation and State Observation
     */

    private fun isSongIdentifierHintShown(): Boolean {
        // Defaults to true until the user taps Got it.
        val context = requireContext()
        return getDefaultSharedPreferences(context).getBoolean("do_show_song_identifier_hint", true)
    }

    private fun setSongIdentifierState(toolbar: SearchToolbar, enabled: Boolean) {
        // Runs in a coroutine because isShazamKitEnabled suspends. Only an enabled request with
        // the feature on starts the toolbar identifier and may fade the hint in; every other case
        // stops it and fades the hint out.
        lifecycleScope.launch {
            if (enabled && isShazamKitEnabled()) {
                toolbar.startSearch()
                if (isSongIdentifierHintShown()) {
                    animateHintIn()
                }
            } else {
                toolbar.stopSearch()
                animateHintOut()
            }
        }
    }

    private fun animateHintIn() {
        songIdentifierHintBoxView.apply {
            clearAnimation()
            startAnimation(songIdentifierHintBoxFadeInAnimation)
        }
    }

    private fun animateHintOut() {
        // Leaving early when the box is not visible avoids replaying the fade-out on a view that
        // is already hidden.
        if (songIdentifierHintBoxView.visibility != View.VISIBLE) return
        songIdentifierHintBoxView.apply {
            clearAnimation()
            startAnimation(songIdentifierHintBoxFadeOutAnimation)
        }
    }

    private fun loadAnimations() {
        // Both fades last 500 ms. The fade-in makes the box VISIBLE at its start so the fade can
        // be seen, and the fade-out sets it to GONE only when it ends.
        songIdentifierHintBoxFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        songIdentifierHintBoxFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        songIdentifierHintBoxFadeInAnimation.duration = 500
        songIdentifierHintBoxFadeOutAnimation.duration = 500
        songIdentifierHintBoxFadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                songIdentifierHintBoxView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        songIdentifierHintBoxFadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                songIdentifierHintBoxView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })
    }

    /**
     * Actions
     */

    private fun toggleShazamKitFragment() {
        // This only ever shows the child: when it is already visible the call does nothing, and
        // when the child is null nothing happens either.
        if (shazamKitFragment?.isVisible == true) return
        hideKeyboard()
        val fragmentManager = childFragmentManager
        shazamKitFragment?.apply {
            if (isAdded) {
                // executePendingTransactions runs the show or add straight away, so the child is
                // attached before startListening is called on it.
                fragmentManager.beginTransaction()
                    .show(this)
                    .commit()
                fragmentManager.executePendingTransactions()
            } else {
                fragmentManager.beginTransaction()
                    .add(R.id.music_identifier_container, this, "shazam_kit_frag_tag")
                    .commit()
                fragmentManager.executePendingTransactions()
            }
            // After listening starts, the toolbar identifier is switched off and the hint faded
            // out.
            startListening()
            setSongIdentifierState(searchToolbar, false)
        }
    }

    private fun showRemoveHistoryDialog(song: MediaEntry, position: Int) {
        val dialog = YesNoDialogFragment.newInstance(
            getString(R.string.remove_song_from_history_title),
            getString(R.string.remove_song_from_history_confirmation),
            getString(R.string.remove),
            getString(R.string.cancel)
        )
        dialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                // After removal, a clear is scheduled so the history list is reloaded without the
                // song.
                viewModel.removeSongFromHistory(song)
                viewModel.scheduleClearSearch()
            }

            override fun onNoClick() {
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(requireActivity())
    }

    private fun showClearHistoryDialog() {
        val dialog = YesNoDialogFragment.newInstance(
            getString(R.string.clear_history),
            getString(R.string.search_clear_history_confirmation),
            getString(R.string.yes),
            getString(R.string.cancel)
        )
        dialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                // Clears the whole history; the dialog only dismisses itself on No or cancel.
                viewModel.clearHistory()
            }

            override fun onNoClick() {
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(requireActivity())
    }

    private fun startRemoveAdsPurchase(context: Context) {
        // The purchase source tells the subscription screen the request came from the search
        // bottom banner's remove-ads button.
        startActivity(SubscriptionNavigator.getInstance(context)
            .createSubscriptionIntent(context, LetrasInAppPurchaseSource.SearchBottomBannerRemoveAdsButton()))
    }

    /**
     * View configuration
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The permission snapshot and remoteConfig are taken, and the views bound, before the
        // coroutine starts. The setup calls suspend on remote config, so they may finish after
        // this method has already returned the view.
        val context = inflater.context
        permissionGrantedOnCreate = PermissionHelper.isPermissionGranted(context, PermissionHelper.mediaPermission)
        remoteConfig = AppRemoteConfigRepository.getOrCreate()
        val rootView = inflater.inflate(R.layout.fragment_search, container, false)
        bindViews(rootView)
        lifecycleScope.launch {
            setupAppBar(searchToolbar)
            setupRecyclerView(context, recyclerView)
            setupShazamKitIfPossible(savedInstanceState)
        }
        return rootView
    }

    /**
     * Binds all five views; every later view access assumes this has run.
     */
    private fun bindViews(root: View) {
        searchToolbar = root.findViewById(R.id.toolbar)
        songIdentifierHintBoxView = root.findViewById(R.id.song_identifier_hint_box)
        emptyResultView = root.findViewById(R.id.empty_results_view)
        loadingView = root.findViewById(R.id.search_loading)
        recyclerView = root.findViewById(R.id.recyclerview)
    }

    /**
     * The host activity must be a LetrasBaseActivity, otherwise the casts throw. The toolbar
     * becomes the support action bar with the home-as-up button, and the status bar color is set.
     */
    private suspend fun setupAppBar(toolbar: SearchToolbar) {
        toolbar.setListener(createSearchListener())
        if (isShazamKitEnabled()) {
            toolbar.startSearch()
        }
        (requireActivity() as LetrasBaseActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.let { ActionBarHelper.setup(it, requireContext()) }?.setDisplayHomeAsUpEnabled(true)
        }
        (requireActivity() as LetrasBaseActivity).setStatusBarColor(R.color.default_status_bar_color)
    }

    /**
     * A drag on the list hides the keyboard; the adapter is the cached one from
     * getOrCreateAdapter.
     */
    private fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = getOrCreateAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    private suspend fun setupShazamKitIfPossible(savedInstanceState: Bundle?) {
        if (!isShazamKitEnabled()) return
        loadAnimations()
        // Reuses the child that the fragment manager kept by tag after recreation, so a second
        // instance is not added; the cast throws if that tag holds a different fragment type.
        shazamKitFragment = (childFragmentManager.findFragmentByTag("shazam_kit_frag_tag") ?: ShazamKitFragment()) as ShazamKitFragment
        // Any arguments bundle clears isFirstLaunch, even one without the auto-open key.
        arguments?.let {
            openSongIdentifierOnCreation = it.getBoolean("bk_open_song_identifier_on_creation", false)
            isFirstLaunch = false
        }
        // When the identifier opens on creation, the soft keyboard is kept hidden and the hint is
        // not faded in.
        if (openSongIdentifierOnCreation) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        shazamKitFragment?.apply {
            setSongFoundListener(createSongFoundListener())
        }
        songIdentifierHintBoxView.apply {
            listener = createHintListener()
        }
        if (!openSongIdentifierOnCreation && isSongIdentifierHintShown()) {
            animateHintIn()
        }
        // Only a fresh creation auto-clicks, so recreating after rotation does not open the
        // identifier again. Posting to the toolbar runs the click after the current main-thread
        // work, and only if the activity is not finishing.
        if (savedInstanceState == null && openSongIdentifierOnCreation) {
            searchToolbar.post {
                if (activity?.isFinishing == false) {
                    searchToolbar.clickSongIdentifier()
                }
            }
        }
    }

    private suspend fun isShazamKitEnabled(): Boolean {
        return remoteConfig.isShazamKitEnabled()
    }

    /**
     * A blank or missing saved query is ignored. A non-blank one is put back into the toolbar and
     * searched with the force flag. The saved scroll state is applied on every result emission
     * until the view model's query no longer matches the restored text.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState ?: return
        val query = savedInstanceState.getString(SIS_QUERY, "").takeIf { it.isNotBlank() }
        val layoutManagerState = savedInstanceState.getParcelable<Parcelable>(SIS_LAYOUT_MANAGER_STATE)
        val text = query
        if (query != null) {
            searchToolbar.searchEditTextView.setText(query)
            viewModel.scheduleSearch(query, true)
        }
        if (layoutManagerState != null) {
            viewModel.searchResults.observe(viewLifecycleOwner, object : Observer<SearchFragmentViewModel.GlobalAdapterData> {
                override fun onChanged(value: SearchFragmentViewModel.GlobalAdapterData) {
                    // For example, after restoring "abc", each emission for "abc" restores the
                    // position; once the user types "abcd", the next emission removes this
                    // observer.
                    if (viewModel.query != text) {
                        // stop restoring once the query differs from the restored one
                        viewModel.searchResults.removeObserver(this)
                        return
                    }
                    recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
                }
            })
        }
        this.layoutManagerState = savedInstanceState.getParcelable(SIS_LAYOUT_MANAGER_STATE)
    }

    /**
     * Scrolls smoothly back to the first item, then focuses the search field and opens the
     * keyboard.
     */
    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
        showKeyboard()
    }

    private fun showKeyboard() {
        val activity = activity ?: return
        searchToolbar.requestSearchFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested for the search edit text after it has taken focus.
        imm.showSoftInput(searchToolbar.searchEditTextView, 0)
    }

    private fun checkSearchPermission() {
        // Permission handling is left to the view model, which may answer through the
        // permissionRequest event.
        viewModel.checkPermission()
    }

    /**
     * Every remote "more" screen gets the current view-model query and logs its own click event
     * after starting.
     */
    private fun openMoreArtists() {
        startActivity(SearchMoreResultsActivity.createArtistsIntent(requireContext(), viewModel.query))
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_MORE_ARTISTS_OPTION_CLICKED)
    }

    private fun openMorePlaylists() {
        startActivity(SearchMoreResultsActivity.createPlaylistsIntent(requireContext(), viewModel.query))
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_MORE_PLAYLISTS_OPTION_CLICKED)
    }

    private fun openMoreAlbums() {
        startActivity(SearchMoreResultsActivity.createAlbumsIntent(requireContext(), viewModel.query))
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_MORE_ALBUMS_OPTION_CLICKED)
    }

    private fun openMoreSongs() {
        startActivity(SearchMoreResultsActivity.createSongsIntent(requireContext(), viewModel.query))
        AnalyticsMgr.trackSearchClick(AnalyticsMgrCommon.SearchClickEvents.SEARCH_MORE_SONGS_OPTION_CLICKED)
    }

    /**
     * The local "more" screens receive the same query but log no click event.
     */
    private fun openMoreRecentResults() {
        val context = requireContext()
        startActivity(SearchMoreResultsActivity.createLocalArtistsIntent(context, viewModel.query))
    }

    private fun openAllResults() {
        val context = requireContext()
        startActivity(SearchMoreResultsActivity.createLocalAlbumsIntent(context, viewModel.query))
    }

    private fun openMoreSearchResults() {
        val context = requireContext()
        startActivity(SearchMoreResultsActivity.createLocalSongsIntent(context, viewModel.query))
    }

    private fun openSearchLocal() {
        val activity = requireContext()
        startActivity(SearchLocalActivity.createIntent(activity, viewModel.query))
    }

    /**
     * Keys for the saved query and the layout manager state; PERMISSIONS holds only the media
     * permission and is shared by the request and the checks.
     */
    companion object {
        private val TAG = SearchFragment::class.java.simpleName

        private const val SIS_QUERY = "sisk_query"
        private const val SIS_LAYOUT_MANAGER_STATE = "sisk_layout_manager_state"

        private val PERMISSIONS = arrayOf(PermissionHelper.mediaPermission)
    }
}
