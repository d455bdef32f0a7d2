/*
 * Shows one album's page. It reads the album source and id from the launching intent and shows the
 * names and color passed in the extras right away. It then loads the full album, from the remote
 * API directly in onCreate or from the local library once the media service is available.
 * showAlbum is where both paths meet: it fills the song list adapter, resolves names and duration,
 * and starts cover loading, whose bitmap goes through Palette to tint the header background and
 * status bar. Song taps and the listen and shuffle buttons build a player load task, while the
 * overflow sheet queues, shares or adds the whole album to a playlist, with sheet results
 * returning through onActivityResult under request codes 1000, 1001 and 1002.
 */
package com.fennenex.player.letras.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.protobuf.album.Album
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.enums.LoadingState
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.AlbumConcatAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.ActionBarHelper
import unnamed.ActionSheetDialog
import unnamed.AlbumTab
import unnamed.AnalyticsPage
import unnamed.CompoundColorPalette
import unnamed.ContextColors
import coil.request.ImageRequest as ImageLoadRequest
import androidx.palette.graphics.Palette
import coil.target.Target
import unnamed.ImageUrlResizer
import unnamed.LocalAlbum
import unnamed.LocalLibrary
import unnamed.LocalSongDeleter
import androidx.core.app.NavUtils
import unnamed.PermissionHelper
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter
import unnamed.PlaylistActionSource
import unnamed.ProtoAlbumModel
import unnamed.ResponseCallback
import unnamed.SongActionResultHandler
import unnamed.StopwatchProvider
import unnamed.DurationFormatter
import unnamed.SubscriptionNavigator
import androidx.core.app.TaskStackBuilder
import unnamed.Snackbar2.Toaster

/**
 * Implements PlaylistActionSource so it can pass itself to the song action handler in
 * onSongPickedFromSheet.
 */
class AlbumActivity : LetrasBaseActivity(), PlaylistActionSource {
    /**
     * Set from the ek_from_artist_page extra and read only in playAlbum, where it adds an extra
     * analytics event for albums opened from an artist page.
     */
    @JvmField
    var fromArtistPage: Boolean = false

    /**
     * Read from the ek_source extra and passed on unchanged to the artist page intent, the player
     * load task and the song action handler, so later analytics keep the entry point.
     */
    @JvmField
    var lyricsSource: AnalyticsMgrCommon.LyricsSourceAction? = null

    /**
     * The album model.
     */
    @JvmField
    var album: Album2? = null

    /**
     * The album name to be displayed since the album model may be null.
     */
    @JvmField
    var albumName: String? = null

    /**
     * The artist name to be displayed since the album model may be null.
     */
    @JvmField
    var artistName: String? = null

    /**
     * The text that represents the album duration in the album cover.
     */
    @JvmField
    var durationText: String? = null

    /**
     * The album color to change the background color based on the album cover image.
     */
    @JvmField
    var albumColor: Int = 0

    /**
     * Holds a reference for the last selected song.
     */
    @JvmField
    var selectedSong: BaseSong? = null

    /**
     * Used to indicate the onscreen content.
     */
    @JvmField
    var loadingState: LoadingState? = LoadingState.NOT_LOADED

    /**
     * The album source (local or remote, does not matter the provider).
     */
    @JvmField
    var source: Media.Source? = null

    /**
     * The album source id, that in the case of remote is the api path and in the case of
     * local is the album library id.
     */
    @JvmField
    var sourceId: String? = null
    /**
     * Holds a reference for the action sheet bottom sheet dialog.
     */
    @JvmField
    var actionSheet: ActionSheetDialog? = null

    /**
     * Handles local song deletion. Its confirm and cancel callbacks are attached only in
     * setupActionQueue, at the end of onCreate.
     */
    private val actionQueue = LocalSongDeleter()
    /**
     * Registered as a field initializer so registration happens before the activity starts. Every
     * result code reaches the deleter, so a cancelled system confirmation is forwarded too.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        actionQueue.onDeleteActivityResult(result.resultCode)
    }

    /**
     * Its visibility also serves as the content flag: updateMenuVisibility shows the album actions
     * only while this list is VISIBLE.
     */
    lateinit var songsListView: RecyclerView
    lateinit var loadingView: LoadingView

    internal lateinit var infoView: InfoView
    /**
     * Created in setupSongsListView. It must exist before showAlbum calls setAlbum, which is why
     * onCreate sets up the list before it starts loading.
     */
    private lateinit var albumPageAdapter: AlbumConcatAdapter
    private lateinit var songsListLayoutManager: LinearLayoutManager

    private lateinit var toolbar: Toolbar

    /**
     * View behind the header whose background color applyAlbumColor sets or animates.
     */
    private lateinit var albumColorBackground: View
    private lateinit var cardImage: ImageView
    /**
     * Shown until a real cover fades in, then faded out and set to GONE in animateCoverIn.
     */
    private lateinit var cardPlaceholder: ImageView
    private lateinit var albumNameTextView: TextView
    private lateinit var artistNameTextView: TextView
    private lateinit var albumDurationTextView: TextView

