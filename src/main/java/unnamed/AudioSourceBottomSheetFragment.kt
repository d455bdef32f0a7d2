/*
 * Runs a full-width bottom-sheet dialog that searches alternative audio sources for one song and
 * reports the song the user picks. newInstance packs the song and source into arguments, and
 * onCreateView unpacks them to build an AudioSourcesView and a SourceSearchCoordinator. A search
 * starts when the slide-in animation ends, when a Spotify connection becomes ready, or when
 * premium is confirmed. Search results update each source's row, or go straight to the listener
 * when they come from currentSource. Closing always goes through dismissWithAnimation, which
 * queues the dismiss in pendingActions for the next onResume if fragment state is already saved.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.AlternativePlayerSourceSearcher
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.MediaGroup
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.customviews.playersources.AudioSourceItemView
import com.fennenex.player.letras.customviews.playersources.AudioSourcesView
import com.fennenex.player.letras.enums.AudioSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import coil.ImageLoader

class AudioSourceBottomSheetFragment : BasePlayerFragment2(), FragmentHost {

    /**
     * Lazy because requireContext() throws before the fragment is attached; its first use is in
     * onCreateView.
     */
    val imageLoader: ImageLoader by lazy { coil.Coil.imageLoader(requireContext()) }
    /**
     * Receives the chosen song. A tap on a song calls it once and then nulls it, so later search
     * results cannot call it again.
     */
    var listener: OnSourceSelectedListener? = null
    /**
     * Becomes SPOTIFY only when the connection can play on demand. A successful result for this
     * source goes straight to the listener instead of being listed.
     */
    private var currentSource: AudioSource? = null

    private lateinit var audioSourcesView: AudioSourcesView
    private var sourceSearcher: SourceSearchCoordinator? = null
    /**
     * Guards startSearch so no search starts before onViewCreated has run.
     */
    private var viewCreated = false
    /**
     * Set once the slide-in animation has ended, so a view created after that point starts its
     * search in onViewCreated.
     */
    private var pendingRefresh = false
    /**
     * Set on the first dismiss request and never reset, so repeated back presses, taps or player
     * events start only one slide-out.
     */
    private var dismissing = false

    /**
     * Both lateinit fields are filled from arguments in onCreateView. Without the newInstance
     * arguments, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var audioSource: AudioSource
    private lateinit var originalSong: BaseSong

    private var songParcel: ParcelableSong? = null

    /**
     * Actions that must wait until the fragment can commit transactions. Every access synchronizes
     * on the list itself.
     */
    private val pendingActions = ArrayList<() -> Unit>()

    /**
     * The listener objects are built when the fragment is constructed. They touch the view and the
     * lateinit fields only when they are invoked.
     */
    private val sourceListener = createSourceListener()

    private val searchListener = createSearchListener()

    private val playerModeListener = createPlayerModeListener()

    private val premiumListener = createPremiumListener()
    private val spotifyListener = createSpotifyPlayerListener()

    /**
     * Treats the connection's ready signal the same as reaching CONNECTED_ALL.
     */
    private val readyCallback = object : BaseCallback {
        override fun onReady() {
            onSpotifyConnected()
        }
    }

    private fun createPremiumListener(): EventHandler {
        return object : EventHandler {
            override fun handle(hasPremium: TriBool) {
                // Only a definite true starts a search. False and undefined states are ignored.
                if (hasPremium == TriBool.Defined.DefinedTrue) {
                    startSearch()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        synchronized(pendingActions) {
            // The list is copied and cleared before the actions run. An action that queues another
            // one adds it to the emptied list for the next resume instead of changing the list
            // being iterated.
            pendingActions.toList().also { pendingActions.clear() }.forEach { it() }
        }
    }

    private fun createSpotifyPlayerListener() = object : SpotifyConnection.ConnectionStateListener {
        override fun onError(error: ConnectionError) {
            // Callbacks can arrive after detach, so they are dropped once the fragment is no
            // longer added.
            if (!isAdded) return
            context?.let { Snackbar2.Toaster.from(it).show(error.messageResId) }
        }
        override fun onStateChanged(oldState: SpotifyConnection.State, newState: SpotifyConnection.State) {
            if (!isAdded) return
            // Only full connection and disconnection change the UI. Intermediate states are
            // ignored.
            when (newState) {
                SpotifyConnection.State.CONNECTED_ALL -> {
                    onSpotifyConnected()
                }
                SpotifyConnection.State.DISCONNECTED -> {
                    showConnectionRequired()
                }
                else -> {}
            }
        }
    }

    private fun dismissWithAnimation() {
        if (dismissing) {
            return
        }
        dismissing = true

        // Slides the sheet down by its own height over 300 ms before dismissing.
        audioSourcesView.animate().translationY(audioSourcesView.height.toFloat())
            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dismissing after onSaveInstanceState would commit a transaction on saved
                    // state and throw, so the dismiss is deferred to onResume instead.
                    if (!isStateSaved && isAdded) {
                        dismiss()
                    } else {
                        // Dismissing is not allowed now, so it is done on the next resume
                        synchronized(pendingActions) {
                            pendingActions.add { dismiss() }
                        }
                    }
                }
            })
    }

    override fun onStart() {
        super.onStart()

        // audioSourcesView already exists here because onCreateView runs before onStart.
        animateIn(audioSourcesView)

        val context = requireContext()
        SubscriptionNavigator.getInstance(context).observe(this, premiumListener)

        SpotifyConnection.getInstance(context).let { connection ->
            connection.addConnectionListener(spotifyListener)
            connection.addReadyListener(readyCallback)
        }
    }

    /**
     * Undoes the registrations made in onStart. onDestroyView removes the same listeners again.
     */
    override fun onStop() {
        super.onStop()
        val connection = SpotifyConnection.getInstance(requireContext())
        connection.removeConnectionListener(spotifyListener)
        connection.removeReadyListener(readyCallback)
    }

    override fun getPageName(): String = "AudioSourceBottomSheetFragment"

    override fun getPage(): AnalyticsPage? {
        return SourcePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewCreated = true
        if (pendingRefresh) {
            startSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default theme. The hosting activity, if it is a
        // ListenerHost, gets this fragment here and loses it again in onDestroy.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        (activity as? ListenerHost)?.setListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press slides the sheet out instead of closing the dialog at once.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                dismissWithAnimation()
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dialog: Dialog? = getDialog()
        dialog?.let {
            // Pins the window to the bottom with a transparent background. The decor view gets the
            // full screen width, no padding and match-parent size, so the sheet spans the screen.
            it.window?.let { window ->
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val settingsView = window.decorView
                val metrics = DisplayMetrics().apply {
                    window.windowManager.defaultDisplay.getMetrics(this)
                }
                settingsView.minimumWidth = metrics.widthPixels
                settingsView.setPadding(0, 0, 0, 0)

                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                settingsView.layoutParams = params
                settingsView.requestLayout()
            }
        }

        // Reads the keys written by newInstance. A missing or null song parcel leaves originalSong
        // unset.
        arguments?.let {
            if (it.containsKey("bk_song")) {
                songParcel = it.getParcelable("bk_song")
                songParcel?.let { parcelableSong ->
                    originalSong = parcelableSong.convertIntoSong()
                }
            }
            if (it.containsKey("bk_audio_source")) {
                audioSource = it.getSerializable("bk_audio_source") as AudioSource
            }
        }

        // The view is built in code rather than inflated, and the requested source is shown first.
        audioSourcesView = AudioSourcesView(inflater.context, imageLoader)
        audioSourcesView.apply {
            firstSource = audioSource
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            listener = sourceListener
        }
        // A new coordinator is made for each view and cancelled in onDestroyView.
        sourceSearcher = SourceSearchCoordinator(originalSong, audioSource, searchListener)

        return audioSourcesView
    }

    override fun onDestroy() {
        (activity as? ListenerHost)?.removeListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops queued actions so a deferred dismiss cannot run after the view is gone, then stops
        // searches and unregisters listeners.
        synchronized(pendingActions) {
            pendingActions.clear()
        }
        sourceSearcher?.cancelAll()
        // The player listener exists only if onPlayerServiceAvailable ran, and the facade may be
        // null here.
        getPlayerFacade()?.apply {
            removeListener(playerModeListener)
        }
        SpotifyConnection.getInstance(requireContext()).let { connection ->
            connection.removeConnectionListener(spotifyListener)
            connection.removeReadyListener(readyCallback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is handed to the Spotify connection. Every result still reaches
        // super.
        if (requestCode == 1512) {
            SpotifyConnection.getInstance(requireContext())
                .onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, rotation included, closes the sheet rather than re-laying it
        // out.
        dismissWithAnimation()
    }

    override fun onPlayerServiceAvailable(playerService: PlayerService) {
        super.onPlayerServiceAvailable(playerService)
        playerService.playerFacade.addListener(playerModeListener)
    }

    private fun showConnectionRequired() {
        // Marks the originally requested source as needing a connection, with no songs.
        audioSourcesView.showSourceState(audioSource, originalSong, null, null, null, AudioSourceItemView.State.CONNECTION_REQUIRED)
    }

    private fun onSpotifyConnected() {
        val connection = SpotifyConnection.getInstance(requireContext())
        // The search runs either way. On-demand playback only decides whether Spotify results skip
        // the list.
        if (connection.canPlayOnDemand()) {
            currentSource = AudioSource.SPOTIFY
        }
        startSearch()
    }

    private fun startSearch() {
        // No-op before the view exists or after detach, when context is null.
        if (!viewCreated) {
            return
        }
        context?.let {
            sourceSearcher?.startSearch(it)
        }
    }

    fun show(activity: FragmentActivity) {
        // Returns silently when already shown or when the manager's state is saved, since a commit
        // then would throw.
        if (isAdded) {
            return
        }

        val fragmentManager = activity.supportFragmentManager

        if (fragmentManager.isStateSaved) {
            return
        }

        // Removes any instance left under the same tag, so only one sheet is ever shown.
        fragmentManager.findFragmentByTag(TAG)?.let {
            fragmentManager.beginTransaction().remove(it).commit()
        }

        this.show(fragmentManager, TAG)

        // Runs the commit synchronously, so isAdded is already true when this returns.
        fragmentManager.executePendingTransactions()
    }

    private fun animateIn(view: View) {
        // Starts one screen height below its place, then slides to 0 in 300 ms.
        view.translationY = Dimensions(requireContext()).screenHeight.toFloat()
        view.apply {
            animate().translationY(0F).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // viewCreated is normally true by now because onStart follows onViewCreated.
                    if (viewCreated) {
                        startSearch()
                    }
                    pendingRefresh = true
                    // ViewPropertyAnimator keeps its listener for later animations on the same
                    // view. Clearing it stops later animations from restarting the search.
                    animate().setListener(null)
                }
            })
        }
    }

    private fun createSourceListener(): AudioSourcesView.Listener {
        return object : AudioSourcesView.Listener {
            override fun onSongSelected(source: AudioSource, song: BaseSong) {
                // Passes the original song too, so the caller can tell what was replaced. The
                // listener is nulled afterwards, so it fires at most once.
                listener?.onSourceSelected(source, song, originalSong)
                listener = null
                dismissWithAnimation()
            }

            override fun onSourceSelected(source: AudioSource) {
                when (source) {
                    // Spotify starts a connection from this fragment; its outcome arrives through
                    // spotifyListener or readyCallback.
                    AudioSource.SPOTIFY -> {
                        SpotifyConnection.getInstance(requireContext())
                            .connectFromFragment(this@AudioSourceBottomSheetFragment, true)
                        AnalyticsMgr.trackSpotify(AnalyticsMgrCommon.SpotifyEvent.SPOTIFY_USER_CONNECTED_AUDIO_SOURCE)
                    }
                    // These sources never ask for a connection, so a request for them throws
                    // instead of being ignored.
                    AudioSource.YOUTUBE, AudioSource.LIBRARY -> {
                        throw RuntimeException("The $source does not require a connection")
                    }
                    else -> {}
                }
            }

            override fun onClosed() {
                dismissWithAnimation()
            }
        }
    }

    private fun createPlayerModeListener(): PlayerFacade.PlayerListenerAdapter {
        return object : PlayerFacade.PlayerListenerAdapter() {

            /**
             * NONE hides the loading indicator; every other mode shows it.
             */
            override fun onPlayerModeChanged(playerMode: PlayerFacade.PlayerMode) {
                when (playerMode) {
                    PlayerFacade.PlayerMode.NONE -> {
                        audioSourcesView.setLoadingVisible(false)
                    }
                    else -> {
                        audioSourcesView.setLoadingVisible(true)
                    }
                }
            }

            override fun onPlayerStopped() {
                audioSourcesView.setLoadingVisible(false)
            }

            override fun onSongPlaying(song: BaseSong) {
                audioSourcesView.setLoadingVisible(true)
            }

            /**
             * Any song change, by the user or not, closes the sheet.
             */
            override fun onSongChanged(oldSong: BaseSong?, newSong: BaseSong, byUser: Boolean) {
                dismissWithAnimation()
            }
        }
    }

    private fun createSearchListener(): SourceSearchCoordinator.Listener {
        return object : SourceSearchCoordinator.Listener {

            override fun onStatus(searchingAudioSource: AudioSource) {
                // Marks the source being searched as SEARCHING before its result arrives.
                audioSourcesView.showSourceState(searchingAudioSource, originalSong,
                    null, null, null, AudioSourceItemView.State.SEARCHING)
            }

            /**
             * Maps each result to a row state. For example, with error NONE, mainVersion null,
             * songs [a, b] and a source equal to currentSource, the listener gets a and nothing is
             * listed. With any other source, the row shows FOUND with both songs.
             */
            override fun onResult(result: AlternativePlayerSourceSearcher.SearchResult<out BaseSong>, cacheAudioSource: AudioSource) {
                val searchResult = result.error
                val searchResults = result.songs
                var selectedSong = result.mainVersion

                when (searchResult) {
                    AlternativePlayerSourceSearcher.Error.NO_INTERNET_CONNECTION -> {
                        audioSourcesView.showSourceState(cacheAudioSource, originalSong, null,
                            null, null, AudioSourceItemView.State.NO_INTERNET_CONNECTION)
                    }
                    AlternativePlayerSourceSearcher.Error.NO_INTEGRATION_CONNECTION -> {
                        audioSourcesView.showSourceState(cacheAudioSource, originalSong, null,
                            null, null, AudioSourceItemView.State.CONNECTION_REQUIRED)
                    }
                    // Failures, dead searches and cancellations all show as NOT_FOUND.
                    AlternativePlayerSourceSearcher.Error.GENERIC_ERROR, AlternativePlayerSourceSearcher.Error.DEAD, AlternativePlayerSourceSearcher.Error.CANCELED -> {
                        audioSourcesView.showSourceState(cacheAudioSource, originalSong, null, null, null, AudioSourceItemView.State.NOT_FOUND)
                    }
                    AlternativePlayerSourceSearcher.Error.NONE -> {
                        if (selectedSong == null && searchResults.isNullOrEmpty()) {
                            audioSourcesView.showSourceState(cacheAudioSource, originalSong,
                                selectedSong, searchResults, null, AudioSourceItemView.State.NOT_FOUND)
                        } else if (cacheAudioSource == currentSource) {
                            if (selectedSong == null) {
                                // The list cannot be null or empty here, because the first branch
                                // already caught the case where both it and the main version are
                                // missing.
                                selectedSong = searchResults?.first()
                            }
                            listener?.onSourceSelected(cacheAudioSource, selectedSong!!, originalSong)
                        } else {
                            // Only YouTube outcomes carry a separate result for the original song;
                            // other sources pass null.
                            val ytResult = (result as? MediaGroup.YoutubeSearchOutcome)?.originalSongYoutubeResult
                            audioSourcesView.showSourceState(cacheAudioSource, originalSong,
                                selectedSong, searchResults, ytResult, AudioSourceItemView.State.FOUND)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Called with the source, the chosen song and the song the sheet was opened for.
     */
    interface OnSourceSelectedListener {
        fun onSourceSelected(audioSource: AudioSource, selectedSong: BaseSong, originalSong: BaseSong)
    }

    companion object {
        /**
         * The simple class name, used by show() to find and replace an instance already in the
         * manager.
         */
        private val TAG = AudioSourceBottomSheetFragment::class.java.simpleName

        /**
         * Wraps the song in ParcelableSong and stores the source as Serializable, under the keys
         * onCreateView reads back.
         */
        fun newInstance(song: BaseSong, audioSource: AudioSource): AudioSourceBottomSheetFragment {
            return AudioSourceBottomSheetFragment().apply {
                val parcelableSong = ParcelableSong(song)
                val args = Bundle().apply {
                    putParcelable("bk_song", parcelableSong)
                    putSerializable("bk_audio_source", audioSource)
                }
                arguments = args
            }
        }
    }
}
