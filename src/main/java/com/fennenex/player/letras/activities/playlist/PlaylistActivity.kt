/*
 * Shows a single playlist screen. It reads the launch intent, loads either a stored playlist
 * through PlaylistRepository or an online one through LocalizedApi, and then renders the songs,
 * the cover and an accent color. Loading waits until the player service connects. Both load paths
 * end in runPlaylistLoaded, which runs on the UI thread under lock and sets loadingState to
 * LOADED, so later load requests are skipped until reloadPlaylist resets it. Without the media
 * permission, only the songs kept by filterLocalSongs are listed and used for the cover mosaic.
 * Edit mode copies the songs into backupPlaylist, lets the user reorder and remove them, and on
 * exit either restores that copy or keeps the edits, saving the playlist in both cases.
 */
package com.fennenex.player.letras.activities.playlist

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistSongBottomActionSheetActivity
import com.fennenex.player.letras.activities.search.SearchSongPlaylistActivity
import com.fennenex.player.letras.backend.ArtistImageLoader
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistImage
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.customviews.PlaylistImageView
import com.fennenex.player.letras.enums.LoadingState
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.ListenButtonsAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar
import java.util.Collections
import kotlinx.coroutines.launch
import unnamed.ActionBarHelper
import unnamed.ActionSheetDialog
import unnamed.AddSongsResultHandler
import unnamed.AnalyticsPage
import unnamed.ResponseCallback
import retrofit2.Call
import unnamed.ChildAdapterRegistry
import unnamed.CompoundColorPalette
import unnamed.ContextColors
import unnamed.DragAndDropCallback
import unnamed.DragTouchHelper
import unnamed.PermissionHelper
import unnamed.PermissionResultCallback
import unnamed.PlaylistActionSource
import unnamed.PlaylistAdapter2
import unnamed.PlaylistItem2
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter
import unnamed.PlaylistRepository
import unnamed.RenamePlaylistDialogFragment
import unnamed.SharePayload
import unnamed.Snackbar2
import unnamed.SongLibrarySync
import unnamed.SpacerAdapter
import unnamed.StopwatchProvider
import unnamed.SubscriptionNavigator
import unnamed.YesNoDialogFragment
import unnamed.LetrasSong
import kotlinx.coroutines.Dispatchers

@Suppress("UNCHECKED_CAST", "unused")
class PlaylistActivity : LetrasBaseActivity(), PlaylistImageView.ColorListener, PlaylistActionSource {
    /**
     * Guards loadingState changes and the loading view between the UI thread and background
     * callbacks. loadPlaylistIfNeeded, reloadPlaylist, onLoadError, onPlaylistLoaded and
     * runPlaylistLoaded all take this lock.
     */
    private val lock = Any()

    private lateinit var imageBackground: View
    private lateinit var scrollableToolbar: ScrollableToolbar
    private lateinit var scrollableToolbarContentLayout: ConstraintLayout
    private lateinit var infoView: InfoView
    private lateinit var loadingStarView: LoadingView
    private lateinit var playlistActivityAdapter: PlaylistAdapter2
    private lateinit var bannerBottomAdapter: BannerAdapter
    private lateinit var miniPlayerSpacing: SpacerAdapter
    private lateinit var listenButtonsAdapter: ListenButtonsAdapter

    /**
     * Null until a local or remote load succeeds. While it is null, onPrepareOptionsMenu keeps
     * every menu item disabled.
     */
    private var playlist: Playlist? = null
    /**
     * Null while the playlist uses defaultColor. applyPlaylistColor sets it to any other color it
     * applies, and while it is non-null onColorChanged ignores colors taken from the cover.
     */
    private var overrideColor: Int? = null
    /**
     * Stored playlist id from the extras, or -1 when the extra is missing. Only loadLocalPlaylist
     * reads it.
     */
    private var playlistId: Long? = null
    /**
     * Cover URL passed by the caller. For online playlists it takes precedence over the playlist's
     * highlight image.
     */
    private var imageUrl: String? = null
    /**
     * A non-empty value makes the screen load the automatic-genre playlist for this genre instead
     * of a playlist by remote id.
     */
    private var automaticGenre: String? = null
    /**
     * Artists last handed to the cover loader. hasListChanged compares the new artist list against
     * it so an identical mosaic is not reloaded.
     */
    private var displayedSongs: ArrayList<Artist2>? = null
    /**
     * Pending online request. loadRemotePlaylist cancels it before enqueuing a new one.
     */
    private var remoteCall: Call<com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist>? = null
    /**
     * Song chosen for the song action sheet, kept together with selectedSongIndex so
     * onActivityResult can pass both on when the sheet returns.
     */
    private var lastSong: BaseSong? = null
    private var dragAndDropHelper: DragAndDropCallback? = null
    private var itemTouchHelper: DragTouchHelper? = null
    private var actionSheet: ActionSheetDialog? = null

    private lateinit var menu: Menu
    /**
     * Copy of the songs taken by enterEditMode. exitEditMode(false) copies it back into the
     * playlist to discard the edits.
     */
    private val backupPlaylist = Playlist()
    /**
     * Starts as USER until readIntentExtras marks the screen ONLINE or onPlaylistLoaded adopts the
     * stored playlist's type. It selects the cover style, the menus, the overflow actions and
     * where the title is shown.
     */
    private var playlistType = Playlist.Type.USER
    /**
     * Analytics source handed to the player. It is replaced by the serializable extra when the
     * intent carries one.
     */
    private var lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction? = AnalyticsMgrCommon.LyricsSourceAction.PLAYLIST_PAGE

    private lateinit var playlistImageView: PlaylistImageView
    /**
     * Becomes LOADED when results are shown or when the permission prompt replaces them. It goes
     * back to NOT_LOADED on an error, for a new playlist, and through reloadPlaylist.
     */
    private var loadingState = LoadingState.NOT_LOADED
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private var editMode = false
    private var isNewPlaylist = false
    private lateinit var playlistTitle: TextView
    /**
     * Permission state seen at the last check. onPlayerServiceAvailable compares it with the
     * current state to reload after the permission has been granted.
     */
    private var hadStoragePermission = false
    private var isAutomaticGenre = false
    private var isCurated = false
    /**
     * Read from the extras. onPlaylistLoaded enters edit mode while it is true, and enterEditMode
     * clears both the flag and the extra.
     */
    private var openInEditMode = false
    /**
     * -1 means no remote id was given.
     */
    private var remotePlaylistId = -1

    /**
     * lastLoadedIndex is the highest artist index the cover loader reported before it finished.
     * loadedCount is how many callbacks had been processed at the finish. Both start at -1 and
     * feed hasListChanged.
     */
    private var lastLoadedIndex = -1
    private var loadedCount = -1
    /**
     * Any grant reported here restarts loading from scratch. isActive stops callbacks from being
     * handled once the activity is finishing.
     */
    private val permissionCallback: PermissionHelper.PermissionListenerAdapter = object : PermissionHelper.PermissionListenerAdapter() {
        override fun isActive(): Boolean = !isFinishing

        override fun isFulfilled(permissions: List<String>): Boolean {
            reloadPlaylist()
            return true
        }
    }
    private var selectedSongIndex = -1
    /**
     * Color that means no override. bindViews sets it from resources, and setupUserPlaylistCover
     * replaces it with the palette default.
     */
    private var defaultColor = 0