    /**
     * Reports this screen as the album tab page to the base activity's analytics.
     */
    override fun getAnalyticsPage(): AnalyticsPage = AlbumTab()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        // Views are bound first because readBundleFields writes straight into the name text views
        // and may apply a color to the background view.
        bindViews()
        setupToolbar()

        // readIntentExtras has already called finish when the extras, source or id are missing, so
        // returning here skips the rest of setup.
        val bundle = readIntentExtras() ?: return

        readBundleFields(bundle)
        // The list and adapter must be ready before any album arrives, because showAlbum hands the
        // model to the adapter.
        setupSongsListView()
        setUpMiniPlayer()

        // Remote albums start loading at once. Local albums wait for onMediaServiceAvailable
        // instead.
        if (source == Media.Source.LETRAS) { // Loading the album from remote
            // sourceId is non-null and non-empty here because readIntentExtras returns null
            // otherwise.
            loadAlbumFromServer(sourceId!!)
        }

        setupActionQueue()
    }

    /**
     * Both menu resources are inflated into the same menu, giving the search item and the overflow
     * item that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_white, menu)
        menuInflater.inflate(R.menu.menu_white_overflow, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = super.onPrepareOptionsMenu(menu)

    override fun onMediaServiceAvailable() {
        super.onMediaServiceAvailable()

        val bundle = intent.extras
        if (bundle == null) {
            Log.w(LOG_TAG, "onMediaServiceAvailable: extras bundle is null")
            return
        }

        // The state check stops repeated service callbacks from reloading an album that is already
        // loading or shown. NOT_LOADED or null lets loading go ahead.
        if (source == Media.Source.LOCAL &&
            loadingState != LoadingState.LOADING &&
            loadingState != LoadingState.LOADED
        ) {
            loadLocalAlbum(sourceId!!)   // Loading the album from local
        }
    }

    /**
     * Loads an album from local library with the received id.
     */
    private fun loadLocalAlbum(albumId: String) {
        // The state is set before the permission check, so even an activity that finishes here is
        // marked LOADING and a later service callback will not try again.
        loadingState = LoadingState.LOADING

        // Without media permission, and also when the id matches no album below, the page simply
        // closes instead of showing an error view.
        if (!PermissionHelper.hasPermissions(this, arrayOf(PermissionHelper.mediaPermission))) {
            Log.w(
                LOG_TAG,
                "loadLocalAlbumById: the user has not given permission for PermissionHelper.mediaPermission"
            )
            finish()
        } else {
            val album = LocalLibrary.getAlbum(albumId)

            if (album == null) {
                Log.w(
                    LOG_TAG,
                    "loadLocalAlbumById: local album with id ($albumId) does not exists."
                )
                finish()
            } else {
                showAlbum(album)
            }
        }
    }

    /**
     * Every handled item returns true. Unknown ids fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onHomePressed(intent.extras)
            R.id.action_search -> openSearch()
            R.id.action_overflow -> showOverflowMenu()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * 1000 is the song sheet opened by showSongActionSheet, 1001 is the code handed to
     * SongActionResultHandler, and 1002 is the playlist sheet opened by openAddToPlaylistSheet. A
     * result arriving with no selected song or no album is dropped, and super always runs
     * afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> onSongPickedFromSheet(resultCode, data)
            1001 -> {
                selectedSong ?: return
                onAddSongToPlaylistResult(resultCode, data, selectedSong as BaseSong)
            }

            1002 -> {
                album ?: return
                onAddAlbumToPlaylistResult(resultCode, data, album!!)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Lookups must run after setContentView, since every id belongs to activity_album.
     */
    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        albumColorBackground = findViewById(R.id.album_color_background)
        albumNameTextView = findViewById(R.id.album_name)
        artistNameTextView = findViewById(R.id.album_artist_name)
        albumDurationTextView = findViewById(R.id.album_duration)
        cardImage = findViewById(R.id.album_image)
        cardPlaceholder = findViewById(R.id.album_image_placeholder)
        songsListView = findViewById(R.id.songs_list_view)
        loadingView = findViewById(R.id.loading_view)
        infoView = findViewById(R.id.info_view)
    }



    /**
     * Loads an album from remote server with the received id.
     */
    private fun loadAlbumFromServer(albumPath: String) {
        // Marks the load as in progress and swaps the list for the loading view. The retry
        // listener built in onAlbumLoadFailed re-enters here with the same path.
        loadingState = LoadingState.LOADING
        showLoadingState()

        val separator = "/"
        // The path must be an artist slug and an album slug separated by "/". For example,
        // "some-artist/some-album" splits into ["some-artist", "some-album"], and any segments
        // after the second are ignored.
        val mapArray = albumPath.split(separator).toTypedArray()
        val artistSlug = mapArray[0]
        val albumSlug = mapArray[1]

        // The API instance arrives asynchronously. Success goes to onAlbumReceived, and errors go
        // with the original path to onAlbumLoadFailed so a retry can repeat the request.
        LetrasApi.getInstanceAsync(this) { apiInstance ->
            apiInstance.getAlbum(artistSlug, albumSlug).enqueue(object :
                ResponseCallback<Album>() {
                override fun onSuccess(album: Album) {
                    onAlbumReceived(album)
                }

                override fun onError(error: RetrofitError, code: Int) {
                    onAlbumLoadFailed(albumPath, error)
                }
            })
        }
    }

    /**
     * Displays the contents on operation failures.
     *
     * @param error The error that occurred.
     */
    private fun onAlbumLoadFailed(albumPath: String, error: RetrofitError) {
        // The response can arrive after the activity has begun finishing, and then the views are
        // left alone.
        if (isFinishing) {
            return
        }

        // Resetting to NOT_LOADED lets a retry start a fresh load.
        loadingState = LoadingState.NOT_LOADED

        loadingView.hideAnimated()
        songsListView.visibility = View.GONE

        // Rebuilds the options menu now that the content is hidden.
        invalidateOptionsMenu()

        val retryListener = object : InfoView.RetryListener {
            override fun onRetry() {
                loadAlbumFromServer(albumPath)
            }
        }

        // Only NO_CONNECTION and SERVER_ERROR get their own views. Every other error shows the
        // generic one, and all three retry with the same path.
        when (error) {
            RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retryListener, true)
            RetrofitError.SERVER_ERROR -> infoView.showServerError(retryListener, true)
            else -> infoView.showGenericApiError(retryListener, true)
        }
    }

    /**
     * Receives the api response and displays the content.
     */
    private fun onAlbumReceived(album: Album?) {
        // Same finishing guard as the error path. A null body is ignored, so the state stays
        // LOADING.
        if (isFinishing) {
            return
        }
        if (album != null) {
            // The protobuf response is wrapped in ProtoAlbumModel so the remote album uses the
            // same Album2 path as local albums.
            showAlbum(ProtoAlbumModel(album))
        }
    }

    /**
     * Applies the data to the views and loads the album image.
     */
    private fun showAlbum(album: Album2) {
        // Shared by local and remote loading. this.album is assigned before resolveAlbumNames and
        // bindAlbumToViews because both read the field instead of the parameter.
        loadingState = LoadingState.LOADED
        showContent()
        this.album = album
        resolveAlbumNames()
        bindAlbumToViews(album)
        // An album with no songs still gets its header bound, but the info view then offers the
        // artist page instead.
        if (this.album == null || this.album!!.isEmpty()) {
            infoView.showAlbumWithoutLyrics(object : InfoView.ButtonClickListener {
                override fun onButtonClick() {
                    openArtistPage()
                }
            }, true)
        }
    }

    /**
     * Navigates to the artist page to find songs of that artist.
     */
    private fun openArtistPage() {
        // Uses the first artist, cast to Artist2, so it expects a loaded album with at least one
        // artist. The unknown-artist flag lets the artist page fill in a placeholder name.
        val artistActivityIntent = Intent(this, ArtistActivity::class.java)
        val artist = album!!.artists[0] as Artist2

        artistActivityIntent.putExtra("ek_artist_source", album!!.source)
        artistActivityIntent.putExtra("ek_artist_source_id", artist.id)
        artistActivityIntent.putExtra("ek_use_unknown_artist_name_if_needed", true)
        artistActivityIntent.putExtra("ek_source", lyricsSource)

        startActivity(artistActivityIntent)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // The helper can be null, so the two display calls are null-aware and are skipped in
            // that case.
            val helper = ActionBarHelper.setup(actionBar, this, true)
            helper?.setDisplayHomeAsUpEnabled(true)
            helper?.setDisplayShowTitleEnabled(false)
        }

        // The color will be changed when the album is loaded and the album color based on the album image is generated.
        val color = CompoundColorPalette.dimmed(
            ContextColors.getColor(this, R.color.system_gray_6)
        )
        // This dimmed gray stays in place until applyAlbumColor replaces it with the color passed
        // in the extras or taken from the cover.
        window.statusBarColor = color.color
    }

    /**
     * Reads the bundle object and displays the metadata before the full album is received from the server.
     */
    private fun readBundleFields(bundle: Bundle) {
        // Gets the album name and displays it
        if (bundle.containsKey("ek_album_name")) {
            albumName = bundle.getString("ek_album_name")
        } else if (bundle.getBoolean("ek_use_unknown_album_name_if_needed", false)) {
            albumName = getString(R.string.unknown_album)
        }
        // An explicit name extra wins over the unknown-name flag. If neither is present, albumName
        // stays null and the view is cleared until showAlbum fills it from the model.
        albumNameTextView.text = albumName

        // Gets the artist name and displays it
        if (bundle.containsKey("ek_album_artist_name")) {
            artistName = bundle.getString("ek_album_artist_name")
        } else if (bundle.getBoolean("ek_use_unknown_album_artist_name_if_needed", false)) {
            artistName = getString(R.string.unknown_artist)
        }
        // Same precedence as the album name, using the artist keys.
        artistNameTextView.text = artistName

        if (bundle.containsKey("ek_from_artist_page")) {
            fromArtistPage = bundle.getBoolean("ek_from_artist_page")
        }

        // A color passed by the launching screen is applied without animation, so the header
        // matches at once. A later cover color that is equal is then skipped by applyAlbumColor.
        val compoundColor = bundle.getParcelable<CompoundColor?>("ek_album_color")
        if (compoundColor != null) {
            applyAlbumColor(compoundColor, false)
        }

        if (bundle.containsKey("ek_source")) {
            // The serializable extra is cast straight to the analytics enum type. An absent key
            // leaves lyricsSource unchanged.
            lyricsSource = bundle.getSerializable("ek_source") as AnalyticsMgrCommon.LyricsSourceAction?
        }
    }

    private fun setupSongsListView() {
        songsListLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Fixed size tells the RecyclerView that adapter changes do not resize the list view
        // itself.
        songsListView.setHasFixedSize(true)
        songsListView.layoutManager = songsListLayoutManager
        // Built with no album. setAlbum supplies it once showAlbum runs.
        albumPageAdapter = AlbumConcatAdapter(this, null)
        albumPageAdapter.albumListener = (object : AlbumConcatAdapter.AlbumListener {
            override fun onBannerRemoveAdsClick() {
                openRemoveAds()
            }

            override fun onSongLongClick(song: BaseSong, position: Int) {
                showSongActionSheet(song)
            }

            // A song tap plays the album starting at that song with shuffle PREFERABLY_DISABLED.
            // The two buttons below play from no particular song, with shuffle forced off or on.
            override fun onSongClick(song: BaseSong, position: Int) {
                AnalyticsMgr.trackLyricsFromAlbum(AnalyticsMgrCommon.LyricsFromAlbumEventType.LYRICS_FROM_ALBUM_SONG)
                // playAlbum suspends while reading a setting, so it runs in lifecycleScope on the
                // main thread and is cancelled when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    playAlbum(song, ShuffleMode.PREFERABLY_DISABLED)
                }
            }

            // Long click and the overflow button both open the same song action sheet.
            override fun onSongOverflowClick(song: BaseSong, position: Int) = showSongActionSheet(song)

            override fun onFirstAction() {
                AnalyticsMgr.trackLyricsFromAlbum(AnalyticsMgrCommon.LyricsFromAlbumEventType.LYRICS_FROM_ALBUM_LISTEN_BUTTON)
                lifecycleScope.launch(Dispatchers.Main) {
                    playAlbum(null, ShuffleMode.FORCIBLY_DISABLED)
                }
            }

            override fun onSecondAction() {
                AnalyticsMgr.trackLyricsFromAlbum(AnalyticsMgrCommon.LyricsFromAlbumEventType.LYRICS_FROM_ALBUM_SHUFFLE_BUTTON)
                lifecycleScope.launch(Dispatchers.Main) {
                    playAlbum(null, ShuffleMode.FORCIBLY_ENABLED)
                }
            }

        })

        songsListView.adapter = albumPageAdapter
    }

    private fun onHomePressed(bundle: Bundle?) {
        // if no bundle, let the superclass handle
        if (bundle == null) {
            // With no extras there is no redirector flag to check, so only the default back
            // handling runs.
            super.onBackPressed()
            return
        }
        // When the page was reached through the app redirector, the artist page of the first album
        // artist is opened as the logical parent before this page closes. This reads the loaded
        // album.
        if (bundle.getBoolean("bk_is_from_app_redirector", false)) {
            val tmpIntent = Intent(this@AlbumActivity, ArtistActivity::class.java)
            tmpIntent.putExtra("ek_artist_source", Media.Source.LETRAS)
            tmpIntent.putExtra("ek_artist_source_id", album!!.artists.firstOrNull()?.artistId)
            tmpIntent.putExtra("bk_is_from_app_redirector", true)
            tmpIntent.putExtra("ek_source", lyricsSource)
            // If the artist page belongs to another task, a new back stack is built for it.
            // Otherwise an existing artist page is brought forward with CLEAR_TOP.
            if (NavUtils.shouldUpRecreateTask(this, tmpIntent)) {
                TaskStackBuilder.create(this)
                    .addNextIntent(tmpIntent)
                    .startActivities()
            } else {
                tmpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(tmpIntent)
            }
        }
        // Runs after the redirector branch as well, so this page always closes once the bundle is
        // present.
        super.onBackPressed()
    }

    /**
     * Updates the visibility of the action sheet options according to the current content.
     */
    internal fun updateMenuVisibility() {
        val isSongsVisible = songsListView.visibility == View.VISIBLE
        val facade = this.facade

        val currentMedia: Media? = facade?.currentSong
        // True unless the player's current media is a Spotify item. With no current song it is
        // true, so the queue actions show whenever the list is visible.
        val isNotTheCurrentSong = !(currentMedia != null && currentMedia.isSpotify())

        // Each call is null-aware, so nothing changes while no sheet is open.
        actionSheet?.setActionVisible(DefaultAction.SHARE, isSongsVisible)
        actionSheet?.setActionVisible(DefaultAction.NAVIGATE_TO_THE_ARTIST, isSongsVisible)

        actionSheet?.setActionVisible(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, isSongsVisible && isNotTheCurrentSong)

        actionSheet?.setActionVisible(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE, isSongsVisible && isNotTheCurrentSong)

        actionSheet?.setActionVisible(DefaultAction.ADD_TO_A_PLAYLIST, isSongsVisible)
    }

    /**
     * Shows the loading view and hides the content.
     */
    private fun showLoadingState() {
        infoView.hide()
        // Shows the loading view through scheduleShow, while the list is made INVISIBLE rather
        // than GONE so it keeps its layout.
        loadingView.scheduleShow()
        songsListView.visibility = View.INVISIBLE
    }

    private fun showContent() {
        // Rebuilds the options menu now that content is shown.
        invalidateOptionsMenu()

        infoView.hide()
        loadingView.hideAnimated()
        songsListView.visibility = View.VISIBLE
    }

    /**
     * Displays the album data on the views.
     */
    protected fun bindAlbumToViews(album: Album2) {
        // The names come from the fields filled by resolveAlbumNames, not from the model.
        albumNameTextView.text = albumName
        artistNameTextView.text = artistName

        albumPageAdapter.setAlbum(album)

        // The duration is divided by 1000 before formatting, so the model value is treated as
        // milliseconds: 185000 becomes 185 whole seconds. A zero or negative duration hides the
        // label but keeps its space with INVISIBLE.
        if (this.album!!.duration > 0) {
            durationText = DurationFormatter().formatDuration((this.album!!.duration / 1000).toInt())
            albumDurationTextView.text = durationText
            albumDurationTextView.visibility = View.VISIBLE
        } else {
            albumDurationTextView.visibility = View.INVISIBLE
        }

        // Cover loading starts only after the adapter and text are bound.
        loadAlbumImage(this.album!!)
    }

    private fun resolveAlbumNames() {
        // Both names are overwritten from the model, replacing any values read from the intent
        // extras.
        albumName = album!!.getDisplayName(this)
        // Albums with more than one artist show a fixed string resource instead of a list of
        // names.
        artistName = if (album!!.hasMultipleArtists()) {
            resources.getString(R.string.selection_album)
        } else {
            album!!.getArtistNamesOrUnknown(this)
        }
    }

    /**
     * Loads the album cover image.
     */
    private fun loadAlbumImage(album: Album2) {
        // The fetcher reports a photo, a ready bitmap or an error. Each handler returns early once
        // the activity is finishing.
        AlbumArtFetcher.loadAlbumImage(
            album,
            this,
            imageLoader,
            object : AlbumArtFetcher.AlbumArtListener {
                override fun onPhoto(photo: Photo) {
                    if (isFinishing) return

                    // The photo is stored on the album because loadAlbumArtwork reads it back
                    // through album.cover.
                    album.cover = photo
                    loadAlbumArtwork(album)
                }

                override fun onBitmap(bitmap: Bitmap) {
                    if (isFinishing) return

                    loadCoverBitmap(bitmap)
                }

                override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                    if (isFinishing) return

                    // On error, it still tries whatever cover the model already holds, and falls
                    // back to the default color if that fails too.
                    loadAlbumArtwork(album)
                }
            }
        )
    }

    private fun loadAlbumArtwork(album: Album2) {
        // The target receives a Drawable. Only a BitmapDrawable with a bitmap is used, so other
        // results leave the placeholder and the current color untouched.
        val imageRequest = ImageLoadRequest.Builder(this)
            .data(loadCoverImage(album.cover)).target(
                object : Target {
                    override fun onSuccess(image: Drawable) {
                        if (image is BitmapDrawable) {
                            val bitmap = image.bitmap
                            if (bitmap != null) {
                                // Palette runs synchronously inside the callback, and
                                // CompoundColorPalette turns the swatches into the header color.
                                val palette = Palette.Builder(bitmap).generate()
                                val compoundColor = CompoundColorPalette.colorFromPalette(
                                    palette
                                )
                                applyCoverBitmap(bitmap, compoundColor, cardImage)
                            }
                        }
                    }

                    override fun onStart(placeHolder: Drawable?) {
                        // ignored
                    }

                    override fun onError(errorDrawable: Drawable?) {
                        if (!isFinishing) {
                            // A failed load keeps the placeholder and applies the app's purple
                            // resource color instead of a cover color.
                            val compoundColor = CompoundColorPalette.colorForResource(
                                this@AlbumActivity,
                                R.color.system_purple_letras
                            )
                            applyCoverBitmap(null, compoundColor, cardImage)
                        }
                    }
                }).build()

        imageLoader.enqueue(imageRequest)
    }

    private fun loadCoverBitmap(bitmap: Bitmap) {
        // An already decoded bitmap still goes through the image loader so it reaches the same
        // kind of target and Palette handling as a photo.
        val imageRequest = ImageLoadRequest.Builder(this)
            .data(bitmap)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    if (result is BitmapDrawable) {
                        val resultBitmap = result.bitmap
                        if (resultBitmap != null) {
                            val palette = Palette.Builder(resultBitmap).generate()
                            val compoundColor =
                                CompoundColorPalette.colorFromPalette(palette)
                            applyCoverBitmap(
                                resultBitmap, compoundColor, cardImage
                            )
                        }
                    }
                }

                override fun onStart(placeHolder: Drawable?) {
                    // ignored
                }

                override fun onError(errorDrawable: Drawable?) {
                    if (!isFinishing) {
                        val compoundColor = CompoundColorPalette.colorForResource(
                            this@AlbumActivity,
                            R.color.system_purple_letras
                        )
                        applyCoverBitmap(
                            null, compoundColor, cardImage
                        )
                    }
                }
            })
            .build()

        imageLoader.enqueue(imageRequest)
    }

    /**
     * Returns Any because the loader is given either a decoded Bitmap or a URL string. A local
     * path is decoded with BitmapFactory.decodeFile on the calling thread.
     */
    private fun loadCoverImage(photo: Photo?): Any {
        return if (photo?.path != null) {
            BitmapFactory.decodeFile(photo.path)
        } else {
            // The remote URL size is matched to the card's current pixel width and height.
            val size =
                AkamaiUriSize.findBestMatch(
                    cardImage.width.toFloat(),
                    cardImage.height.toFloat()
                )
            ImageUrlResizer.resize(
                photo?.imageUrl,
                size
            ) ?: ""
        }
    }

    /**
     * Displays the received bitmap, if any, and applies the color to the activity background.
     *
     * @param bitmap   The bitmap image of the album.
     * @param color    The color to be applied.
     * @param view     The image view where the image is inserted.
     */
    private fun applyCoverBitmap(bitmap: Bitmap?, color: CompoundColor, view: ImageView) {
        // Without a bitmap only the color changes, so the placeholder stays visible.
        if (bitmap != null) {
            animateCoverIn(view, bitmap)
        }
        applyAlbumColor(color, true)
    }

    private fun animateCoverIn(view: ImageView, bitmap: Bitmap) {
        // The view goes transparent before the bitmap is set, so the new cover fades in over 500
        // ms while the placeholder fades out over the same time.
        view.alpha = 0f
        view.setImageBitmap(bitmap)
        view.animate().alpha(1f).duration = 500
        cardPlaceholder.animate().alpha(0f).setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The placeholder is removed from layout only after its fade ends.
                    cardPlaceholder.visibility = View.GONE
                }
            })
    }

    /**
     * Changes the current content background color with a fade animation
     *
     * @param compoundColor The color to be settled.
     * @param animated      True if the color change must be animated, false otherwise.
     */
    private fun applyAlbumColor(compoundColor: CompoundColor, animated: Boolean) {
        // albumColor starts at 0, so the first color always applies unless it equals 0. A cover
        // color equal to the one already passed in the extras is skipped, along with its
        // animation.
        if (albumColor == compoundColor.color) {
            return  // Ignores when the color is the same
        }

        albumColor = compoundColor.color
        if (animated) {
            // The background animates from the gray resource color, not from its current color,
            // while the status bar animates from its current color. Both run for 500 ms.
            val colorBackgroundAnimation = ObjectAnimator.ofObject(
                albumColorBackground,
                "backgroundColor",
                ArgbEvaluator(),
                ContextColors.getColor(this, R.color.system_gray_6),
                albumColor
            )
            colorBackgroundAnimation.duration = 500
            colorBackgroundAnimation.start()

            val colorAnimation = ValueAnimator.ofObject(
                ArgbEvaluator(),
                window.statusBarColor,
                compoundColor.color
            )
            colorAnimation.addUpdateListener { animation ->
                window.statusBarColor = animation.animatedValue as Int
            }
            colorAnimation.duration = 500
            colorAnimation.start()
        } else {
            // The non-animated path is used for the color from the extras, before any cover is
            // loaded.
            albumColorBackground.setBackgroundColor(albumColor)
            window.statusBarColor = compoundColor.color
        }
    }

    private fun showOverflowMenu() {
        // Any open sheet is dismissed first, so only one overflow sheet exists at a time.
        actionSheet?.dismiss()

        val sheet =
            ActionSheetDialog.Builder().addAction(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE).addAction(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                .addAction(DefaultAction.ADD_TO_A_PLAYLIST).addAction(DefaultAction.NAVIGATE_TO_THE_ARTIST).addAction(DefaultAction.SHARE)
                .setListener(createActionSheetListener()).build(this)
        actionSheet = sheet
        // build may return null. Then nothing is shown, and the later updateMenuVisibility call
        // does nothing because actionSheet is null.
        if (sheet != null) {
            // Anchored to the overflow menu item's view in the toolbar.
            val view: View = findViewById(R.id.action_overflow)
            sheet.show(view)
        }
        // Visibility is applied after the sheet is built, so actions are hidden while the list is
        // not visible or, for the queue actions, while a Spotify item is playing.
        updateMenuVisibility()
    }

    private fun createActionSheetListener() = object : ActionSheetDialog.Listener {
        override fun onActionClicked(action: DefaultAction) {
            // Only the five actions added in showOverflowMenu are expected. Any other action
            // throws.
            when (action) {
                DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> addAlbumToQueue()
                DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> addAlbumToEndOfQueue()
                DefaultAction.ADD_TO_A_PLAYLIST -> openAddToPlaylistSheet()
                DefaultAction.NAVIGATE_TO_THE_ARTIST -> openArtistPage()
                DefaultAction.SHARE -> shareAlbum()
                else -> throw RuntimeException("This option (${action.name}) should not be here")
            }
        }

        override fun onDismiss() {
            // Clearing the reference keeps updateMenuVisibility and showOverflowMenu from touching
            // a dismissed dialog.
            actionSheet = null
        }

    }

    private fun openSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    private fun shareAlbum() {
        // Local albums need their art fetched before sharing. Every other value, null included,
        // goes straight to ShareManager.
        when (val model = album) {
            is LocalAlbum -> shareLocalAlbum(model)
            else -> openAlbumDetail(model)
        }
    }

    /**
     * Fetches the local album art and then shares the album.
     */
    private fun shareLocalAlbum(localAlbum: LocalAlbum) {
        // All three outcomes end in a share, and on error the album is shared without a new cover.
        AlbumArtFetcher.fetchForAlbum(
            localAlbum,
            this,
            object : AlbumArtFetcher.AlbumArtListener {
                override fun onPhoto(photo: Photo) {
                    localAlbum.cover = photo
                    ShareManager.getInstance().share(this@AlbumActivity, localAlbum)
                }

                override fun onBitmap(bitmap: Bitmap) {
                    // The bitmap is written to a temp file so the shared Photo has a file path,
                    // and the bitmap is kept on the photo as well.
                    val path = AlbumArtFetcher.saveBitmapToTempFile(bitmap, this@AlbumActivity)
                    val photo = Photo(path, null)
                    photo.bitmap = bitmap
                    localAlbum.cover = photo
                    ShareManager.getInstance().share(this@AlbumActivity, localAlbum)
                }

                override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                    ShareManager.getInstance().share(this@AlbumActivity, localAlbum)
                }
            }
        )
    }

    /**
     * Adds the album as the next items of the queue.
     */
    private fun addAlbumToQueue() {
        // Returns without any message when no player facade exists. A missing album is only
        // logged.
        val facade = this.facade ?: return
        if (album == null) {
            Log.w(
                LOG_TAG,
                "onAddToQueue: Album object is null"
            )
            return
        }
        // Inserts the album's playlist right after the current item. The same toast text is shown
        // for both queue actions.
        facade.playPlaylistNext(
            Playlist(
                album!!,
                this
            ),
            false
        )
        Toaster.from(this).show(
            getString(R.string.album_added_to_the_queue)
        )
    }

    private fun addAlbumToEndOfQueue() {
        val facade = this.facade ?: return
        if (album == null) {
            Log.w(
                LOG_TAG,
                "onAddToQueue: Album object is null"
            )
            return
        }
        // Appends the album's playlist to the end of the queue instead of inserting it next.
        facade.enqueuePlaylist(
            Playlist(
                album,
                this
            ),
            false
        )
        Toaster.from(this).show(
            getString(R.string.album_added_to_the_queue)
        )
    }

    /**
     * Invoke on click on the overflow menu add to playlist option.
     */
    fun openAddToPlaylistSheet() {
        if (album == null) {
            Log.w(
                LOG_TAG,
                "onAddToPlaylist: Album object is null"
            )
            return
        }

        // Request code 1002 matches the album branch of onActivityResult.
        AddSongsToAPlaylistBottomSheetActivity.startAlbumFromActivity(
            this,
            album!!,
            1002
        )
    }

    /**
     * Shares the album.
     *
     * @param album The album to be shared.
     */
    private fun openAlbumDetail(album: Album2?) {
        ShareManager.getInstance()
            .share(this, album)
    }

    /**
     * Shows the action sheet for the received song.
     *
     * @param song The song to show the menu.
     */
    internal fun showSongActionSheet(song: BaseSong) {
        // Stored before the sheet opens because results 1000 and 1001 read the song back from this
        // field.
        selectedSong = song

        SongBottomActionSheetActivity.startForResult(
            this,
            song,
            1000
        )
    }

    /**
     * Loads the queue to the player and navigates to the LyricsActivity.
     */
    private suspend fun playAlbum(
        firstSong: BaseSong?,
        shuffleMode: ShuffleMode
    ) {
        // Without a player facade nothing happens, not even the stopwatch trace.
        this.facade ?: return

        // Starts the DISPLAY_LYRICS trace before the playlist is built and loaded.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        val playlist = Playlist(
            album!!,
            this
        )
        // This settings read is where the function suspends.
        val isAutoPlay = Settings.getOnOffSettingAsync(
            this,
            Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY
        )

        // The listen and shuffle buttons always play at once. A song tap plays at once only for
        // local or local-stream albums, or for Letras albums with the auto play setting on: a
        // Letras album with the setting off gives false.
        val shouldPlayNow = if (firstSong == null) {
            true
        } else {
            ((isAutoPlay && album!!.isLetras())
                    || album!!.isLocal()
                    || album!!.isLocalStream())
        }

        // A tapped song becomes the starting point. With no song, the source is null when the
        // mode's isEnabled is false, and NoneSource when shuffle is enabled.
        val source = when {
            firstSong != null -> PlayerLoader.PlaybackSource.SongSource(firstSong)
            !shuffleMode.isEnabled -> null
            else -> PlayerLoader.PlaybackSource.NoneSource
        }

        // The task opens the lyrics screen, persists the queue and carries lyricsSource for
        // analytics.
        val loadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
            .setSource(source)
            .setOpenLyricsActivity(true)
            .setAutoPlay(shouldPlayNow)
            .setShuffleMode(shuffleMode)
            .setPersist(true)
            .setSourceAction(lyricsSource)
            .build(this)

        PlayerStarter.start(this, loadTask)

        if (fromArtistPage) {
            AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_ALBUM)
        }

        // Auto play acceptance is tracked only for song taps, split into Letras and local songs.
        // Other song kinds start no tracking.
        if (firstSong != null) {
            if (firstSong.isLetras()) {
                AutoPlayAcceptanceManager.beginAcceptance(
                    loadTask.autoPlay,
                    AnalyticsMgrCommon.DirectLyricsSourceAction.ALBUM
                )
            } else if (firstSong.isLocal()) {
                AutoPlayAcceptanceManager.beginAcceptance(
                    loadTask.autoPlay,
                    AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_ALBUM
                )
            }
        }
    }

    /**
     * Opens the subscription paywall.
     */
    private fun openRemoveAds() {
        // The purchase source tells the paywall the remove-ads banner on this page opened it.
        val subscriptionNavigator = SubscriptionNavigator.getInstance(this)
        startActivity(
            subscriptionNavigator.createSubscriptionIntent(
                this,
                LetrasInAppPurchaseSource.AlbumBottomBannerRemoveAdsButton()
            )
        )
    }

    /**
     * Handles the result of the SongBottomActionSheetActivity.
     *
     * @param resultCode      The resultCode returned by the activity.
     * @param songActionsData The song actions data to process the actions that the user selected on the last activity.
     */
    fun onSongPickedFromSheet(
        resultCode: Int,
        songActionsData: Intent?
    ) {
        // The handler receives the song stored by showSongActionSheet, and request code 1001 ties
        // any follow-up back to onAddSongToPlaylistResult.
        SongActionResultHandler().handleResult(
            this,
            resultCode,
            songActionsData,
            selectedSong,
            lyricsSource,
            1001,
            object : SongActionResultHandler.Callback {
                override fun getPlaylistActionSource(): PlaylistActionSource =
                    this@AlbumActivity

                // Deletion goes through actionQueue with the launcher, so the system confirmation
                // result returns to the same deleter.
                override fun onDeleteLocalSong(song: LocalSong) {
                    actionQueue.deleteSongFromActivity(
                        this@AlbumActivity, song, activityResultLauncher
                    )
                }
            })
    }

    /**
     * Invokes the result of the AddSongsToAPlaylistBottomSheetActivity when the user choose to add a a song to another playlist.
     *
     * @param resultCode The resultCode returned by the activity.
     * @param data       The data that the activity carry with the result to process the correct action that the user took on the last activity.
     */
    fun onAddSongToPlaylistResult(
        resultCode: Int,
        data: Intent?,
        song: BaseSong
    ) {
        // selectedSong is passed as the media, while the provider returns a one-item list of the
        // song argument, built once when the object is created.
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            this,
            resultCode,
            data,
            selectedSong,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                // The list is created once and always holds exactly the song passed in.
                override val songs: List<BaseSong>? = arrayListOf(song)
            }
        )
    }

    /**
     * Invokes the result of the AddSongsToAPlaylistBottomSheetActivity when the user choose to add a a album to another playlist.
     *
     * @param resultCode The resultCode returned by the activity.
     * @param data       The data that the activity carry with the result to process the correct action that the user took on the last activity.
     * @param album      The album reference that will be used to add to the playlist.
     */
    fun onAddAlbumToPlaylistResult(
        resultCode: Int,
        data: Intent?,
        album: Album2
    ) {
        // The getter reads album.allSongs on every access, and an empty album yields null instead
        // of an empty list.
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            this,
            resultCode,
            data,
            album,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                override val songs: List<BaseSong>?
                    get() = album.allSongs.ifEmpty { null }?.toMutableList()
            }
        )
    }

    private fun readIntentExtras(): Bundle? {
        // Read extras from intent
        val bundle = intent.extras

        // Without extras there is no source to load, so the activity finishes and returns null.
        if (bundle == null) {
            // No data received... Finishing and returning nothing
            finish()

            return null
        }

        source = bundle.getSerializable("ek_album_source") as Media.Source?
        sourceId = bundle.getString("ek_album_source_id")

        // An empty id is treated the same as a missing one.
        if (source == null || sourceId == null || sourceId!!.isEmpty()) {
            Log.w(
                LOG_TAG,
                "onCreate: the source or the source id was not passed"
            )

            finish()

            return null
        }

        return bundle
    }

    private fun setupActionQueue() {
        // A confirmed delete releases the adapter. A cancelled one shows a short snackbar anchored
        // on the song list.
        actionQueue.setOnDeleteConfirmed { albumPageAdapter.release() }
        actionQueue.setOnDeleteCancelled {
            Snackbar.make(
            songsListView,
            R.string.couldnt_delete_song_snackbar_message,
            Snackbar.LENGTH_SHORT
        ).show() }
    }

    companion object {

        /**
         * Simple class name used as the tag for every log call here.
         */
        val LOG_TAG = AlbumActivity::class.java.simpleName
    }
}
