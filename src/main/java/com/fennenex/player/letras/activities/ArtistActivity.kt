/*
 * Shows one artist's page, built either from a remote artist fetched through LocalizedApi or from
 * a local artist found in LocalLibrary, chosen by the source extra of the launching intent.
 * onCreate reads the extras, binds the views, builds the list adapter for that source and wires
 * the scroll-driven header animators. A remote artist loads at once; a local one loads only when
 * onMediaServiceAvailable runs. The loaded artist goes through bindArtist into the header and into
 * the adapter, whose callbacks open other screens, start playback through PlayerStarter or open
 * bottom sheets. Sheet results come back to onActivityResult under request codes 1000 to 1007,
 * paired with the selected* field that was set when the sheet opened.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.ArtistBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.PhotoBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.activities.playlist.PlaylistsActivity
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.ArtistImageLoader
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import unnamed.ProtoArtistItem
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album
import com.fennenex.player.letras.backend.models.media.Artist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.enums.LoadingState
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.ImageParallaxAnimator
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar.ScrollableToolbarAnimator
import com.fennenex.utillibrary.CustomViews.ScrollableToolbarLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionSheetDialog
import unnamed.AnalyticsPage
import unnamed.ArtistAnalyticsPage
import unnamed.ArtistPageAdapter
import unnamed.CompoundColorPalette
import unnamed.ContextColors
import unnamed.GetSingleIconSpannableStringUseCase
import unnamed.HeaderFooterAdapter
import coil.request.ImageRequest as ImageLoadRequest
import unnamed.ImageUrlResizer
import unnamed.IsNotAlphanumericSectionUseCase
import unnamed.LetrasArtist
import unnamed.LetrasArtistAdapter
import unnamed.LetrasSong
import unnamed.LocalAlbum
import unnamed.LocalArtist
import unnamed.LocalArtistAdapter
import unnamed.LocalLibrary
import unnamed.Snackbar2.Toaster
import unnamed.PermissionHelper
import unnamed.PhotoSharer
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter
import unnamed.PlaylistActionSource
import unnamed.PlaylistActions
import unnamed.PlaylistAddLauncher
import unnamed.ResponseCallback
import unnamed.Dimensions
import unnamed.RedirectHelper
import unnamed.SongActionResultHandler
import unnamed.StopwatchProvider
import unnamed.SubscriptionNavigator

@AndroidEntryPoint
class ArtistActivity : Hilt_ArtistActivity(), PlaylistActionSource {
    /**
     * Passed to whichever artist adapter setupList creates, remote or local.
     */
    @Inject
    lateinit var getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase

    @Inject
    lateinit var isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase

    private lateinit var listView: RecyclerView
    internal lateinit var scrollableToolbar: ScrollableToolbar
    private lateinit var infoView: InfoView
    private lateinit var loadingStarView: LoadingView
    private lateinit var headerImageView: ImageView
    internal lateinit var headerSmallNameView: TextView
    internal lateinit var headerLargeNameView: TextView
    private lateinit var headerColorOverlay: View
    /**
     * A DefaultFooterView created in bindViews; setupFooterPadding changes its top padding.
     */
    private lateinit var footerView: View
    /**
     * Wraps the source-specific adapter and places footerView after its items.
     */
    private lateinit var hFArtistPageAdapter: HeaderFooterAdapter
    private lateinit var toolbar: Toolbar
    /**
     * Supplies the status bar height used for the toolbar margin, the pinned header positions and
     * the footer padding.
     */
    private lateinit var screen: Dimensions
    /**
     * Non-null only while the overflow sheet is shown; onDismiss clears it, so updateActionItems
     * then does nothing.
     */
    private var actionSheet: ActionSheetDialog? = null
    /**
     * Only one of these two adapters is created, matching the source read from the intent; the
     * other stays null.
     */
    private var lettersAdapter: LetrasArtistAdapter? = null
    private var localAdapter: LocalArtistAdapter? = null
    /**
     * The last header color applied, or null until one is set; setHeaderColor and
     * updateHeaderColorAnimated compare against it to skip repeats.
     */
    private var headerColor: Int? = null
    /**
     * Color handed over by the launching screen, applied to the header before the artist loads.
     */
    private var artistColors: CompoundColor? = null
    /**
     * The color the header shows now, starting as system_fallback. Unlike headerColor it always
     * holds a value, so the overlay animator and the foreground tint read this one.
     */
    private var headerColorValue: Int = 0
    /**
     * Read from resources and used as the duration in milliseconds for both the color cross-fade
     * and the image crossfade.
     */
    private var crossFadeDuration: Int = 0
    /**
     * Keeps a second media-service callback from reloading a local artist and decides which
     * overflow actions are enabled.
     */
    private var loadingState = LoadingState.NOT_LOADED
    /**
     * Read from the ek_source extra and forwarded to the screens and playback requests launched
     * from here that take it.
     */
    private var lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null

    /**
     * source, sourceId and artistName come from the intent extras in readBundle.
     */
    private var source: Media.Source? = null
    private var sourceId: String? = null
    private var artistName: String? = null

    /**
     * The loaded artist: a LetrasArtist for the remote source, a LocalArtist for the local one. It
     * stays null until loading succeeds.
     */
    private var artist: Artist? = null
    /**
     * The selected* fields remember the item whose bottom sheet is open, so the matching
     * onActivityResult branch can act on it.
     */
    private var selectedSong: Song? = null
    private var selectedArtist: Artist? = null
    private var selectedAlbum: Album? = null

    private var selectedPhoto: Photo? = null

    private var selectedPlaylist: Playlist? = null

    /**
     * Used by the empty-lyrics info view; its button opens the contribution flow for this artist
     * through shareArtist.
     */
    private val retryListener = object : InfoView.ButtonClickListener {
        override fun onButtonClick() {
            shareArtist()
        }
    }

    /**
     * setFullscreenIfNeeded changes the window before super.onCreate and setContentView lay it
     * out. readBundle must run before setupList and setupHeaderImage, which read source,
     * artistColors and artistName. A finish() inside readBundle does not stop the rest of this
     * method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullscreenIfNeeded()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artist)
        readBundle()

        bindViews()

        // The footer is built in code, so it gets full-width, wrap-content layout params here.
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Fallback header color until a real one is applied.
        headerColorValue = ContextColors.getColor(this, R.color.system_fallback)
        crossFadeDuration = resources.getInteger(R.integer.cross_fade_transition_duration)

        // setupList runs before setupHeaderImage, so the adapter is created while headerColor is
        // still null and gets the gray default; setHeaderColor then pushes the launcher's color
        // into it.
        setupList()
        setupScrollableToolbar()
        setupHeaderImage(artistColors, artistName)

        setUpMiniPlayer()

        // Start loading a remote artist right away; local artists wait for the media service.
        val id = sourceId
        if (source == Media.Source.LETRAS && !id.isNullOrBlank()) {
            loadRemoteArtist(id)
            return
        }
        // A LOCAL source with an id reaches neither branch and keeps the page open until
        // onMediaServiceAvailable loads it.
        if (source == null || id.isNullOrEmpty()) {
            Log.w(TAG, "The artist source or source id was not passed.")
            finish()
        }
    }

    /**
     * Inflating creates fresh menu items, so the foreground tint is applied again to the new
     * icons.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_search_white, menu)
        menuInflater.inflate(R.menu.menu_white_overflow, menu)
        updateHeaderForegroundColor()
        return true
    }

    /**
     * Overflow opens the action sheet, search opens SearchActivity, and home runs navigateUp.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_overflow -> {
                showOverflowMenu()
                return true
            }

            R.id.action_search -> {
                openSearch()
                return true
            }

            android.R.id.home -> {
                navigateUp()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Detaching the adapter and clearing the letters adapter's callback drops their references to
     * this activity's listeners.
     */
    override fun onDestroy() {
        listView.adapter = null
        lettersAdapter?.setRecommendedArtistCallback(null)
        super.onDestroy()
    }

    /**
     * Only the local source loads here. The LOADING and LOADED check stops a repeated availability
     * callback from loading twice; a failed local load finishes the activity rather than resetting
     * the state.
     */
    override fun onMediaServiceAvailable() {
        super.onMediaServiceAvailable()

        val artistSourceId = sourceId

        if (source == Media.Source.LOCAL && !artistSourceId.isNullOrEmpty()) {
            if (loadingState != LoadingState.LOADING && loadingState != LoadingState.LOADED) {
                loadLocalArtist(artistSourceId)
            }
        }
    }

    /**
     * setupToolbar runs on every resume, and the status bar is made transparent again each time.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
        this.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Request codes: 1000 song sheet, 1001 adding the selected song to a playlist, 1002 adding the
     * artist to a playlist, 1003 album sheet, 1004 adding the selected album to a playlist, 1005
     * artist sheet, 1006 playlist sheet, 1007 photo sheet. Branches that need a remembered item
     * return when it is null, skipping the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> handleSongSheetResult(resultCode, data)
            1001 -> {
                val song = selectedSong ?: return
                handleAddSongToPlaylistResult(resultCode, data, song)
            }
            1002 -> {
                val artist = artist ?: return
                handleAddArtistToPlaylistResult(resultCode, data, artist)
            }
            1003 -> handleLyricsResult(resultCode, data)
            1004 -> {
                val album = selectedAlbum ?: return
                handleAddAlbumToPlaylistResult(resultCode, data, album)
            }
            1005 -> handleArtistSheetResult(resultCode, data)
            1006 -> handlePlaylistResult(resultCode, data)
            1007 -> handlePhotoResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return ArtistAnalyticsPage()
    }

    /**
     * When opened from the app redirector, MainActivity starts first: in a new task stack if the
     * up intent needs one, otherwise by clearing the activities above it. Separately, the pip flag
     * finishes this activity and otherwise the default back behavior runs, so the redirector case
     * also goes back after starting MainActivity.
     */
    private fun navigateUp() {
        val extras = intent.extras
        if (extras != null && extras.getBoolean("bk_is_from_app_redirector", false)) {
            val main = Intent(this, MainActivity::class.java)
            if (shouldUpRecreateTask(main)) {
                androidx.core.app.TaskStackBuilder.create(this).addNextIntent(main).startActivities()
            } else {
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(main)
            }
        }
        if (extras != null && extras.getBoolean("ek_is_from_lyrics_activity_pip", false)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In multi-window mode the status bar and layout are left as they are; the header color
     * methods then paint the status bar instead.
     */
    private fun setFullscreenIfNeeded() {
        if (isInMultiWindowMode) {
            return
        }

        clearStatusBar()
        setFullscreen()
    }

    /**
     * With no extras the activity finishes while onCreate carries on with these fields still null.
     * The unknown-artist name is put in only when the ek_use_unknown_artist_name_if_needed flag
     * asks for it, though setArtistName shows it for an empty name anyway.
     */
    private fun readBundle() {
        val extras = intent.extras
        if (extras == null) {
            Log.w(TAG, "onCreate: intent extras is null. Finishing the activity.")
            finish()
            return
        }
        if (extras.containsKey("ek_source")) {
            lyricsSourceAction =
                extras.getSerializable("ek_source") as AnalyticsMgrCommon.LyricsSourceAction?
        }
        // Optional; without it the header keeps the fallback color until an image color arrives.
        artistColors = extras.getParcelable("ek_artist_color")
        source = extras.getSerializable("ek_artist_source") as Media.Source?
        sourceId = extras.getString("ek_artist_source_id")
        artistName = extras.getString("ek_artist_name")
        if (artistName.isNullOrEmpty() && extras.getBoolean("ek_use_unknown_artist_name_if_needed", false)) {
            artistName = getString(R.string.unknown_artist)
        }
    }

    /**
     * Must run before the setup calls, which all use these lateinit views.
     */
    private fun bindViews() {
        listView = findViewById(R.id.list)
        scrollableToolbar = findViewById(R.id.scrollable_toolbar)
        infoView = findViewById(R.id.info_view)
        loadingStarView = findViewById(R.id.loading_view)
        headerImageView = findViewById(R.id.image)
        headerSmallNameView = findViewById(R.id.header_small_name)
        headerLargeNameView = findViewById(R.id.header_large_name)
        headerColorOverlay = findViewById(R.id.header_color_overlay)
        toolbar = findViewById(R.id.toolbar)
        footerView = DefaultFooterView(this)
        screen = Dimensions(this)
    }

    /**
     * The toolbar is pushed below the status bar unless the window itself has FLAG_FULLSCREEN.
     * setFullscreen sets only a system UI layout flag, not this window flag, so the margin applies
     * in the usual case.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        if (!(window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)) {
            val mp = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            mp.topMargin = screen.statusBarHeight
            toolbar.invalidate()
        }
    }

    /**
     * Although attached to the small name view, this animator only recolors headerColorOverlay.
     * From step 0 upward the overlay takes headerColorValue with alpha 255 × min(0.9, step): step
     * 0.5 gives 127, step 1 or more gives 229. When the step first drops below 0 the overlay turns
     * transparent, and further negative steps leave it so.
     */
    private fun createScrollableToolbarAnimatorForSmallNameView(): ScrollableToolbarAnimator {
        return object : ScrollableToolbarAnimator {
            var lastStep: Float = 0.toFloat()

            override fun animate(v: View, step: Float) {
                // Repeated steps are skipped, so scroll callbacks with no movement do no work.
                if (lastStep == step) {
                    return
                }

                val i = 0
                val k = 1
                if (step < 0) {
                    if (lastStep >= 0) {
                        headerColorOverlay.setBackgroundColor(
                            ContextColors.getColor(
                                this@ArtistActivity,
                                R.color.transparent
                            )
                        )
                    }

                } else {
                    // With i = 0 and k = 1 the percent is the step itself.
                    val percent = (step - i) / (k - i)
                    val alpha =
                        Color.argb(
                            (255 * Math.min(.9f, percent)).toInt(), Color.red(headerColorValue),
                            Color.green(headerColorValue), Color.blue(headerColorValue)
                        )
                    headerColorOverlay.setBackgroundColor(alpha)
                }

                lastStep = step
            }
        }
    }

    /**
     * Moves the large name between its place over the header and the top bar. Between steps 0 and
     * 1, y blends from minToolbarHeight − height to the status bar height: with 200, 60 and 80 at
     * step 0.5 that is 140 × 0.5 + 80 × 0.5 = 110. At step 1 or more y stays at the status bar
     * height and x is kept.
     */
    private fun createLargeNameAnimator(minToolbarHeight: Int): ScrollableToolbarAnimator {
        return object : ScrollableToolbarAnimator {
            private var lastStep: Float = 0.toFloat()
            private val eps = .09f

            override fun animate(v: View, step: Float) {
                if (lastStep == step) {
                    return
                }

                val i = 0
                val k = 1
                val currentX = v.x
                val currentY = v.y
                val newX: Float
                val newY: Float
                if (step <= 0) {
                    // At or below step 0 the view's right edge sits at the header image's width,
                    // in its laid-out place.
                    newX = (headerImageView.width - v.width).toFloat()
                    newY = v.top.toFloat()
                } else if (step > 0 && step < 1) {
                    val percent = (step - i) / (k - i)
                    // x grows from the current x on every call, so the shift adds up over the
                    // calls rather than being taken from a fixed start: each call at step 0.5 adds
                    // 1 px.
                    newX = currentX + 4 * percent * percent
                    newY =
                        (minToolbarHeight - v.height).toFloat() * (1 - percent) +
                            screen.statusBarHeight.toFloat() * percent
                } else {
                    newX = currentX
                    newY = screen.statusBarHeight.toFloat()
                }
                // Changes of 0.09 px or less on both axes are not applied.
                if (Math.abs(newX - currentX) > eps || Math.abs(newY - currentY) > eps) {
                    v.x = newX
                    v.y = newY
                }

                lastStep = step
            }
        }
    }

    /**
     * Built fresh each time the overflow opens. These five actions match the branches in
     * createActionSheetListener.
     */
    private fun createOverflowActionSheet(): ActionSheetDialog? {
        return ActionSheetDialog.Builder()
            .addAction(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
            .addAction(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
            .addAction(DefaultAction.ADD_TO_A_PLAYLIST)
            .addAction(DefaultAction.SEND_LYRICS)
            .addAction(DefaultAction.SHARE)
            .setListener(createActionSheetListener())
            .build(this)
    }

    private fun createActionSheetListener(): ActionSheetDialog.Listener {
        return object : ActionSheetDialog.Listener {
            /**
             * Any other action throws, so an action added to the sheet also needs a branch here.
             */
            override fun onActionClicked(action: DefaultAction) {
                when (action) {
                    DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> addArtistAsNextOfQueue()

                    DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> addArtistToEndOfQueue()

                    DefaultAction.ADD_TO_A_PLAYLIST -> openAddToPlaylistSheet()

                    DefaultAction.SHARE -> openShareDialog()

                    DefaultAction.SEND_LYRICS -> shareArtist()

                    else -> throw RuntimeException("This option (" + action.name
                        + ") should not be here")
                }
            }

            /**
             * Clearing the field makes updateActionItems a no-op until the next sheet opens.
             */
            override fun onDismiss() {
                actionSheet = null
            }
        }
    }

    /**
     * SHARE and ADD_TO_A_PLAYLIST need only a loaded artist; the two queue actions also need
     * canEditQueue. SEND_LYRICS is not toggled here. Called from showLoading, showList and right
     * after the overflow sheet is shown.
     */
    private fun updateActionItems() {
        val isLoaded = loadingState == LoadingState.LOADED

        val currentMedia = facade?.currentSong
        // Queue edits are blocked only while a Spotify song plays (its queue is Spotify's). A null
        // facade or no current song allows them.
        val canEditQueue = !(currentMedia != null && currentMedia.isSpotify())

        actionSheet?.setActionEnabled(DefaultAction.SHARE, isLoaded)
        actionSheet?.setActionEnabled(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, isLoaded && canEditQueue)
        actionSheet?.setActionEnabled(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE, isLoaded && canEditQueue)
        actionSheet?.setActionEnabled(DefaultAction.ADD_TO_A_PLAYLIST, isLoaded)
    }

    /**
     * Picks the adapter matching the source.
     */
    private fun updateAdapterHeaderColor(color: Int) {
        if (source == Media.Source.LETRAS) {
            lettersAdapter?.setHeaderColor(color)
        } else {
            localAdapter?.setHeaderColor(color)
        }
    }

    /**
     * The names and the bar's icons take white or black, whichever reads better on the header
     * color, as the adapter's Listen and Shuffle labels do. Each resume sets the bar up anew and then
     * rebuilds its menu, so onCreateOptionsMenu calls this again.
     */
    private fun updateHeaderForegroundColor() {
        // Reads headerColorValue, so callers update that field before calling.
        val color = ArtistPageAdapter.readableOn(headerColorValue)
        headerLargeNameView.setTextColor(color)
        headerSmallNameView.setTextColor(color)
        // mutate keeps the tint on this toolbar's icon from reaching other users of the same
        // drawable.
        toolbar.navigationIcon?.mutate()?.setTint(color)
        toolbar.menu.forEach { MenuItemCompat.setIconTintList(it, ColorStateList.valueOf(color)) }
    }

    /**
     * color must be non-null; a null throws at the !!. The header background cross-fades from what
     * it holds now to a plain color over crossFadeDuration, then the same updates as in
     * setHeaderColor follow.
     */
    private fun updateHeaderColorAnimated(color: CompoundColor?) {
        val currentColor = headerColor
        if (currentColor != null && currentColor == color!!.color) {
            return
        }

        val transitionDrawable = TransitionDrawable(
            arrayOf<Drawable>(
                headerImageView.background,
                ColorDrawable(color!!.color)
            )
        )
        headerImageView.background = transitionDrawable
        transitionDrawable.isCrossFadeEnabled = true
        transitionDrawable.startTransition(crossFadeDuration)
        headerColorValue = color.color
        headerColor = headerColorValue

        updateAdapterHeaderColor(headerColorValue)
        updateHeaderForegroundColor()

        // Only in multi-window, where setFullscreenIfNeeded left the status bar alone, does it
        // take the header color.
        if (isInMultiWindowMode) {
            window.statusBarColor = headerColorValue
        }
    }

    /**
     * Skips a color equal to the last one applied. animated chooses the cross-fade; otherwise the
     * background is set at once. Either way headerColorValue and headerColor change and the
     * adapter header and foreground tint follow. A null color throws at the !!, as in the animated
     * path.
     */
    private fun setHeaderColor(color: CompoundColor?, animated: Boolean) {
        val currentColor = headerColor
        if (currentColor != null && currentColor == color!!.color) {
            return
        }

        if (animated) {
            updateHeaderColorAnimated(color)
            return
        }

        headerImageView.setBackgroundColor(color!!.color)

        headerColorValue = color.color
        headerColor = headerColorValue

        updateAdapterHeaderColor(headerColorValue)
        updateHeaderForegroundColor()

        if (isInMultiWindowMode) {
            window.statusBarColor = headerColorValue
        }
    }

    /**
     * Returns what the image request loads: a decoded bitmap when the photo has a local path,
     * otherwise its URL resized to the header image width, or an empty string when the resizer
     * returns null.
     */
    private fun loadHeaderPhoto(photo: Photo?): Any {
        if (photo?.path != null) {
            return BitmapFactory.decodeFile(photo.path)
        }

        val url = photo?.imageUrl
        return ImageUrlResizer.resize(
            url,
            AkamaiUriSize.fromWidth(
                headerImageView.width,
                0f
            )
        ) ?: ""
    }

    /**
     * Loads into headerImageView with the pattern placeholder and a crossfade. After a successful
     * load the header color animates to the photo's color, if the photo has one.
     */
    private fun loadHeaderImage(artist: Artist) {
        val data = loadHeaderPhoto(artist.image)

        val request = ImageLoadRequest.Builder(this)
            .data(data)
            .placeholder(R.drawable.pattern_placeholder_topo_artista)
            .crossfade(crossFadeDuration)
            .target(headerImageView)
            .listener(object : ImageLoadRequest.Listener {
                override fun onSuccess(request: ImageLoadRequest, metadata: coil.request.ImageResult.Metadata) {
                    artist.image?.color?.let { updateHeaderColorAnimated(it) }
                }
            })
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * The header is 0.7777 of the screen width tall: 1080 px wide gives 839 px. The launcher's
     * color, if any, is applied without animation, so later image colors cross-fade from it.
     */
    private fun setupHeaderImage(color: CompoundColor?, name: String?) {
        val params = headerImageView.layoutParams
        params.height = (resources.displayMetrics.widthPixels * 0.7777f).toInt()
        headerImageView.isDrawingCacheEnabled = true
        headerImageView.setImageResource(R.drawable.pattern_placeholder_topo_artista)

        if (color != null) {
            setHeaderColor(color, false)
        }

        setArtistName(name)
    }

    private fun setArtistName(name: String?) {
        if (!TextUtils.isEmpty(name)) {
            headerSmallNameView.text = name
            headerLargeNameView.text = name
        } else {
            headerSmallNameView.text = getString(R.string.unknown_artist)
            headerLargeNameView.text = getString(R.string.unknown_artist)
        }
    }

    /**
     * A null source also takes the local branch, though onCreate finishes in that case.
     */
    private fun setupList() {
        val adapter: ArtistPageAdapter? = if (source == Media.Source.LETRAS) {
            createLettersAdapter()
            lettersAdapter
        } else {
            createLocalAdapter()
            localAdapter
        }

        hFArtistPageAdapter = HeaderFooterAdapter(adapter)
        hFArtistPageAdapter.setFooter(footerView)
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = hFArtistPageAdapter
    }

    // Adds top padding to the footer when all the items fit on the screen.
    private fun setupFooterPadding() {
        // Runs once, on the pre-draw after the adapter received the artist and the rows were laid
        // out, and removes itself first.
        listView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                listView.viewTreeObserver.removeOnPreDrawListener(this)

                val layoutManager = (listView.layoutManager as LinearLayoutManager?)!!
                val firstIndex = layoutManager.findFirstVisibleItemPosition()
                val lastIndex = layoutManager.findLastVisibleItemPosition()

                // With no visible items the footer padding is left as it is.
                if (firstIndex >= 0 && lastIndex >= 0) {
                    var extraSpace = 0
                    val height: Int
                    var bottom: Int

                    val firstVisibleChild = listView.getChildAt(firstIndex)
                    val lastVisibleChild = listView.getChildAt(lastIndex)
                    // Extra space = list height − (footer row bottom − current footer top padding
                    // + small name height + status bar height), floored at 0. With 2000, 1500,
                    // 100, 60 and 80: 2000 − (1400 + 60 + 80) = 460.
                    if (firstVisibleChild === listView.getChildAt(0)
                        && lastVisibleChild === footerView.parent
                    ) {
                        height = listView.height
                        bottom = lastVisibleChild.bottom
                        // Subtracting the old padding keeps a repeated run from counting it twice.
                        bottom -= footerView.paddingTop
                        val totalArtistViewHeight = bottom + headerSmallNameView.height
                        extraSpace = Math.max(
                            0,
                            height - (totalArtistViewHeight + screen.statusBarHeight)
                        )
                    }

                    // When the condition above fails, extraSpace stays 0 and any earlier padding
                    // is removed.
                    footerView.setPadding(0, extraSpace, 0, 0)

                    // The toolbar is tied to the list only now, once its content exists.
                    scrollableToolbar.setDependentRecyclerView(listView)

                    hFArtistPageAdapter.notifyDataSetChanged()
                }

                // Returning true lets this frame draw.
                return true
            }
        })
    }

    /**
     * The callbacks turn row taps into screens, playback and sheets; the remote artist's ids,
     * names and colors travel in each intent.
     */
    private fun createLettersAdapter() {
        lettersAdapter = LetrasArtistAdapter(
            this,
            imageLoader,
            isNotAlphanumericSectionUseCase,
            getSingleIconSpannableStringUseCase
        )
        val headerColor = headerColor
        // headerColor is still null when setupList calls this from onCreate, so the gray default
        // holds until setHeaderColor updates the adapter.
        val headerColorInt = if (headerColor == null) {
            ContextColors.getColor(this, R.color.system_gray_6)
        } else {
            CompoundColorPalette.get(headerColor).color
        }
        lettersAdapter?.setHeaderColor(headerColorInt)
        lettersAdapter?.setRecommendedArtistCallback(object : LetrasArtistAdapter.Callback {
            // Listen plays in order and Shuffle plays shuffled from a random start; see
            // playWithShuffle.
            override fun onPlayClicked() {
                playWithShuffle(ShuffleMode.FORCIBLY_DISABLED)
            }

            override fun onShuffleClicked() {
                playWithShuffle(ShuffleMode.FORCIBLY_ENABLED)
            }

            override fun onRemoveAdsClicked() {
                openInAppPurchase()
            }

            // Opens another instance of this activity for the recommended artist; the photo color,
            // when present, gives the new page its header color before it loads.
            override fun onRecommendedArtistClicked(artist: LetrasArtist?) {
                Log.d(TAG, "onRecommendedArtistClicked() called with: artist = [$artist]")
                val intent = Intent(this@ArtistActivity, ArtistActivity::class.java)
                intent.putExtra("ek_artist_source", artist!!.source)
                intent.putExtra("ek_artist_source_id", artist.artistId)
                intent.putExtra("ek_artist_name", artist.name)
                intent.putExtra("ek_use_unknown_artist_name_if_needed", true)
                intent.putExtra("ek_artist_songs_count", artist.countSongs)
                val photo = artist.image
                if (photo != null) {
                    intent.putExtra("ek_artist_color", photo.color)
                }
                intent.putExtra("ek_source", lyricsSourceAction)
                startActivity(intent)
            }

            // The album page gets the album's source and id, names with unknown fallbacks, the
            // cover color when present, and a flag saying it came from an artist page.
            override fun onAlbumClicked(artist: LetrasArtist?, albumItem: Album?) {
                val intent = Intent(
                    this@ArtistActivity,
                    AlbumActivity::class.java
                )
                intent.putExtra("ek_album_source", albumItem!!.source)
                intent.putExtra("ek_album_source_id", albumItem.searchableId)
                intent.putExtra("ek_album_name", albumItem.name)
                intent.putExtra("ek_use_unknown_album_name_if_needed", true)
                intent.putExtra("ek_album_artist_name", artist!!.name)
                intent.putExtra(
                    "ek_use_unknown_album_artist_name_if_needed",
                    true
                )
                if (albumItem.cover != null) {
                    intent.putExtra("ek_album_color", albumItem.cover!!.color)
                }
                intent.putExtra("ek_from_artist_page", true)
                intent.putExtra("ek_source", lyricsSourceAction)
                startActivity(intent)
            }

            // A remote artist opens the albums list with the current header color; any other
            // source calls setMaxAlbums(-1) on the adapter instead.
            override fun onViewAllAlbumsClicked(artist: LetrasArtist?) {
                if (artist!!.source == Media.Source.LETRAS) {
                    val compoundColor = CompoundColorPalette.get(this@ArtistActivity.headerColor)

                    val intent = Intent(
                        this@ArtistActivity,
                        AlbumsActivity::class.java
                    )
                    intent.putExtra("bk_source", lyricsSourceAction)
                    intent.putExtra("bk_artist_name", artist.name)
                    intent.putExtra("bk_use_unknown_artist_name_if_needed", true)
                    intent.putExtra("bk_artist_source", artist.source)
                    intent.putExtra("bk_artist_source_id", artist!!.getSearchableId())
                    intent.putExtra("bk_artist_image_colors", compoundColor)
                    startActivity(intent)
                } else {
                    lettersAdapter?.setMaxAlbums(-1)
                }
            }

            // Related playlists are found by genre; without one nothing opens.
            override fun onViewMoreRelatedPlaylistsClicked(artist: LetrasArtist?) {
                Log.d(TAG, "onViewMoreRelatedPlaylistsClicked() called")

                val genre = artist!!.genre
                if (genre == null) {
                    Log.w(TAG, "the artist has no genre")
                    return
                }
                val intent = Intent(this@ArtistActivity, PlaylistsActivity::class.java)
                intent.putExtra("param_genre_name", genre.label)
                intent.putExtra("param_genre_dns", genre.slug)
                startActivity(intent)
            }

            override fun onRelatedPlaylistOptionsClicked(relatedPlaylist: Playlist?) {
                openPlaylistSheet(relatedPlaylist!!)
            }

            // Sets the song's media to the artist, then starts the artist's hits playlist at this
            // song.
            override fun onTopSongClicked(artist: LetrasArtist?, song: LetrasSong, index: Int) {
                Log.d(TAG, "onTopSongClicked() called with: song = [$song]")
                song.media = artist
                playRemoteTopSong(song)
            }

            // Tapping the options button and long-pressing a top song both open the song sheet.
            override fun onTopSongOptionsClicked(artist: LetrasArtist?, albumView: View?, song: LetrasSong) {
                openSongSheet(song)
            }

            override fun onTopSongLongClicked(artist: LetrasArtist?, song: LetrasSong, index: Int) {
                openSongSheet(song)
            }

            override fun onArtistOptionsClicked(artist: LetrasArtist?) {
                openArtistSheet(artist!!)
            }

            // The slideshow opens at the tapped index; the photo object itself is not passed.
            override fun onPhotoClicked(artist: LetrasArtist?, photoView: ImageView?, photo: Photo?, index: Int) {
                Log.d(TAG, "onPhotoClicked() called with: photo = [$photo]")
                val intent = Intent(
                    this@ArtistActivity,
                    LetrasPhotosSlideshowActivity::class.java
                )
                intent.putExtra("ek_artist_source_id", artist!!.searchableId)
                intent.putExtra("ek_open_at_index", index)
                startActivity(intent)
            }

            override fun onPhotoLongClicked(artist: LetrasArtist?, photoView: ImageView?, photo: Photo?, index: Int) {
                openPhotoSheet(photo!!)
            }

            // createSongsIntent reads both this callback's artist and the loaded artist field.
            override fun onViewAllSongsClicked(artist: LetrasArtist?) {
                startActivity(createSongsIntent(artist))
            }

            override fun onViewAllPhotosClicked(artist: LetrasArtist?) {
                Log.d(TAG, "onViewAllPhotosClicked() called")
                val color = CompoundColorPalette.get(this@ArtistActivity.headerColor)

                val intent = Intent(
                    this@ArtistActivity,
                    LetrasArtistPhotosGridActivity::class.java
                )
                intent.putExtra("ek_artist_name", artist!!.name)
                intent.putExtra(
                    "ek_use_unknown_artist_name_if_needed",
                    true
                )
                intent.putExtra("ek_artist_source_id", artist.searchableId)
                intent.putExtra("ek_artist_color", color)
                startActivity(intent)
            }

            override fun onAlbumOptionsClicked(artist: LetrasArtist?, albumItem: Album?) {
                openAlbumSheet(albumItem!!)
            }

            // The playlist color, when set, is passed as an Int.
            override fun onRelatedPlaylistClicked(relatedPlaylist: Playlist?) {
                Log.d(TAG, "onRelatedPlaylistClicked() called with: playlist = [$relatedPlaylist]")

                val intent = Intent(this@ArtistActivity, PlaylistActivity::class.java)
                intent.putExtra("extra_playlist_remote_id", relatedPlaylist!!.getRemoteId())
                intent.putExtra("extra_playlist_title", relatedPlaylist.getTitle())
                intent.putExtra("extra_playlist_source", lyricsSourceAction)

                if (relatedPlaylist.getColor() != null) {
                    intent.putExtra("extra_playlist_color", relatedPlaylist.getColor()!!.toInt())
                }
                intent.putExtra("extra_image_url", relatedPlaylist.getImageUrl())

                startActivity(intent)
            }
        })
    }

    /**
     * Mirrors createLettersAdapter for a local artist's albums and songs.
     */
    private fun createLocalAdapter() {
        localAdapter = LocalArtistAdapter(
            this, imageLoader, isNotAlphanumericSectionUseCase,
            getSingleIconSpannableStringUseCase
        )
        val headerColor = headerColor
        val headerColorInt = if (headerColor == null) {
            ContextColors.getColor(this, R.color.system_gray_6)
        } else {
            CompoundColorPalette.get(headerColor).color
        }
        localAdapter?.setHeaderColor(headerColorInt)

        localAdapter?.setCallback(object : LocalArtistAdapter.Callback {
            // Returns when no artist has loaded yet.
            override fun onViewAllSongsClicked() {
                val artist = artist ?: return
                startActivity(createSongsIntent(artist))
            }

            // The albums are copied into a new ArrayList so playLocalSongLyrics can reorder them
            // without touching the adapter's list.
            override fun onAlbumSongClicked(song: LocalSong, fromAlbum: LocalAlbum, albums: List<LocalAlbum>) {
                playLocalSongLyrics(song, ArrayList(albums), fromAlbum)
            }

            override fun onAlbumOptionsClicked(album: LocalAlbum) {
                openAlbumActions(album)
            }

            // Copied for the same reason before being handed to playback.
            override fun onTopSongClicked(albums: List<LocalAlbum>, topSongs: List<LocalSong>, song: LocalSong) {
                playLocalTopSong(
                    ArrayList(albums),
                    ArrayList(topSongs),
                    song
                )
            }

            override fun onAlbumSongOptionsClicked(song: LocalSong, fromAlbum: LocalAlbum, albums: List<LocalAlbum>) {
                openSongSheet(song)
            }

            override fun onShuffleClicked() {
                playWithShuffle(ShuffleMode.FORCIBLY_ENABLED)
            }

            override fun onPlayClicked() {
                playWithShuffle(ShuffleMode.FORCIBLY_DISABLED)
            }

            override fun onTopSongOptionsClicked(albums: List<LocalAlbum>, topSongs: List<LocalSong>, song: LocalSong) {
                openSongSheet(song)
            }

            // Unlike the remote album tap, no artist name or color is sent.
            override fun onAlbumClicked(album: LocalAlbum) {
                val intent = Intent(
                    this@ArtistActivity,
                    AlbumActivity::class.java
                )
                intent.putExtra("ek_album_source", album.source)
                intent.putExtra("ek_album_source_id", album.searchableId)
                intent.putExtra("ek_album_name", album.name)
                intent.putExtra("ek_use_unknown_album_name_if_needed", true)
                intent.putExtra("ek_source", lyricsSourceAction)
                intent.putExtra("ek_from_artist_page", true)
                startActivity(intent)
            }

            override fun onSongOptionsClicked(artist: LocalArtist, songView: View, song: LocalSong) {
                openSongSheet(song)
            }

            override fun onRemoveAdsClicked() {
                openInAppPurchase()
            }
        })
    }

    /**
     * Reads the name and image from the loaded artist field but the source, id and song count from
     * the argument, so both must be non-null. The header color goes along only once one has been
     * applied.
     */
    private fun createSongsIntent(artist: Artist?): Intent {
        val intent = Intent(
            this@ArtistActivity,
            LetrasArtistSongsActivity::class.java
        )

        intent.putExtra("bk_artist_name", this.artist!!.name)
        intent.putExtra("bk_source", lyricsSourceAction)
        intent.putExtra("bk_artist_source", artist!!.source)
        intent.putExtra("bk_artist_source_id", artist!!.getSearchableId())
        intent.putExtra("bk_artist_song_count", artist.countSongs)
        val headerColor = headerColor
        if (headerColor != null) {
            intent.putExtra(
                "bk_artist_image_colors",
                CompoundColorPalette.get(headerColor)
            )
        }
        val photo = this.artist!!.image
        if (photo != null) {
            intent.putExtra("bk_artist_image", photo.pathOrImageUrl)
        }

        return intent
    }

    /**
     * The state becomes LOADING before the checks, and each failure finishes the activity instead
     * of resetting it. The artist is looked up only when the media permission is held.
     */
    private fun loadLocalArtist(artistLocalId: String) {
        loadingState = LoadingState.LOADING

        if (!PermissionHelper.hasPermissions(this, arrayOf(PermissionHelper.mediaPermission))) {
            Log.w(
                TAG, "loadLocalArtist: the user has not given permission for "
                    + "PermissionHelper.mediaPermission"
            )
            finish()
            return
        }

        val item = LocalLibrary.getArtist(artistLocalId)

        if (item != null) {
            showLocalArtist(item)
        } else {
            Log.w(
                TAG, "loadLocalArtist: local artist with id ("
                    + artistLocalId + ") does not exists."
            )
            finish()
        }
    }

    /**
     * internal, so it can be called from elsewhere in the module. On error the state returns to
     * NOT_LOADED so the info view's retry can load again; showList runs first because it hides the
     * info view, which showGenericError then shows.
     */
    internal fun loadRemoteArtist(artistId: String) {
        loadingState = LoadingState.LOADING
        showLoading()

        // getInstanceAsync hands the API to the lambda when it is ready; a successful response is
        // wrapped in ProtoArtistItem.
        LocalizedApi.getInstanceAsync(this@ArtistActivity) {
            it.getArtist(artistId)
                .enqueue(object : ResponseCallback<com.fennenex.player.letras.backend.api.protobuf.artist.Artist>() {
                    override fun onSuccess(response: com.fennenex.player.letras.backend.api.protobuf.artist.Artist) {
                        showRemoteArtist(ProtoArtistItem(response))
                    }

                    override fun onError(error: RetrofitError, statusCode: Int) {
                        loadingState = LoadingState.NOT_LOADED
                        showList()
                        infoView.showGenericError { loadRemoteArtist(artistId) }
                    }
                })
        }
    }

    /**
     * An artist with no songs gets the empty-lyrics info view and the adapter stays empty, so no
     * footer pass runs. Otherwise the adapter receives the artist, the value 15 and the user's
     * region.
     */
    private fun showRemoteArtist(artist: LetrasArtist) {
        loadingState = LoadingState.LOADED
        showList()

        this.artist = artist
        bindArtist(artist)

        if (artist.songs.isEmpty()) {
            infoView.showArtistWithoutLyrics(retryListener, true)
        } else {
            val userLocation = LocationManager.getInstance(this).resolveRegionSid()
            lettersAdapter?.setArtist(artist, 15, userLocation)
            setupFooterPadding()
        }
    }

    /**
     * A local artist without songs shows only the header, with no info view.
     */
    private fun showLocalArtist(localArtist: LocalArtist) {
        loadingState = LoadingState.LOADED
        showList()

        artist = localArtist
        bindArtist(localArtist)

        if (!localArtist.songs.isEmpty()) {
            localAdapter?.setArtist(localArtist)
            setupFooterPadding()
        }
    }

    private fun setFullscreen() {
        // The layout extends under the status bar.
        val decorView = window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun clearStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The picker's reply returns with request code 1002.
     */
    private fun openAddToPlaylistSheet() {
        val artist = artist ?: return
        AddSongsToAPlaylistBottomSheetActivity.startArtistFromActivity(this, artist, 1002)
    }

    /**
     * Passes a null artist id when nothing has loaded.
     */
    private fun shareArtist() {
        RedirectHelper.openContributionForArtist(this, artist?.artistId, true)
    }

    private fun openShareDialog() {
        ShareManager.getInstance().share(this, artist)
    }

    /**
     * An empty display name shows the unknown-artist text. With an image the header loads it
     * directly; without one, photos are fetched unless the artist is local and has no name.
     */
    private fun bindArtist(artist: Artist) {
        val artistName = artist.getDisplayName(this)
        val useUnknown = TextUtils.isEmpty(artistName)
        setArtistName(artistName)

        if (artist.image != null) {
            loadHeaderImage(artist)
        } else if (artist.source !== Media.Source.LOCAL || !useUnknown) {
            fetchArtistImageColors(artist)
            fetchArtistThumb(artist)
        }
    }

    /**
     * The header image moves with a parallax animator, and all four header views pin at the
     * toolbar height, plus the status bar height unless the window has FLAG_FULLSCREEN: 56 and 24
     * px pin them at 80.
     */
    private fun setupScrollableToolbar() {
        scrollableToolbar.setChildAnimator(headerImageView, ImageParallaxAnimator())

        var heightToFix = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        if (!(window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)) {
            heightToFix += screen.statusBarHeight
        }

        val imageParams = headerImageView.layoutParams as ScrollableToolbarLayoutParams
        imageParams.pinnedPosition = heightToFix.toFloat()

        val headerColorOverlayParams = headerColorOverlay.layoutParams as ScrollableToolbarLayoutParams
        headerColorOverlayParams.pinnedPosition = heightToFix.toFloat()

        val headerSmallNameParams = headerSmallNameView.layoutParams as ScrollableToolbarLayoutParams
        headerSmallNameParams.pinnedPosition = heightToFix.toFloat()

        val headerLargeNameParams = headerLargeNameView.layoutParams as ScrollableToolbarLayoutParams
        headerLargeNameParams.pinnedPosition = heightToFix.toFloat()

        scrollableToolbar.setChildAnimator(
            headerSmallNameView,
            createScrollableToolbarAnimatorForSmallNameView()
        )
        scrollableToolbar.setChildAnimator(
            headerLargeNameView,
            createLargeNameAnimator(heightToFix)
        )
        // The color overlay gets LargeNameViewAnimator with the same pinned height; the small
        // name's animator recolors this overlay as well.
        scrollableToolbar.setChildAnimator(headerColorOverlay, LargeNameViewAnimator(heightToFix, this))
    }

    /**
     * INVISIBLE keeps the list's layout while the loading view shows. Both this and showList
     * refresh the overflow actions for the new state.
     */
    private fun showLoading() {
        updateActionItems()
        infoView.hide()
        loadingStarView.showLoading()
        listView.visibility = View.INVISIBLE
    }

    private fun showList() {
        updateActionItems()
        infoView.hide()
        loadingStarView.hideLoading()
        listView.visibility = View.VISIBLE
    }

    /**
     * selectedAlbum is read when the sheet replies (1003) and again when the playlist picker
     * replies (1004).
     */
    private fun openAlbumActions(album: LocalAlbum) {
        selectedAlbum = album
        val preActions = ArrayList<DefaultAction>()
        preActions.add(DefaultAction.NAVIGATE_TO_THE_ARTIST)
        // A local album's details are on the device, so the sheet opens at once.
        AlbumBottomActionSheetActivity.openForResult(this, album, 1003, preActions)
    }

    /**
     * The same sheet and request code for a remote album.
     */
    private fun openAlbumSheet(album: Album) {
        selectedAlbum = album
        val preActions = ArrayList<DefaultAction>()
        preActions.add(DefaultAction.NAVIGATE_TO_THE_ARTIST)
        AlbumBottomActionSheetActivity.openForResult(
            this,
            album, 1003, preActions
        )
    }

    /**
     * selectedSong serves both the sheet reply (1000) and the follow-up playlist reply (1001).
     */
    private fun openSongSheet(song: Song) {
        selectedSong = song

        val preActions = ArrayList<DefaultAction>()
        preActions.add(DefaultAction.DELETE)
        preActions.add(DefaultAction.NAVIGATE_TO_THE_ARTIST)
        SongBottomActionSheetActivity.startForResult(this, song, 1000, preActions)
    }

    /**
     * The reply arrives as 1005 and is handled against selectedArtist.
     */
    private fun openArtistSheet(artist: Artist) {
        selectedArtist = artist
        ArtistBottomActionSheetActivity.startForResult(this, artist, 1005)
    }

    private fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
    }

    /**
     * The purchase screen is told it was opened from the artist page's remove-ads button.
     */
    private fun openInAppPurchase() {
        val lib = SubscriptionNavigator.getInstance(this)
        startActivity(lib.createSubscriptionIntent(this, LetrasInAppPurchaseSource.ArtistBottomBannerRemoveAdsButton()))
    }

    /**
     * Any open sheet is dismissed before a new one is built, so only one exists at a time; action
     * states are set after it shows.
     */
    private fun showOverflowMenu() {
        actionSheet?.dismiss()
        actionSheet = createOverflowActionSheet()
        actionSheet?.show(findViewById<View>(R.id.action_overflow))
        updateActionItems()
    }

    /**
     * Needs a loaded artist and a player facade. The artist becomes a Playlist placed next in the
     * queue, and a toast confirms it.
     */
    private fun addArtistAsNextOfQueue() {
        if (artist == null) {
            Log.w(TAG, "addAsNextOfTheQueue: Artist object is null")
            return
        }

        val facade = facade
        if (facade == null) {
            Log.w(TAG, "The player facade is null")
            return
        }

        val playlist = Playlist(artist!!, this)
        facade.playPlaylistNext(playlist, false)
        Toaster.from(this).show(getString(R.string.artist_added_to_the_queue))
    }

    /**
     * The same checks; the playlist goes to the end of the queue with the same toast.
     */
    private fun addArtistToEndOfQueue() {
        if (artist == null) {
            Log.w(TAG, "addToTheEndOfTheQueue: Artist object is null")
            return
        }

        val facade = facade
        if (facade == null) {
            Log.w(TAG, "The player facade is null")
            return
        }

        val playlist = Playlist(artist!!, this)
        facade.enqueuePlaylist(playlist, false)
        Toaster.from(this).show(getString(R.string.artist_added_to_the_queue))
    }

    /**
     * Remote only: the artist field is cast to LetrasArtist. Starts the artist's playlist sorted
     * by hits at the tapped song, opening the lyrics screen, with auto-play taken from the artist
     * video setting. Auto-play acceptance begins with whether the built request auto-plays.
     */
    private fun playRemoteTopSong(song: LetrasSong?) {
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        // The settings read is a suspend call; lifecycleScope cancels this work if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            val videoAutoPlay = Settings.getOnOffSettingAsync(this@ArtistActivity, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY)

            val remoteArtist = artist as LetrasArtist?
            val content = PlayerLoadTask.TaskBuilder.TaskType.ArtistPlaylistType(
                remoteArtist!!,
                PlayerLoader.PlaylistSortingType.HITS
            )

            val request = PlayerLoadTask.TaskBuilder(content)
                .setSource(PlayerLoader.PlaybackSource.SongSource(song!!))
                .setAutoPlay(videoAutoPlay)
                .setOpenLyricsActivity(true)
                .setSourceAction(lyricsSourceAction)
                .build(this@ArtistActivity)

            PlayerStarter.start(this@ArtistActivity, request)
            AutoPlayAcceptanceManager.beginAcceptance(request.autoPlay == true, AnalyticsMgrCommon.DirectLyricsSourceAction.ARTIST
            )
            AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_SONG)
        }
    }

    /**
     * Moves the chosen album to the front, so [A, B, C] tapped in B becomes [B, A, C], then plays
     * a playlist of those albums from the tapped song with auto-play on. A null song or album list
     * does nothing.
     */
    private fun playLocalSongLyrics(
        song: LocalSong?,
        localAlbums: ArrayList<LocalAlbum>?, albumToBeTheFirst: LocalAlbum
    ) {
        if (song == null || localAlbums == null) {
            return
        }

        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        // remove drops the first match, so the album is not listed twice after the insert.
        localAlbums.remove(albumToBeTheFirst)
        localAlbums.add(0, albumToBeTheFirst)

        val playlist = Playlist(localAlbums, artist, getString(R.string.unknown_artist))
        val request = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setAutoPlay(true)
            .setOpenLyricsActivity(true)
            .setSourceAction(lyricsSourceAction)
            .build(this)
        // The rate pop-up use case is recorded before playback starts.
        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.OPENED_LOCAL_SONG_FROM_LIBRARY)
        PlayerStarter.start(this@ArtistActivity, request)
        AutoPlayAcceptanceManager.beginAcceptance(request.autoPlay == true, AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_ARTIST
        )
        AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_SONG)
    }

    /**
     * Builds a playlist from the albums, then moves the loaded artist's top songs to its front:
     * songs [s1, s2, s3, s4] with top songs [s3, s1] become [s3, s1, s2, s4]. Playback starts at
     * the tapped song with auto-play on.
     */
    private fun playLocalTopSong(
        localAlbums: List<LocalAlbum>?,
        topSongs: List<LocalSong>?, song: LocalSong?
    ) {
        if (localAlbums == null || topSongs == null || song == null) {
            return
        }

        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        val artistTopSongs = artist!!.topSongs
        val playlist = Playlist(localAlbums, artist, getString(R.string.unknown_artist))
        // The artist's top songs are moved to the beginning of the playlist.
        for (topSong in artistTopSongs) {
            playlist.getSongs().remove(topSong)
        }
        playlist.getSongs().addAll(0, artistTopSongs)

        val request = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setAutoPlay(true)
            .setOpenLyricsActivity(true)
            .setSourceAction(lyricsSourceAction)
            .build(this)
        PlayerStarter.start(this@ArtistActivity, request)
        AutoPlayAcceptanceManager.beginAcceptance(request.autoPlay == true, AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_ARTIST
        )
        AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_SONG)
    }

    /**
     * Handles the playlist picker's reply (1004) for the selected album.
     */
    private fun handleAddAlbumToPlaylistResult(
        resultCode: Int, data: Intent?, album: Album
    ) {
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            this, resultCode, data, album,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                // None given: the songs are fetched from the album's or artist's source.
                override val songs: List<Song>? get() = null
            })
    }

    /**
     * Handles the reply to 1002 for the loaded artist.
     */
    private fun handleAddArtistToPlaylistResult(
        resultCode: Int,
        data: Intent?, artist: Artist
    ) {
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            this, resultCode, data, artist,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                // None given: the songs are fetched from the album's or artist's source.
                override val songs: List<Song>? get() = null
            })
    }

    /**
     * Handles the reply to 1001; SingleSongProvider supplies the one song.
     */
    private fun handleAddSongToPlaylistResult(
        resultCode: Int,
        data: Intent?, song: Song
    ) {
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            this, resultCode, data, song, SingleSongProvider(song))
    }

    /**
     * Requests the artist's THUMB photo; the listener body is empty, so this page takes no action
     * on the result.
     */
    private fun fetchArtistThumb(artist: Artist) {
        val artistList = ArrayList<Artist>()
        artistList.add(artist)
        ArtistImageLoader().loadArtistPhotos(
            this@ArtistActivity,
            artistList,
            Photo.SizeType.THUMB,
            imageLoader,
            object : ArtistImageLoader.ArtistPhotoListener {
                override fun onArtistPhoto(allOk: Boolean, index: Int, artist: Artist?, name: String?, image: Photo?) {
                }
            })
    }

    /**
     * Requests the NORMAL photo; on success loadHeaderImage runs with the artist the loader passes
     * back, painting the header image and its color.
     */
    private fun fetchArtistImageColors(artist: Artist) {
        val artistList = ArrayList<Artist>()
        artistList.add(artist)
        ArtistImageLoader().loadArtistPhotos(
            this@ArtistActivity,
            artistList,
            Photo.SizeType.NORMAL,
            imageLoader,
            object : ArtistImageLoader.ArtistPhotoListener {
                override fun onArtistPhoto(allOk: Boolean, index: Int, artist: Artist?, name: String?, image: Photo?) {
                    if (allOk && artist != null) {
                        loadHeaderImage(artist)
                    }
                }
            })
    }

    /**
     * Returns without playing when no artist is loaded or its song count is 0. Plays the artist's
     * songs as a playlist titled with its display name, auto-playing and opening lyrics. With
     * shuffle on, playback starts at a random index, and an empty song list gives null from
     * randomOrNull so no start is set; with shuffle off no start is set either.
     */
    private fun playWithShuffle(shuffleMode: ShuffleMode) {
        if (artist == null) {
            Log.w(TAG, "play: the artist is null")
            return
        }

        if (artist!!.countSongs == 0) {
            Log.w(TAG, "this artist has no songs to be played")
            return
        }

        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        val artistName = artist!!.getDisplayName(this)
        val artistSongs = artist!!.songs
        val playlist = Playlist(artistSongs)
        playlist.setTitle(artistName)

        val startPosition = if (shuffleMode.isEnabled) {
            playlist.songs.indices.randomOrNull()?.let { PlayerLoader.PlaybackSource.IndexSource(it) }
        } else {
            null
        }
        val request = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
            .setSource(startPosition)
        val builtRequest = request.setAutoPlay(true)
            .setShuffleMode(shuffleMode)
            .setOpenLyricsActivity(true)
            .setSourceAction(lyricsSourceAction)
            .build(this)
        PlayerStarter.start(this@ArtistActivity, builtRequest)
        // The analytics event tells the Shuffle button from the Listen button.
        if (shuffleMode.isEnabled) {
            AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_SHUFFLE_BUTTON)
        } else {
            AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_LISTEN_BUTTON)
        }
    }

    /**
     * Passes the artist's name and id, both null before loading; the reply arrives as 1007.
     */
    private fun openPhotoSheet(photo: Photo) {
        selectedPhoto = photo
        PhotoBottomSheetActivity.start(
            this,
            photo,
            artist?.name,
            artist?.artistId,
            1007
        )
    }

    /**
     * The reply arrives as 1006 and handlePlaylistResult reads selectedPlaylist.
     */
    private fun openPlaylistSheet(playlist: Playlist) {
        selectedPlaylist = playlist
        PlaylistBottomActionSheetActivity.start(
            this,
            playlist,
            playlist.songCount,
            1006
        )
    }

    /**
     * The handler gets 1001 as the code for its follow-up playlist picker, whose reply returns to
     * onActivityResult. Deleting a local song triggers nothing on this page.
     */
    private fun handleSongSheetResult(resultCode: Int, data: Intent?) {
        SongActionResultHandler().handleResult(this, resultCode, data, selectedSong, lyricsSourceAction, 1001,
            object : SongActionResultHandler.Callback {
                override fun onDeleteLocalSong(song: LocalSong) {
                }

                override fun getPlaylistActionSource(): PlaylistActionSource {
                    return this@ArtistActivity
                }
            })
    }

    /**
     * Handles the album sheet reply (1003) by passing the selected album on with the LIBRARY
     * source action and 1004 for the follow-up, which handleAddAlbumToPlaylistResult receives.
     */
    private fun handleLyricsResult(resultCode: Int, data: Intent?) {
        PlaylistAddLauncher().launch(
            this, resultCode, data, selectedAlbum, AnalyticsMgrCommon.LyricsSourceAction.LIBRARY,
            1004,
            PlaylistAddLauncher.SourceProvider { this }
        )
    }

    private fun handleArtistSheetResult(resultCode: Int, data: Intent?) {
        // Handles the artist sheet (1005): 100 listen to the artist (its songs by hits), 102 share it.
        val sheetArtist = selectedArtist ?: return
        when (resultCode) {
            100 -> PlayerStarter.start(
                this,
                PlayerLoadTask.TaskBuilder(
                    PlayerLoadTask.TaskBuilder.TaskType.ArtistPlaylistType(sheetArtist, PlayerLoader.PlaylistSortingType.HITS)
                )
                    .setAutoPlay(true)
                    .setOpenLyricsActivity(true)
                    .setSourceAction(lyricsSourceAction)
                    .build(this)
            )
            102 -> ShareManager.getInstance().share(this, sheetArtist)
        }
    }

    /**
     * Hands the playlist sheet reply to PlaylistActions with the remembered playlist.
     */
    private fun handlePlaylistResult(resultCode: Int, data: Intent?) {
        PlaylistActions().onActivityResult(this, resultCode, data, selectedPlaylist, lyricsSourceAction)
    }

    /**
     * Hands the photo sheet reply to PhotoSharer with the remembered photo and the image loader.
     */
    private fun handlePhotoResult(resultCode: Int, data: Intent?) {
        PhotoSharer().onActivityResult(this, resultCode, data, selectedPhoto, imageLoader)
    }

    companion object {

        /**
         * Log tag, the class's simple name.
         */
        private val TAG = ArtistActivity::class.java.simpleName
    }

}
