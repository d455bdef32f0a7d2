/*
 * Hosts the library screen as a Compose view and feeds it observable flags that decide whether
 * each list shows ads, along with callbacks for buying ad removal, per-list content requests,
 * recent-item actions and confirmation dialogs. Ad visibility comes from SubscriptionNavigator: it
 * is read once when the view is created and then pushed through a registered listener into
 * updateAdsVisibility. A list's flag starts following those pushes only after the screen has asked
 * for that list's content, which sets its requested flag. Tapping a recent song's overflow stores
 * it in selectedSong and opens an action sheet through removeSongLauncher. That sheet's result can
 * go on to launch addSongsLauncher, and both result handlers read selectedSong.
 */
package unnamed

import coil.Coil
import coil.ImageLoader
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LibraryPageFragment : BaseFragment(), PlaylistActionSource {

    /**
     * Lazy, so requireContext is not called before the fragment is attached; the first access is
     * inside the setContent block built in onCreateView.
     */
    private val localImageLoader: ImageLoader by lazy { Coil.imageLoader(requireContext()) }

    /**
     * Compose state holders: the screen recomposes whatever reads them when a value changes. Each
     * starts false, so a list shows no ads until a real value is written.
     */
    private val foldersFlow = mutableStateOf(false)
    private val songsFlow = mutableStateOf(false)
    private val artistsFlow = mutableStateOf(false)
    private val adsFlow = mutableStateOf(false)
    private val playlistsFlow = mutableStateOf(false)
    private val premiumFlow = mutableStateOf(false)
    /**
     * Handed to the screen as fragmentLifecycleState; onResume is the only place here that writes
     * it, moving it from INITIALIZED to RESUMED.
     */
    private val lifecycleStateFlow = mutableStateOf(Lifecycle.State.INITIALIZED)

    /**
     * Set by openSongActions just before the action sheet launches, and read later by both result
     * callbacks; while it is null, the add-to-playlist flow gets an empty song list.
     */
    private var selectedSong: BaseSong? = null

    /**
     * These flags become true when the matching updateXState runs with a context, and nothing here
     * clears them. They survive view recreation, so a rebuilt view keeps tracking ad changes for
     * lists opened earlier.
     */
    private var foldersRequested = false
    private var songsRequested = false
    private var artistsRequested = false
    private var playlistsRequested = false

    /**
     * Forwards each pushed ad-visibility change to updateAdsVisibility; it is registered with this
     * fragment as owner in onCreateView.
     */
    private val adsVisibilityListener = object : AdsVisibilityListener {
        override fun onShouldShowAdsChanged(shouldShowAds: Boolean) {
            updateAdsVisibility(shouldShowAds)
        }
    }

    /**
     * Activity result launchers must be registered before the fragment is created, which a field
     * initializer satisfies.
     */
    private val addSongsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            activity = requireActivity() as AppCompatActivity,
            resultCode = it.resultCode,
            data = it.data,
            media = selectedSong,
            listener = object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                // A getter, so selectedSong is read on every access: one song gives a one-element
                // list, and null gives an empty list.
                override val songs: List<BaseSong> get() = selectedSong?.let { song -> listOf(song) } ?: emptyList()
            }
        )
    }

    /**
     * Handles the result of the sheet opened by openSongActions. It receives addSongsLauncher so
     * the handler can continue into the add-to-playlist flow, and it tags the analytics event as
     * coming from recent items.
     */
    private val removeSongLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        LocalSongActions().handleActivityResult(
            baseFragment = this,
            resultCode = it.resultCode,
            data = it.data,
            origin = selectedSong,
            lyricsSourceAction = AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS,
            addSongActivityLauncher = addSongsLauncher,
            callbacks = object : LocalSongActions.Callbacks {
                // The fragment itself serves as the playlist action source.
                override fun getPlaylistActionSource(): PlaylistActionSource = this@LibraryPageFragment
                // Selecting a song from the sheet's result is deliberately a no-op here.
                override fun onSongSelected(song: LocalSong) = Unit
            }
        )
    }

    /**
     * Uses the fully qualified class name as the screen name.
     */
    fun getScreenName(): String = LibraryPageFragment::class.java.name
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    override fun onResume() {
        super.onResume()
        // The write runs in a lifecycleScope coroutine on the main dispatcher, so the screen sees
        // RESUMED through normal state observation.
        lifecycleScope.launch {
            lifecycleStateFlow.value = Lifecycle.State.RESUMED
        }
    }

    /**
     * The view is built in code rather than inflated. The per-view setup below runs again each
     * time the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext())
        val subscriptionNavigator = SubscriptionNavigator.getInstance(requireContext())
        // Seeds the ad flags before the first composition, so the first frame already uses the
        // current subscription state instead of the false defaults.
        updateAdsVisibility(subscriptionNavigator.shouldShowAds())
        subscriptionNavigator.registerAdsVisibilityListener(this, adsVisibilityListener)
        // Ties the composition's disposal to the view tree's lifecycle, so it is torn down with
        // this fragment's view even when the fragment itself stays in the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            LetrasTheme {
                // Songs, artists and folders each get their own flag, filled only when that page
                // asks for content; albums, playlists and the menu share adsFlow, which follows
                // every update. The two dialog callbacks suspend until the user answers and return
                // the choice.
                LibraryPageScreen(
                    shouldShowAdsInSongsListState = songsFlow,
                    shouldShowAdsInArtistsListState = artistsFlow,
                    shouldShowAdsInAlbumsListState = adsFlow,
                    shouldShowAdsInPlaylistsListState = adsFlow,
                    shouldShowAdsInFoldersListState = foldersFlow,
                    shouldShowAdsInMenuState = adsFlow,
                    onTopBannerRemoveAdsButtonClicked = ::purchaseRemoveAds,
                    onShowContentInSongsListPage = { updateSongsState() },
                    onShowContentInArtistsListPage = { updateArtistsState() },
                    onShowContentInAlbumsListPage = {},
                    onShowContentInFoldersListPage = { updateFoldersState() },
                    imageLoader = localImageLoader,
                    fragmentLifecycleState = lifecycleStateFlow,
                    onRecentItemOverflowClicked = { media, origin -> openSongActions(media, origin) },
                    openRemoveItemPopUp = { showRemoveFromHistoryDialog(requireContext()) },
                    openClearRecentItemsPopUp = { showClearRecentDialog(requireContext()) },
                )
            }
        }
        return composeView
    }

    /**
     * Child fragments are looked up by tag and removed before the view goes away. The child manager
     * is stopped by now (its state counts as saved), so the removals allow state loss; they run after
     * this returns.
     */
    override fun onDestroyView() {
        childFragmentManager.findFragmentByTag("fragment_library_folders")
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        childFragmentManager.findFragmentByTag("fragment_library_songs")
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        childFragmentManager.findFragmentByTag("fragment_library_artists")
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        childFragmentManager.findFragmentByTag("fragment_library_folders")
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        childFragmentManager.findFragmentByTag("fragment_library_playlists")
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        // The removals are queued before the superclass tears down the view.
        super.onDestroyView()
    }

    /**
     * Reads the current ad state, publishes it, and marks the folders list requested. If the
     * fragment is detached (context null), nothing changes and the list stays unrequested, so
     * later pushes keep skipping it.
     */
    private fun updateFoldersState() {
        context?.let {
            val shouldShowAds = SubscriptionNavigator.getInstance(it).shouldShowAds()
            foldersFlow.value = shouldShowAds
            foldersRequested = true
        }
    }

    private fun updateSongsState() {
        context?.let {
            val shouldShowAds = SubscriptionNavigator.getInstance(it).shouldShowAds()
            songsFlow.value = shouldShowAds
            songsRequested = true
        }
    }

    private fun updateArtistsState() {
        context?.let {
            val shouldShowAds = SubscriptionNavigator.getInstance(it).shouldShowAds()
            artistsFlow.value = shouldShowAds
            artistsRequested = true
        }
    }

    private fun updatePlaylistsState() {
        context?.let {
            val shouldShowAds = SubscriptionNavigator.getInstance(it).shouldShowAds()
            playlistsFlow.value = shouldShowAds
            playlistsRequested = true
        }
    }

    /**
     * Opens the subscription purchase screen with a bottom-banner remove-ads source for analytics;
     * it does nothing when detached.
     */
    private fun purchaseRemoveAds() {
        context?.let {
            startActivity(
                SubscriptionNavigator.getInstance(it)
                    .createSubscriptionIntent(
                        context = it,
                        source =
                            LetrasInAppPurchaseSource.PlaylistsListMomentBottomBannerRemoveAdsButton()
                    )
            )
        }
    }

    /**
     * Suspends the caller until the dialog answers: yes resumes with true, while no or cancel
     * dismiss the dialog and resume with false.
     */
    private suspend fun showRemoveFromHistoryDialog(context: Context): Boolean {
        return suspendCancellableCoroutine { block ->
            val dialog = YesNoDialogFragment.newInstance(
                context.getString(R.string.remove_song_from_history_title),
                context.getString(R.string.remove_song_from_history_confirmation),
                context.getString(R.string.remove),
                context.getString(R.string.cancel)
            )
            // The listener is attached before show, so no click can arrive before it is in place.
            dialog.setListener(
                object : YesNoDialogFragment.YesNoListener {
                    override fun onYesClick() {
                        block.resume(true)
                    }

                    override fun onNoClick() {
                        dialog.dismiss()
                        block.resume(false)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                        block.resume(false)
                    }
                },
            )
            dialog.show(requireActivity())
        }
    }

    /**
     * The same suspend-until-answer pattern, with the clear-recent-items texts and a yes button.
     */
    private suspend fun showClearRecentDialog(context: Context): Boolean {
        return suspendCancellableCoroutine { block ->
            val dialog = YesNoDialogFragment.newInstance(
                context.getString(R.string.recent_items_clear),
                context.getString(R.string.recent_items_clear_confirmation),
                context.getString(R.string.yes),
                context.getString(R.string.cancel)
            )
            dialog.setListener(
                object : YesNoDialogFragment.YesNoListener {
                    override fun onYesClick() {
                        block.resume(true)
                    }

                    override fun onNoClick() {
                        dialog.dismiss()
                        block.resume(false)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                        block.resume(false)
                    }
                },
            )
            dialog.show(requireActivity())
        }
    }

    /**
     * Only songs open the sheet, and any other searchable item is ignored. The sheet is asked for
     * just the delete action.
     */
    private fun openSongActions(
        media: SearchableItem,
        origin: String?,
    ) {
        if (media !is BaseSong) {
            return
        }
        // Stored before launching so both result callbacks can find the song when the sheet
        // returns.
        selectedSong = media
        val requiredActions = arrayListOf(
            DefaultAction.DELETE,
        )
        val intent = SongBottomActionSheetActivity.createIntent(
            requireContext(),
            media,
            origin,
            requiredActions,
        )
        removeSongLauncher.launch(intent)
    }

    // Sections only follow ad visibility changes once they have been requested.
    private fun updateAdsVisibility(shouldShowAds: Boolean) {
        // Example: after a purchase pushes false while only songs was requested, songsFlow,
        // adsFlow and premiumFlow become false, and foldersFlow, artistsFlow and playlistsFlow
        // keep their earlier values.
        premiumFlow.value = shouldShowAds
        adsFlow.value = shouldShowAds
        if (foldersRequested) {
            foldersFlow.value = shouldShowAds
        }
        if (songsRequested) {
            songsFlow.value = shouldShowAds
        }
        if (artistsRequested) {
            artistsFlow.value = shouldShowAds
        }
        if (playlistsRequested) {
            playlistsFlow.value = shouldShowAds
        }
    }
}