    private lateinit var appBar: Toolbar

    /**
     * Builds the cover mosaic from the distinct artists of the visible songs, in song order, and
     * asks ArtistImageLoader for their thumbnails. The listener finishes once three photos among
     * the leading artists have loaded or every artist has answered. Because the method is
     * synchronized on the activity, two calls never reset displayedSongs and lastLoadedIndex at
     * the same time.
     */
    @Synchronized
    private fun loadCoverImages() {
        // Uses the same song selection as runPlaylistLoaded: all songs with the media permission,
        // and only the filterLocalSongs subset without it.
        val newArray = ArrayList<BaseSong>()
        if (PermissionHelper.hasPermissions(this, requiredPermissions)) {
            playlist?.let {
                newArray.addAll(it.songs)
            }
        } else {
            playlist?.let {
                newArray.addAll(filterLocalSongs(it))
            }
        }

        // Extract a list of artists
        val artists = ArrayList<Artist2>()
        // Duplicate artists are dropped, so songs by A, B and then A again give [A, B]. A song for
        // which fromSong returns null adds no artist.
        newArray.forEach {
            val artist = Artist2.fromSong(it)
            if (artist != null && !artists.contains(artist)) {
                artists.add(artist)
            }
        }

        // If the playlist is the same as before, we don't need to reload it
        if (!hasListChanged(artists, displayedSongs, lastLoadedIndex)) {
            return
        }
        // An empty selection clears the mosaic without calling the loader and leaves
        // displayedSongs as it was.
        if (newArray.isEmpty()) {
            playlistImageView.loadArtists(imageLoader, ArrayList(), null)
            return
        }

        // Hides the current mosaic until the new photos are ready, then resets the previous
        // progress.
        playlistImageView.hideContainerAnimated()

        lastLoadedIndex = -1
        displayedSongs = artists

        ArtistImageLoader().loadArtistPhotos(this, artists, Photo.SizeType.THUMB, imageLoader, object : ArtistImageLoader.ArtistPhotoListener {
            // Successful results as (index, artist) pairs, sorted by index before they are shown.
            private val pendingResults = ArrayList<Pair<Int, Artist2?>>()
            private var processed = 0
            private var finished = false

            // Window of leading artists that must fill the three mosaic slots. Each success inside
            // the window uses up a slot. Each failure inside it widens the window by one, so the
            // next artist can take the failed one's place.
            private var leadingIndex = 2
            private var remainingSlots = 3

            // Example with callbacks arriving in index order for artists 0 to 4, where artist 1
            // fails. The failure moves leadingIndex to 3, and successes at 0, 2 and 3 drop
            // remainingSlots from 3 to 0. The mosaic is then built from those three artists
            // without waiting for artist 4.
            override fun onArtistPhoto(success: Boolean, index: Int, artist: Artist2?, photoUrl: String?, photo: Photo?) {
                synchronized(pendingResults) {
                    processed++

                    if (photo != null) {
                        artist!!.thumbnail = photo
                    }

                    if (success) {
                        pendingResults.add(Pair(index, artist))
                        if (index <= leadingIndex) {
                            remainingSlots--
                        }
                    } else {
                        if (index <= leadingIndex) {
                            leadingIndex++
                        }
                    }

                    // Results arriving after the finish are still recorded and counted above, but
                    // they trigger no further UI update.
                    if (finished) {
                        return
                    }

                    if (lastLoadedIndex < index) {
                        lastLoadedIndex = index
                    }

                    // Finishes when every artist has answered or when all three slots are filled.
                    if (processed != artists.size && remainingSlots != 0) {
                        return
                    }

                    // loadedCount keeps how many answers had arrived when the mosaic was built.
                    // hasListChanged uses it to decide whether the current mosaic can be reused.
                    loadedCount = processed
                    finished = true
                    pendingResults.sortWith { left, right -> left.first.compareTo(right.first) }
                }

                // Posts the sorted results to the UI thread. The first artist's image color, when
                // present, is passed on as the mosaic color.
                runOnUiThread {
                    val loadedArtists = collectArtists()
                    val color = if (loadedArtists.isEmpty()) null else loadedArtists[0]!!.image?.color?.color
                    playlistImageView.loadArtists(imageLoader, collectArtists(), color)
                }
            }

            // Copies the results under the same lock, so the UI thread reads a consistent snapshot
            // while callbacks may still be appending.
            private fun collectArtists(): ArrayList<Artist2?> {
                val artists = ArrayList<Artist2?>()
                synchronized(pendingResults) {
                    pendingResults.forEach { artists.add(it.second) }
                }
                return artists
            }
        })
    }

    /**
     * Creates the child adapters before bindViews combines them. Every later use of these lateinit
     * fields depends on this call having run first.
     */
    private fun setupComponents() {
        setupListenButtons()
        setupPlaylistAdapter()
        setupBannerAdapter()
        setupMiniPlayerSpacing()
    }

    private fun setupBannerAdapter() {
        // Bottom banner whose remove-ads button opens the subscription screen.
        bannerBottomAdapter = BannerAdapter(BannerType.PLAYLIST_BOTTOM, SubscriptionNavigator.getInstance(this)).apply {
            setListener(object : BannerAdapter.Listener {
                override fun onRemoveAdsClick() {
                    openRemoveAdsPurchase(this@PlaylistActivity)
                }
            })
        }
    }

    private fun setupMiniPlayerSpacing() {
        miniPlayerSpacing = SpacerAdapter(resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height))
    }

    private fun setupListenButtons() {
        listenButtonsAdapter = ListenButtonsAdapter().apply {
            listener = (object : ListenButtonsAdapter.ListenButtonsListener {
                override fun onListen() {
                    AnalyticsMgr.trackLyricsFromPlaylist(AnalyticsMgrCommon.LyricsFromPlaylistEventType.LYRICS_FROM_PLAYLIST_LISTEN_BUTTON)
                    startListening(ShuffleMode.FORCIBLY_DISABLED)
                }

                override fun onShuffle() {
                    AnalyticsMgr.trackLyricsFromPlaylist(AnalyticsMgrCommon.LyricsFromPlaylistEventType.LYRICS_FROM_PLAYLIST_SHUFFLE_BUTTON)
                    startListening(ShuffleMode.FORCIBLY_ENABLED)
                }

                // Does nothing for a missing or empty playlist or in edit mode. The lyrics
                // stopwatch trace and the source analytics run even when the player service is
                // unavailable, but playback only starts when it is available.
                private fun startListening(mode: ShuffleMode) {
                    if (playlist == null || playlist?.isEmpty == true || editMode) return

                    StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

                    if (isPlayerServiceAvailable) {
                        playShuffled(mode)
                    }

                    trackSource(playlist)
                }
            })
        }
    }

    private fun setupPlaylistAdapter() {
        playlistActivityAdapter = PlaylistAdapter2().apply {
            setListener(object : PlaylistAdapter2.Listener {
                // The sheet request and the overflow click both open the same song action sheet,
                // and only once a playlist has loaded.
                override fun onSongSheetRequested(song: BaseSong, position: Int) {
                    if (playlist != null) {
                        openSongBottomSheet(playlist!!, song, position)
                    }
                }

                // A Letras song without a URL only shows the unavailable message. Any other song
                // opens its lyrics with autoplay from an IO coroutine. The analytics events are
                // sent in both cases.
                override fun onSongSelected(song: BaseSong, position: Int) {
                    var goAutoPlay = true

                    if (song.source == Media.Source.LETRAS && (song as LetrasSong).getUrl().isNullOrEmpty()) {
                        Snackbar2.Toaster.from(this@PlaylistActivity).show(getString(R.string.unavailable_song))
                        goAutoPlay = false
                    }

                    if (goAutoPlay) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            openLyrics(song, true)
                        }
                    }

                    AnalyticsMgr.trackLyricsFromPlaylist(AnalyticsMgrCommon.LyricsFromPlaylistEventType.LYRICS_FROM_PLAYLIST_SONG)
                    trackSource(playlist)
                }

                // No drag is started while the item animator is still running.
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    val itemAnimator = recyclerView.itemAnimator
                    if (itemAnimator != null && itemAnimator.isRunning) {
                        return
                    }

                    itemTouchHelper?.startDrag(viewHolder)
                }

                // Uses menu, which onCreateOptionsMenu assigns. With no selection the title
                // reverts to the edit-mode label and the edit group is hidden; otherwise the title
                // shows the selection count.
                override fun onSelectionChanged(selectedCount: Int) {
                    val title: String
                    if (selectedCount == 0) {
                        title = getString(R.string.edit_mode)
                        menu.setGroupVisible(R.id.menu_edit, false)
                    } else {
                        title = resources.getQuantityString(R.plurals.selected_songs, selectedCount, selectedCount)
                        menu.setGroupVisible(R.id.menu_edit, true)
                    }
                    setSupportTitle(title)
                }

                override fun onOverflowClicked(overflow: View, song: BaseSong, position: Int) {
                    if (playlist != null) {
                        openSongBottomSheet(playlist!!, song, position)
                    }
                }
            })
        }
    }

    private fun sharePlaylist(sharePayload: SharePayload?) {
        ShareManager.getInstance().share(this, sharePayload)
    }

    /**
     * Returns true when the cover must be rebuilt. After at least three answers, only the prefix
     * up to lastSuccessIndex is compared. Otherwise the list counts as unchanged if it equals the
     * old list, or if it is a shorter prefix fully covered by the loaded indexes. Example: old
     * [A,B,C,D], new [A,B] and lastSuccessIndex 1 give 2 >= 2 and equal prefixes, so nothing
     * reloads. A longer new list always counts as changed.
     */
    private fun hasListChanged(newArray: ArrayList<Artist2>, oldArray: ArrayList<Artist2>?, lastSuccessIndex: Int): Boolean {
        if (oldArray == null) return true
        // An index outside either list makes areSubListsEqual return false, so a lastSuccessIndex
        // of -1 also counts as changed.
        if (loadedCount >= 3) {
            return !areSubListsEqual(newArray, oldArray, lastSuccessIndex)
        }

        val isEqual: Boolean = newArray.size <= oldArray.size && if (newArray.size == oldArray.size) {
            areSubListsEqual(newArray, oldArray, oldArray.size - 1)
        } else (lastSuccessIndex + 1) >= newArray.size && areSubListsEqual(newArray, oldArray, newArray.size - 1)

        return !isEqual
    }

    /**
     * Optionally asks for the permission right away. In every case it replaces the loading view
     * with the no-permission message, whose button asks again.
     */
    private fun showPermissionRequest(showRequest: Boolean) {
        if (showRequest) {
            requestStoragePermission(requiredPermissions)
        }

        loadingStarView.hideAnimated()
        infoView.showNoLibPermission(this, object : PermissionResultCallback {
            override fun requestPermissions(permissions: Array<String>) {
                requestStoragePermission(permissions)
            }
        }, true)
    }

    /**
     * Uses scheduleShow, whereas readIntentExtras shows the loading view immediately with showNow.
     */
    private fun showLoadingState() {
        loadingStarView.scheduleShow()
        infoView.hide()
    }

    /**
     * Reports result code 10 to the caller, then opens the song search for this playlist. Its
     * result comes back under request code 1200, which triggers a reload.
     */
    private fun openSearchSongs() {
        setResult(10)
        val intent = Intent(this, SearchSongPlaylistActivity::class.java).apply {
            playlist?.let {
                putExtra("param_playlist_db_id", it.dbId.toLong())
            }
        }
        startActivityForResult(intent, 1200)
    }

    /**
     * Sends the same page object that getAnalyticsPage returns.
     */
    private fun trackPageView() {
        AnalyticsMgr.sendEvent(PlaylistItem2())
    }

    private fun submitSongs(arrayList: ArrayList<BaseSong>) {
        playlistActivityAdapter.setSongs(arrayList)
    }

    /**
     * Rebuilds the action sheet on every call, dismissing any sheet already open. Queue actions
     * are disabled when there is no facade or the current song is a Spotify song; with no current
     * song they stay enabled.
     */
    private fun showOverflowMenu() {
        actionSheet?.dismiss()

        val isEmpty = playlist?.isEmpty
        val isSpotifyAvailable = facade?.let {
            val currentSong = it.currentSong
            currentSong == null || !currentSong.isSpotify()
        } ?: false

        val actions = ArrayList<DefaultAction>()

        // Each playlist type gets its own set of actions. Types not listed here get an empty
        // sheet.
        when (playlistType) {
            Playlist.Type.USER -> {
                actions.add(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.add(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.add(DefaultAction.RENAME_PLAYLIST)
                actions.add(DefaultAction.EDIT_SONGS)
                actions.add(DefaultAction.DELETE)
                actions.add(DefaultAction.CLEAR_PLAYLIST)
            }
            Playlist.Type.LAST_LISTENED, Playlist.Type.SEARCH_HISTORY, Playlist.Type.TEMPORARY -> {
                actions.add(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.add(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.add(DefaultAction.CLEAR_PLAYLIST)
            }
            Playlist.Type.FAVORITE -> {
                actions.add(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.add(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.add(DefaultAction.EDIT_SONGS)
                actions.add(DefaultAction.CLEAR_PLAYLIST)
            }
            Playlist.Type.ONLINE -> {
                actions.add(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                actions.add(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                actions.add(DefaultAction.SHARE)
            }
            else -> {
                // Noop
            }
        }

        // Actions that need songs are hidden for empty playlists
        if (isEmpty == true) {
            actions.remove(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
            actions.remove(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
            actions.remove(DefaultAction.EDIT_SONGS)
            actions.remove(DefaultAction.CLEAR_PLAYLIST)
        }

        actionSheet = ActionSheetDialog.Builder()
            .apply {
                actions.forEach {
                    addAction(it)
                }
                setListener(object : ActionSheetDialog.Listener {
                    override fun onDismiss() {
                        actionSheet = null
                    }

                    // Only the actions added above can arrive here; any other action raises an
                    // exception.
                    override fun onActionClicked(item: DefaultAction) {
                        when (item) {
                            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> addToQueueNext(playlist)
                            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> addToQueueEnd(playlist)
                            DefaultAction.RENAME_PLAYLIST -> openRenameDialog()
                            DefaultAction.EDIT_SONGS -> enterEditMode()
                            DefaultAction.CLEAR_PLAYLIST -> confirmClearPlaylist()
                            DefaultAction.DELETE -> showDeleteDialog()
                            DefaultAction.SHARE -> sharePlaylist(playlist)
                            else -> throw RuntimeException("This option (${item.name}) should not be here")
                        }
                    }
                })
            }.build(this)

        actionSheet?.setActionEnabled(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, isSpotifyAvailable)
        actionSheet?.setActionEnabled(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE, isSpotifyAvailable)
        actionSheet?.show(findViewById<View>(R.id.action_overflow))
    }

    /**
     * Animates between two ARGB colors over 600 ms, handing each interpolated value to the
     * listener.
     */
    private fun animateColor(fromColor: Int?, toColor: Int?, updateListener: ValueAnimator.AnimatorUpdateListener) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        animator.addUpdateListener(updateListener)
        animator.duration = 600L
        animator.start()
    }

    /**
     * User playlists show a fixed-size placeholder cover with the title placed to its left in a
     * horizontal chain. They use the palette default as their base color.
     */
    private fun setupUserPlaylistCover() {
        val resources = resources
        playlistImageView.loadDefaultImage(imageLoader, R.drawable.thumb_playlists_placeholder_empty)
        playlistImageView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.playlist_image_view_user_height)
        playlistImageView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.playlist_image_view_user_width)
        playlistImageView.setFixedCardBackgroundColorTo(resources.getColor(R.color.white_alpha12))
        defaultColor = CompoundColorPalette.defaultColorValue
        playlistTitle.visibility = View.VISIBLE
        val constraintSetTmp = ConstraintSet()
        constraintSetTmp.clone(scrollableToolbarContentLayout)
        constraintSetTmp.connect(R.id.playlist_title, ConstraintSet.TOP, R.id.playlist_image, ConstraintSet.TOP, 0)
        constraintSetTmp.connect(R.id.playlist_title, ConstraintSet.BOTTOM, R.id.playlist_image, ConstraintSet.BOTTOM, 0)
        constraintSetTmp.connect(R.id.playlist_title, ConstraintSet.RIGHT, R.id.playlist_image, ConstraintSet.LEFT)
        constraintSetTmp.connect(R.id.playlist_image, ConstraintSet.LEFT, R.id.playlist_title, ConstraintSet.RIGHT)
        constraintSetTmp.addToHorizontalChain(R.id.playlist_title, ConstraintSet.PARENT_ID, R.id.playlist_image)
        constraintSetTmp.applyTo(scrollableToolbarContentLayout)
    }

    /**
     * Removes songs from the highest index down, so earlier removals do not shift later ones: a
     * selection of [1, 3] removes 3 and then 1. The changes stay in memory until exitEditMode
     * saves them.
     */
    private fun removeSelectedSongs(indexes: ArrayList<Int>) {
        val indexesCopy: MutableList<Int> = ArrayList<Int>(indexes)
        Collections.sort(indexesCopy, Collections.reverseOrder<Int>())
        for (selectedIndex in indexesCopy) {
            playlist?.removeSongAt(selectedIndex)
        }

        playlistActivityAdapter.removeItems(indexesCopy)
    }

    /**
     * Restores the normal toolbar and title, first copying the backup songs back when saveChanges
     * is false. The playlist and its songs are written synchronously in both cases, and the screen
     * is then redrawn through runPlaylistLoaded.
     */
    private fun exitEditMode(saveChanges: Boolean) {
        ActionBarHelper.setup(supportActionBar, this, true)?.apply {
            setHomeAsUpIndicator(R.drawable.voltar_white)
            setDisplayShowTitleEnabled(false)
        }

        setSupportTitle("")

        setToolbarTitle(playlist?.title)

        if (!saveChanges) {
            playlist?.replaceSongs(backupPlaylist.songs)
        }
        editMode = false
        playlistActivityAdapter.setSelectionMode(false)
        dragAndDropHelper?.setDragEnabled(false)
        playlist?.let {
            PlaylistRepository.savePlaylist(it).execute()
            PlaylistRepository.replaceSongs(it.dbId.toLong(), it.songs).execute()
            runPlaylistLoaded(it)
        }
        invalidateOptionsMenu()
    }

    /**
     * Copies the current songs into backupPlaylist before any edit, enables selection and
     * dragging, and reports result code 10 to the caller.
     */
    private fun enterEditMode() {
        // Clearing the flag and the extra keeps a later onPlaylistLoaded from entering edit mode
        // again.
        openInEditMode = false
        intent?.removeExtra("extra_open_in_edit_mode")

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_acoes_fechar_branco)

        setSupportTitle(getString(R.string.edit_songs))

        editMode = true
        playlistActivityAdapter.setSelectionMode(true)
        dragAndDropHelper?.setDragEnabled(true)
        playlist?.let {
            backupPlaylist.replaceSongs(it.songs)
        }
        setResult(10)
        invalidateOptionsMenu()
    }

    override fun invalidateMenu() {
        invalidateOptionsMenu()
    }

    /**
     * True only when both lists contain index and their first index + 1 items are equal. A
     * negative or too-large index gives false.
     */
    private fun areSubListsEqual(array1: ArrayList<Artist2>?, array2: ArrayList<Artist2>?, index: Int): Boolean {
        return (array1 != null && array2 != null) && index in array1.indices && index in array2.indices && array1.subList(0, index + 1) == array2.subList(0, index + 1)
    }

    /**
     * Loads the stored playlist asynchronously. A failure, a null result or a missing playlist
     * closes the screen, and a result arriving after the activity started finishing is dropped.
     */
    private fun loadLocalPlaylist() {
        PlaylistRepository.loadPlaylist(playlistId!!).executeAsync { playlistResult ->
            if (isFinishing) {
                return@executeAsync
            }

            when (playlistResult) {
                is AsyncQuery.Result.Failure, null -> finish()
                is AsyncQuery.Result.Success -> {
                    val playlist = playlistResult.value
                    if (playlist == null) {
                        finish()
                    } else {
                        onPlaylistLoaded(playlist)
                    }
                }
            }
        }
    }

    /**
     * Counts the songs for which isLocal is true, and returns 0 for null. onPlaylistLoaded uses
     * the count to decide on the permission prompt, and runPlaylistLoaded compares it with the
     * song count.
     */
    private fun countDownloadedSongs(playlist: Playlist?): Int {
        var count = 0
        if (playlist == null) {
            return count
        }
        for (song in playlist.songs) {
            if (song.isLocal())
                count++
        }
        return count
    }

    /**
     * Keeps, in order, only the songs for which isLetras is true. It is used whenever the media
     * permission is missing.
     */
    private fun filterLocalSongs(playlist: Playlist?): ArrayList<BaseSong> {
        val list = ArrayList<BaseSong>()
        if (playlist != null) {
            for (baseSong in playlist.songs) {
                if (baseSong.isLetras()) {
                    list.add(baseSong)
                }
            }
        }
        return list
    }

    /**
     * Reads the launch extras, decides whether the screen is ONLINE, and applies the initial title
     * and color before anything loads. It must run after bindViews because it uses the views and
     * adapters bound there.
     */
    private fun readIntentExtras() {
        val intentColor: Int?
        val title: String?
        val extras = intent.extras
        if (extras != null) {
            this.automaticGenre = extras.getString("extra_playlist_automatic_genre", null)
            this.playlistId = extras.getLong("extra_playlist_id", -1L)
            this.remotePlaylistId = extras.getInt("extra_playlist_remote_id", -1)
            this.imageUrl = extras.getString("extra_image_url")
            title = extras.getString("extra_playlist_title")
            // Any non-empty genre marks the playlist as an automatic-genre playlist.
            if (this.automaticGenre != null && this.automaticGenre!!.length > 0) {
                this.isAutomaticGenre = true
            }
            // A remote id or an automatic genre both make the playlist ONLINE. Otherwise the type
            // stays USER until the stored playlist reports its own type.
            if (this.remotePlaylistId != -1 || this.isAutomaticGenre) {
                playlistType = Playlist.Type.ONLINE
            }
            intentColor = if (extras.containsKey("extra_playlist_color")) extras.getInt("extra_playlist_color") else null
            if (extras.containsKey("extra_playlist_source")) {
                lyricsSourceAction = extras.getSerializable("extra_playlist_source") as AnalyticsMgrCommon.LyricsSourceAction?
            }
            isNewPlaylist = extras.getBoolean("extra_new_playlist", false)
            isCurated = extras.getBoolean("extra_playlist_curated", false)
            openInEditMode = extras.getBoolean("extra_open_in_edit_mode", false)
        } else {
            title = ""
            intentColor = null
        }

        // Without a color extra, the dimmed default list color is used; otherwise the palette
        // entry for the given color.
        val initialColor = if (intentColor == null) {
            CompoundColorPalette.dimmed(ContextColors.colorFor(this, R.color.playlist_list_default))
        } else {
            CompoundColorPalette.get(intentColor)
        }

        setToolbarTitle(title)
        // Applied without animation because nothing is on screen yet.
        applyPlaylistColor(initialColor, false)

        loadingStarView.showNow()
        infoView.hide()
    }

    /**
     * Classifies the playlist by its songs' isLocal flags. Both kinds give MIXED, only non-local
     * songs give LETRAS, and anything else gives LIBRARY, including an empty playlist.
     */
    private fun trackSourceEvent(playlist: Playlist) {
        var hasRemote = false
        var hasLocal = false

        for (i in playlist.songs.indices) {
            if (playlist.songs[i].isLocal())
                hasLocal = true
            else
                hasRemote = true
        }

        if (hasRemote && hasLocal) {
            AnalyticsMgr.trackLyricsFromPlaylistSource(AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType.LYRICS_FROM_PLAYLIST_USER_SOURCE_MIXED)
        } else if (hasRemote) {
            AnalyticsMgr.trackLyricsFromPlaylistSource(AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType.LYRICS_FROM_PLAYLIST_USER_SOURCE_LETRAS)
        } else {
            AnalyticsMgr.trackLyricsFromPlaylistSource(AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType.LYRICS_FROM_PLAYLIST_USER_SOURCE_LIBRARY)
        }
    }

    private fun hasStoragePermission(): Boolean {
        return PermissionHelper.hasPermissions(this, requiredPermissions)
    }

    /**
     * Binds the views and wires the list as one RecyclerView made of the listen buttons, the
     * songs, a 16dp spacer, the bottom banner and the mini-player spacing. It also sets up the
     * collapsing toolbar and drag support.
     */
    private fun bindViews() {
        defaultColor = ContextColors.colorFor(this, R.color.playlist_list_default)

        appBar = findViewById(R.id.toolbar)
        scrollableToolbar = findViewById(R.id.scrollable_toolbar)
        scrollableToolbarContentLayout = findViewById(R.id.scrollable_toolbar_content_layout)
        playlistImageView = findViewById(R.id.playlist_image)
        emptyView = findViewById(R.id.empty_playlist_imageView)
        recyclerView = findViewById(R.id.recyclerview)
        loadingStarView = findViewById(R.id.loading_view)
        infoView = findViewById(R.id.info_view)
        imageBackground = findViewById(R.id.image_bg)
        playlistTitle = findViewById(R.id.playlist_user_title)

        setSupportActionBar(appBar)
        ActionBarHelper.setup(supportActionBar, this, true)?.setDisplayHomeAsUpEnabled(true)
        playlistImageView.setColorListener(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        setupComponents()

        val children = listOf<RecyclerView.Adapter<*>>(
            listenButtonsAdapter,
            playlistActivityAdapter,
            SpacerAdapter(resources.getDimensionPixelSize(R.dimen.margin_16)),
            bannerBottomAdapter,
            SpacerAdapter(resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height))
        )
        recyclerView.adapter = ChildAdapterRegistry(children)

        scrollableToolbar.setDependentRecyclerView(recyclerView)
        // Above 90% collapse the app bar shows the title. For online playlists the title comes
        // from the adapter header, otherwise from the title view.
        scrollableToolbar.setChildAnimator(scrollableToolbarContentLayout, object : ScrollableToolbar.ScrollableToolbarAnimator {
            override fun animate(v: View, fraction: Float) {
                if (fraction > 0.9) {
                    val title = if (playlistType == Playlist.Type.ONLINE) playlistActivityAdapter.playlistTitle else playlistTitle.text.toString()
                    appBar.title = title
                } else {
                    appBar.title = ""
                }
            }
        })

        dragAndDropHelper = DragAndDropCallback(object : DragAndDropCallback.Callback {
            private var draggedBackground: Drawable? = null

            override fun onSelectedChanged(actionState: Int) {
            }

            // Example: moving from adapter position 5 to 3 means song indexes 3 to 1. The loop
            // swaps 3 with 2, then 2 with 1, keeping the adapter and the playlist in step one
            // neighbor at a time.
            override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
                // Adapter positions are shifted by 2 relative to the playlist songs
                val from = fromPosition - 2
                val to = toPosition - 2
                if (from < to) {
                    var i = from
                    while (i < to) {
                        playlistActivityAdapter.moveItem(i, i + 1)
                        playlist?.swapSongs(i, i + 1)
                        i++
                    }
                } else {
                    for (i in from downTo to + 1) {
                        playlistActivityAdapter.moveItem(i, i - 1)
                        playlist?.swapSongs(i, i - 1)
                    }
                }
                return true
            }

            // The original background is kept so onDragEnded can restore it.
            override fun onDragStarted(item: RecyclerView.ViewHolder) {
                draggedBackground = item.itemView.background
                item.itemView.setBackgroundResource(R.color.playlist_dragging_bg_color)
            }

            override fun canDrag(item: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onDragEnded(item: RecyclerView.ViewHolder) {
                if (draggedBackground != null) {
                    item.itemView.background = draggedBackground
                }
            }
        }).apply {
            // Only song rows can be dragged.
            addDraggableType(PlaylistAdapter2.SongItem::class.java)
        }
        // Dragging starts disabled and is turned on only by enterEditMode.
        dragAndDropHelper?.setDragEnabled(false)
        dragAndDropHelper?.setScrollThreshold(resources.getDimension(R.dimen.drag_and_drop_scroll_threshold).toInt())
        itemTouchHelper = DragTouchHelper(dragAndDropHelper).apply {
            attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Starts a load unless one has already completed. The state is not changed here, so it stays
     * NOT_LOADED until a result, an error or the new-playlist path sets it.
     */
    private fun loadPlaylistIfNeeded() {
        synchronized(lock) {
            if (loadingState == LoadingState.LOADED) {
                return
            }

            showLoadingState()

            if (playlistType == Playlist.Type.ONLINE) {
                loadRemotePlaylist()
            } else {
                loadLocalPlaylist()
            }
        }
    }

    /**
     * Cancels any pending request, then requests either the automatic-genre playlist or the one
     * with remotePlaylistId. On success it goes straight to runPlaylistLoaded, skipping the
     * timestamp update, permission check and edit-mode handling done by onPlaylistLoaded.
     */
    private fun loadRemotePlaylist() {
        lifecycleScope.launch {
            val automaticGenre = this@PlaylistActivity.isAutomaticGenre
            val genre = this@PlaylistActivity.automaticGenre

            remoteCall?.cancel()
            val api = LocalizedApi.instance(this@PlaylistActivity)
            val call = if (!automaticGenre) api.getPlaylist(remotePlaylistId.toString()) else api.getAutomaticGenrePlaylist(genre!!)
            remoteCall = call
            remoteCall!!.enqueue(object : ResponseCallback<com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist>() {
                override fun onSuccess(response: com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist) {
                    val loadedPlaylist = Playlist(response)
                    playlist = loadedPlaylist
                    invalidateMenu()
                    runPlaylistLoaded(loadedPlaylist)
                }

                override fun onError(error: RetrofitError, statusCode: Int) {
                    onLoadError(error)
                }
            })
        }
    }

    /**
     * A missing or empty playlist only shows a message. Otherwise the playlist is enqueued through
     * the facade and a confirmation is shown.
     */
    private fun addToQueueEnd(playlist: Playlist?) {
        if (playlist == null || playlist.songs.size == 0) {
            Snackbar2.Toaster.from(this@PlaylistActivity).show(getString(R.string.playlist_empty))
        } else {
            facade?.enqueuePlaylist(playlist, false)
            Snackbar2.Toaster.from(this@PlaylistActivity).show(getString(R.string.playlist_added_to_the_queue))
        }
    }

    /**
     * Performs the same checks as addToQueueEnd, but hands the playlist to playPlaylistNext.
     */
    private fun addToQueueNext(playlist: Playlist?) {
        if (playlist == null || playlist.songs.size == 0) {
            Snackbar2.Toaster.from(this@PlaylistActivity).show(getString(R.string.playlist_empty))
        } else {
            facade?.playPlaylistNext(playlist, false)
            Snackbar2.Toaster.from(this@PlaylistActivity).show(getString(R.string.playlist_added_to_the_queue))
        }
    }

    override fun getAnalyticsPage(): AnalyticsPage = PlaylistItem2()

    /**
     * Updates the playlist's timestamp synchronously, stores the playlist and its type, then picks
     * one outcome. A new playlist opens the song search and leaves the state NOT_LOADED. A
     * non-empty playlist with local songs and no permission shows the permission prompt. Anything
     * else is rendered.
     */
    private fun onPlaylistLoaded(playlist: Playlist) {
        PlaylistRepository.updatePlaylistTimestamp(playlist.dbId.toLong(), System.currentTimeMillis()).execute()

        this.playlist = playlist
        invalidateOptionsMenu()
        playlistType = playlist.type

        when {
            isNewPlaylist -> synchronized(lock) {
                loadingStarView.hideAnimated()
                loadingState = LoadingState.NOT_LOADED

                isNewPlaylist = false
                openSearchSongs()
            }
            // Setting LOADED here stops onPlayerServiceAvailable from restarting the load; the
            // grant callback reloads instead.
            !playlist.isEmpty && countDownloadedSongs(playlist) != 0 && !hasStoragePermission() -> synchronized(lock) {
                loadingStarView.hideAnimated()
                loadingState = LoadingState.LOADED
                showPermissionRequest(true)
            }
            else -> {
                runPlaylistLoaded(playlist)
            }
        }

        // Runs after any of the three outcomes above.
        if (openInEditMode) { enterEditMode() }
    }

    /**
     * Resets the state to NOT_LOADED so the retry button can load again. A cancelled request shows
     * nothing.
     */
    private fun onLoadError(error: RetrofitError) = synchronized(lock) {
        loadingStarView.hideAnimated()
        loadingState = LoadingState.NOT_LOADED

        val retryListener = object : InfoView.RetryListener {
            override fun onRetry() = loadPlaylistIfNeeded()
        }

        when (error) {
            RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retryListener, true)
            RetrofitError.SERVER_ERROR -> infoView.showServerError(retryListener, true)
            RetrofitError.CANCELED -> {} // Does nothing
            else -> infoView.showGenericApiError(retryListener, true)
        }
    }

    private fun openRemoveAdsPurchase(context: Context) {
        val intent = SubscriptionNavigator.getInstance(context)
            .createSubscriptionIntent(context, LetrasInAppPurchaseSource.PlaylistBottomBannerRemoveAdsButton())
        startActivity(intent)
    }

    /**
     * On confirmation the list empties at once. The stored songs are deleted in the background,
     * and the screen is redrawn when that finishes.
     */
    private fun confirmClearPlaylist() {
        val finalDialog: YesNoDialogFragment = YesNoDialogFragment.newInstance(
                getString(R.string.clear_playlist_title),
                getString(R.string.confirm_clear_playlist),
                getString(R.string.confirm_button_clear_playlist),
                getString(R.string.cancel),
                false)

        finalDialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                playlistActivityAdapter.setSongs(ArrayList<BaseSong>())
                playlist?.let { clearedPlaylist ->
                    clearedPlaylist.clearSongs()
                    SongLibrarySync.deleteSongs(clearedPlaylist.dbId.toLong()).executeAsync {
                        runPlaylistLoaded(clearedPlaylist)
                    }
                }
            }
            override fun onNoClick() {}
            override fun onCancel() {}
        })
        finalDialog.show(this)
    }

    private fun openRenameDialog() {
        playlist?.let {
            RenamePlaylistDialogFragment.newInstance(it.dbId.toLong(), it.title).run {
                setRenameListener(PlaylistRenameListener(it, this@PlaylistActivity))
                show(this@PlaylistActivity)
            }
        }
    }

    /**
     * Remembers the song and its index for the result, which returns under request code 1000.
     */
    private fun openSongBottomSheet(playlist: Playlist, song: BaseSong, index: Int) {
        lastSong = song
        selectedSongIndex = index
        PlaylistSongBottomActionSheetActivity.startForResult(this, playlist, song, index, 1000)
    }

    /**
     * On confirmation the playlist is deleted synchronously, result code 10 is reported and the
     * screen closes.
     */
    private fun showDeleteDialog() {
        val dialog = YesNoDialogFragment.newInstance(
                getString(R.string.delete_playlist_title),
                getString(R.string.confirm_delete_playlist),
                getString(R.string.delete),
                getString(R.string.cancel), false)

        dialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                playlist?.let { PlaylistRepository.deletePlaylist(it).execute() }
                setResult(10)
                dialog.dismiss()
                finish()
            }

            override fun onNoClick() {}
            override fun onCancel() {}
        })
        dialog.show(this)
    }

    /**
     * Starts the player on the whole playlist with lyrics open. The source is NoneSource when
     * shuffle is enabled and null otherwise.
     */
    private fun playShuffled(shuffleMode: ShuffleMode) {
        val source = if (shuffleMode.isEnabled) PlayerLoader.PlaybackSource.NoneSource else null

        playlist?.let { playlist ->
            PlayerStarter.start(this,
                    PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                            .setSource(source)
                            .setOpenLyricsActivity(true)
                            .setAutoPlay(true)
                            .setShuffleMode(shuffleMode)
                            .setPersist(true)
                            .setSourceAction(lyricsSourceAction)
                            .build(this))
        }
    }

    /**
     * Request code 1000 is the song action sheet, handled with 1001 as its follow-up request code.
     * 1001 passes the remembered song on. 1200 is the song search, which reloads the playlist on
     * OK or cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> {
                AddSongsResultHandler().handleResult(this,
                        resultCode, data,
                        playlist,
                        lastSong,
                        selectedSongIndex,
                        lyricsSourceAction,
                        1001,
                        object : AddSongsResultHandler.Callback {
                    override fun onSongRemoved(playlist: Playlist, song: BaseSong, songIndex: Int) {
                        setResult(10)
                        val removedIndexes = ArrayList<Int>(1)
                        removedIndexes.add(songIndex)
                        playlistActivityAdapter.removeItems(removedIndexes)
                    }

                    override fun getActionSource(): PlaylistActionSource {
                        return this@PlaylistActivity
                    }
                })
            }
            1001 -> {
                val song = lastSong
                AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(this, resultCode, data, song,
                    object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                        override val songs: List<BaseSong>? = listOfNotNull(song)
                    })
            }
            1200 -> if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                isNewPlaylist = false
                reloadPlaylist()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * In edit mode, back discards the edits instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (editMode) {
            exitEditMode(false)
            return
        }

        supportFinishAfterTransition()
        super.onBackPressed()
    }

    /**
     * Captures the permission state first so onPlayerServiceAvailable can detect a grant. Views
     * are bound before the extras are read, and the cover style is chosen from the type the extras
     * produced. Loading itself waits for the player service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hadStoragePermission = hasStoragePermission()

        setContentView(R.layout.activity_playlist)
        bindViews()
        readIntentExtras()

        if (playlistType == Playlist.Type.USER) {
            setupUserPlaylistCover()
        } else {
            playlistImageView.setInitialColor(resources.getColor(R.color.playlist_default_bg_color))
        }

        setUpMiniPlayer()

        setSupportTitle("")
    }

    /**
     * User and favorite playlists get the editing groups. The edit group is visible only with a
     * selection in edit mode, the confirm group only in edit mode, and the user group only outside
     * it. The menu is kept for onSelectionChanged.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_white_overflow, menu)

        if (playlistType == Playlist.Type.USER || playlistType == Playlist.Type.FAVORITE) {
            inflater.inflate(R.menu.menu_playlist_editable, menu)
            val isVisible = if (editMode) playlistActivityAdapter.selectedCount() > 0 else false
            menu.setGroupVisible(R.id.menu_edit, isVisible)
            menu.setGroupVisible(R.id.menu_edit_confirm, editMode)
            menu.setGroupVisible(R.id.menu_user, !editMode)
        }
        menu.setGroupVisible(R.id.menu_overflow, !editMode)

        this.menu = menu
        return true
    }

    /**
     * Every handled item still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit_songs -> enterEditMode()
            R.id.confirm -> exitEditMode(true)
            R.id.delete_songs -> removeSelectedSongs(playlistActivityAdapter.selectedIndexes)
            android.R.id.home -> onBackPressed()
            R.id.action_overflow -> showOverflowMenu()
            R.id.add_songs -> openSearchSongs()
            R.id.add_to_queue_playlist -> addToQueueEnd(playlist)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first connection loads the playlist. Later connections reload it when the permission was
     * just granted, or always for the last-listened list while the permission is held.
     */
    override fun onPlayerServiceAvailable(playerService: PlayerService) {
        super.onPlayerServiceAvailable(playerService)

        val hasStoragePermission = hasStoragePermission()
        val hadStoragePermission = hadStoragePermission

        this.hadStoragePermission = hasStoragePermission

        if (loadingState != LoadingState.LOADED) {
            loadPlaylistIfNeeded()
        } else if (hasStoragePermission && (!hadStoragePermission ||
                        playlist?.type == Playlist.Type.LAST_LISTENED)) {
            reloadPlaylist()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val hasPlaylist = playlist != null
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = hasPlaylist
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Page views are tracked here only for a loaded screen; runPlaylistLoaded tracks the first
     * one.
     */
    override fun onResume() {
        super.onResume()
        scrollableToolbar.refreshLayout()
        if (loadingState == LoadingState.LOADED) {
            trackPageView()
        }
    }

    /**
     * Does nothing without the player service. Otherwise it starts the player on the playlist from
     * the given song with lyrics open, and for online playlists records the use case for the
     * rating prompt. onSongSelected calls it from an IO coroutine.
     */
    internal fun openLyrics(song: BaseSong, autoPlay: Boolean) {
        if (isPlayerServiceAvailable) {
            StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

            playlist?.let { playlist ->
                PlayerStarter.start(this,
                        PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                                .setSource(PlayerLoader.PlaybackSource.SongSource(song))
                                .setOpenLyricsActivity(true)
                                .setAutoPlay(autoPlay)
                                .setPersist(true)
                                .setSourceAction(lyricsSourceAction)
                                .build(this))
            }

            if (playlistType == Playlist.Type.ONLINE) {
                RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.OPENED_LETRAS_SONG_FROM_LETRAS_PLAYLIST)
            }

            AutoPlayAcceptanceManager.beginAcceptance(autoPlay, AnalyticsMgrCommon.DirectLyricsSourceAction.PLAYLIST)
        }
    }

    /**
     * Shared end point of every successful load, playlist clear and edit-mode exit. It tracks a
     * page view on the calling thread, then on the UI thread under lock marks the screen LOADED
     * and renders the cover, color, songs and title.
     */
    fun runPlaylistLoaded(playlist: Playlist) {
        trackPageView()
        runOnUiThread {
            synchronized(lock) {
                loadingStarView.hideAnimated()
                loadingState = LoadingState.LOADED
                invalidateMenu()

                // The info view is hidden only when the playlist has songs and not all of them are
                // local.
                if ((!playlist.isEmpty) && (countDownloadedSongs(playlist) != playlist.songCount)) {
                    infoView.hide()
                }

                if (playlistType == Playlist.Type.ONLINE) {
                    val hasHighlights = playlist.highlightImages != null && playlist.highlightImages.size > 0
                    val highlight = if (hasHighlights) (playlist.highlightImages[0] as PlaylistImage) else null
                    // A caller-given image wins and keeps the current override or default color.
                    // Otherwise the first highlight image or the playlist image is used, together
                    // with the playlist's own color. A null color leaves the colors unchanged.
                    val loadedColor = if (!imageUrl.isNullOrEmpty()) {
                        playlistImageView.loadCoverImage(this@PlaylistActivity, imageLoader, imageUrl)
                        if (overrideColor != null) overrideColor else defaultColor
                    } else {
                        // If not, load the playlist default image (Using the first highlight)
                        playlistImageView.loadCoverImage(this@PlaylistActivity, imageLoader, if (highlight != null) highlight.image else playlist.imageUrl)
                        playlist.color
                    }
                    if (loadedColor != null) {
                        applyPlaylistColor(CompoundColorPalette.get(loadedColor), true)
                    }
                } else {
                    loadCoverImages()
                }
                // Uses the same song selection as loadCoverImages.
                val songs: ArrayList<BaseSong>
                if (hasStoragePermission()) {
                    songs = playlist.songs
                } else {
                    songs = filterLocalSongs(playlist)
                }

                // An empty playlist shows the empty view and hides the list without updating the
                // adapter.
                if (playlist.isEmpty) {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    submitSongs(songs)
                }

                // Favorite and last-listened playlists use fixed titles instead of the stored
                // title.
                setToolbarTitle(when (playlistType) {
                    Playlist.Type.FAVORITE -> getString(R.string.favorite_songs)
                    Playlist.Type.LAST_LISTENED -> getString(R.string.last_listened_songs)
                    else -> playlist.title
                })
            }
        }
    }

    /**
     * Forces a fresh load by clearing LOADED under the lock.
     */
    private fun reloadPlaylist() = synchronized(lock) {
        loadingState = LoadingState.NOT_LOADED
        loadPlaylistIfNeeded()
    }

    private fun requestStoragePermission(permissions: Array<String>) {
        PermissionHelper.requestPermissions(this, permissions, permissionCallback)
    }

    /**
     * Online playlists are tracked as Letras; all others are classified by trackSourceEvent.
     */
    private fun trackSource(playlist: Playlist?) {
        if (playlist == null) {
            return
        }
        if (playlist.type == Playlist.Type.ONLINE) {
            AnalyticsMgr.trackLyricsFromPlaylistSource(AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType.LYRICS_FROM_PLAYLIST_LETRAS)
        } else {
            trackSourceEvent(playlist)
        }
    }

    /**
     * Cover colors reported by the image view apply only while no color override exists and the
     * playlist is not online.
     */
    override fun onColorChanged(compoundColor: CompoundColor) {
        if (overrideColor == null && playlistType != Playlist.Type.ONLINE) {
            applyPlaylistColor(compoundColor, true)
        }
    }

    /**
     * Stores the color as an override unless it equals defaultColor. It then sets it on the
     * playlist, passes it to setPlaylistPosition when the playlist has a dbId, and updates the
     * card, app bar, header background and status bar. It returns early when the color equals the
     * current override.
     */
    private fun applyPlaylistColor(compoundColor: CompoundColor, animate: Boolean) {
        val previousColor = overrideColor
        val playlistColor = compoundColor.color
        if (previousColor != null && playlistColor == previousColor) {
            return
        }

        // Example: with defaultColor D, applying D clears the override to null, while applying C
        // stores C.
        val overridingColor = if (playlistColor == defaultColor) null else playlistColor
        overrideColor = overridingColor

        playlist?.let {
            it.setColor(overridingColor)
            if (it.dbId != null) {
                PlaylistRepository.setPlaylistPosition(it.dbId.toLong(), it.color).execute()
            }
        }

        playlistImageView.setFixedCardBackgroundColorTo(compoundColor.lighter)
        if (!animate) {
            window.statusBarColor = compoundColor.color
            appBar.setBackgroundColor(compoundColor.color)
            imageBackground.setBackgroundColor(compoundColor.color)
            return
        }

        // The status bar animates from its current color, while the bars animate from the old
        // override, or from defaultColor when there was none.
        this.animateColor(window.statusBarColor, playlistColor) { valueAnimator -> window.statusBarColor = valueAnimator.animatedValue as Int }

        this.animateColor(previousColor ?: defaultColor, playlistColor) {
            appBar.setBackgroundColor(it.animatedValue as Int)
            imageBackground.setBackgroundColor(it.animatedValue as Int)
        }
    }

    /**
     * Online playlists show the title in the list header. Other playlists show it in the title
     * view and hide the header.
     */
    internal fun setToolbarTitle(title: String?) {
        if (playlistType == Playlist.Type.ONLINE) {
            playlistActivityAdapter.setHeader(true, title)
        } else {
            playlistTitle.text = title
            playlistActivityAdapter.setHeader(false, null)
        }
    }

    private fun setSupportTitle(title: String) {
        supportActionBar?.title = title
    }

    companion object {
        /**
         * The media permission is the only required permission.
         */
        private val requiredPermissions = arrayOf(PermissionHelper.mediaPermission)

        /**
         * Starts the screen for a result under the caller's request code.
         */
        fun launch(sourceActivity: Activity, playlistIntent: Intent, requestCode: Int) {
            sourceActivity.startActivityForResult(playlistIntent, requestCode)
        }
    }
}
