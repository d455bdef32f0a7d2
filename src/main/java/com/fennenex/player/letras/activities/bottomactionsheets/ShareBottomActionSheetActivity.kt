/*
 * Shows a share sheet for an album, artist, playlist, song or selected lyrics, and sends the item
 * to Instagram Stories, Facebook, WhatsApp, Twitter or the system chooser. The companion's factory
 * methods pack the item's fields into intent extras. onCreate reads them back into fields
 * according to the share type and media source, then builds a hidden loading overlay. Picking an
 * action dispatches to a share method that uses the prebuilt StringsToShare text, tracks analytics
 * when the share goes through, and closes the sheet through its onFinish callback. The lateinit
 * fields for a type are set only by that type's read method, so the share code reads only the
 * fields its type fills.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.StringsToShare
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.instagramstories.InstagramStoriesManager
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.utillibrary.Miscellaneous.ShareUtils
import unnamed.ActionSheetToolbar
import unnamed.AlbumShareCard
import unnamed.AnalyticsPage
import unnamed.ArtistDiscography
import unnamed.ArtistShareCard
import unnamed.ArtistStoryCard
import unnamed.CompoundColorPalette
import unnamed.ContextColors
import unnamed.LetrasArtist
import unnamed.NamedItem
import unnamed.PlaylistStoriesView
import unnamed.ShareEvent
import unnamed.SongShareCard
import unnamed.Snackbar2.Toaster

/**
 * Bottom action sheet whose rows are the five share destinations; it also acts as the adapter's
 * listener, so row taps arrive in onDefaultActionSelected.
 */
class ShareBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    private lateinit var toolbar: ActionSheetToolbar
    /**
     * Kept so the adapter built in createAdapter stays reachable from this activity.
     */
    private var actionSheet: BottomActionSheetAdapter? = null
    private lateinit var loader: LoadingView
    /**
     * Set in onCreate from the intent and used both to pick the read method and to build the
     * Instagram card and analytics share type.
     */
    private lateinit var type: ShareType
    private lateinit var mediaSource: Media.Source
    /**
     * Null when the intent carries no text extra; every share method then skips sending.
     */
    private var textToShare: StringsToShare? = null
    private var shareLink: String? = null
    private lateinit var albumName: String
    private lateinit var albumDNS: String
    private lateinit var albumURL: String
    private var albumImage: String? = null
    /**
     * -1 means no color was passed; getIntExtra falls back to it and shareToInstagram maps it to a
     * null CompoundColor.
     */
    private var albumColor: Int = -1
    /**
     * Filled for album, artist, song and lyrics shares, always non-empty because of the
     * unknown-name fallback.
     */
    private lateinit var artistName: String
    private var artistImage: String? = null
    private var artistColor: Int = -1
    /**
     * Empty when the source gives no DNS; see readArtistExtras.
     */
    private lateinit var artistDNS: String
    private lateinit var playlistId: String
    private lateinit var playlistTitle: String
    private lateinit var playlistSubtitle: String
    private var playlistImage: String? = null
    private var playlistColor: Int = -1
    private lateinit var songName: String
    /**
     * Holds the running Instagram share so a later tap can cancel it before starting a new one.
     */
    private var instagramManager: InstagramStoriesManager? = null

    /**
     * Builds the adapter with the DEFAULT_ACTIONS rows in their listed order and registers this
     * activity for their taps.
     */
    public override fun createAdapter(): BottomActionSheetAdapter {
        return BottomActionSheetAdapter(this, imageLoader).apply {
            setItems(DEFAULT_ACTIONS.map { it.data })
            listener = this@ShareBottomActionSheetActivity
            actionSheet = this
        }
    }

    /**
     * Header toolbar titled with the share string; also stored in the toolbar field.
     */
    public override fun createHeaderView(): View {
        return ActionSheetToolbar(this).apply {
            setTitle(getString(R.string.share))
            toolbar = this
        }
    }

    /**
     * Each supported row closes the sheet through finish once its share method is done; any other
     * action closes the sheet and then throws.
     */
    public override fun onDefaultActionSelected(action: DefaultAction) {
        when (action) {
            DefaultAction.SHARE_INSTAGRAM -> shareToInstagram { finish() }
            DefaultAction.SHARE_FACEBOOK -> shareToFacebook { finish() }
            DefaultAction.SHARE_WHATSAPP -> shareToWhatsapp { finish() }
            DefaultAction.SHARE_TWITTER -> shareToTwitter { finish() }
            DefaultAction.SHARE_MORE -> shareToMore { finish() }
            else -> {
                finish()
                throw RuntimeException("Action not supported: $action")
            }
        }
    }

    /**
     * Instagram share runs asynchronously: it shows the overlay and hands a per-type card to
     * InstagramStoriesManager, which reports back through a callback.
     */
    private fun shareToInstagram(onFinish: () -> Unit) {
        // Cancels a share still in progress so two stories cannot run at once.
        instagramManager?.cancel()

        showLoading()
        // -1 marks a color that was not passed in the intent
        val toCompoundColor: (Int) -> CompoundColor? = { colorId ->
            if (colorId != -1) CompoundColorPalette.get(colorId) else null
        }
        val lightMutedArtistColor = toCompoundColor(artistColor)
        val lightMutedAlbumColor = toCompoundColor(albumColor)
        val lightMutedPlaylistColor = toCompoundColor(playlistColor)
        // Null when textToShare is null; the card receives it as is.
        val stringToShare = textToShare?.getStringToShareOn(StringsToShare.Destination.INSTAGRAM)

        // One card type per ShareType; the when is exhaustive, so a new enum value will not
        // compile until it gets a card here and in getShareErrorMessage.
        val shareItem: NamedItem = when (type) {
            ShareType.ALBUM -> AlbumShareCard(imageLoader, albumName, albumDNS, albumURL, albumImage, lightMutedAlbumColor, artistName, stringToShare)
            ShareType.ARTIST -> ArtistShareCard(imageLoader, artistName, artistDNS, artistImage, lightMutedArtistColor, stringToShare)
            ShareType.PLAYLIST -> PlaylistStoriesView(imageLoader, playlistId, playlistTitle, playlistSubtitle, playlistImage, lightMutedPlaylistColor, stringToShare)
            ShareType.SONG -> SongShareCard(imageLoader, songName, artistImage, lightMutedArtistColor, artistName, artistDNS, stringToShare)
            // Selected lyrics use a story card built from the same song and artist fields as a
            // plain song.
            ShareType.SELECTED_LYRICS -> ArtistStoryCard(imageLoader, songName, artistImage, lightMutedArtistColor, artistName, artistDNS, stringToShare)
        }

        // Every result, including failures, hides the overlay and finishes the sheet; only results
        // other than NOT_INSTALLED and FAIL are tracked as a completed share.
        instagramManager = InstagramStoriesManager(shareItem).also {
            it.share(this) { result ->
                when (result) {
                    InstagramStoriesManager.Result.NOT_INSTALLED -> {
                        val app = getString(R.string.instagram_name)
                        val message = getString(R.string.share_not_installed, app)
                        Toaster.from(this).show(message)
                    }
                    // Failure text depends on the type, e.g. ALBUM shows
                    // share_instagram_error_album.
                    InstagramStoriesManager.Result.FAIL -> Toaster.from(this).show(getShareErrorMessage(type))
                    else -> {
                        AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.fromActionSheetType(type), AnalyticsMgrCommon.ShareDestination.INSTAGRAM)
                    }
                }
                hideLoader()
                onFinish()
            }
        }
    }

    /**
     * Any exception from the Facebook share is shown as the app-not-installed message; finally
     * closes the sheet whether the share worked, failed or had no text.
     */
    private fun shareToFacebook(onFinish: () -> Unit) {
        try {
            textToShare?.getStringToShareOn(StringsToShare.Destination.FACEBOOK)?.let { text ->
                ShareUtils.share(ShareUtils.App.FACEBOOK, this, text)
                // Tracked only after ShareUtils.share returns without throwing.
                AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.fromActionSheetType(type), AnalyticsMgrCommon.ShareDestination.FACEBOOK)
            }
        } catch (e: Exception) {
            val appName = getString(R.string.facebook_name)
            Toaster.from(this).show(getString(R.string.share_not_installed, appName))
        } finally {
            onFinish()
        }
    }

    /**
     * Only AppNotInstalledException is handled here; any other exception still passes through,
     * after finally has closed the sheet.
     */
    private fun shareToWhatsapp(onFinish: () -> Unit) {
        try {
            textToShare?.getStringToShareOn(StringsToShare.Destination.WHATSAPP)?.let { text ->
                ShareUtils.share(ShareUtils.App.WHATSAPP, this, text)
                AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.fromActionSheetType(type), AnalyticsMgrCommon.ShareDestination.WHATSAPP)
            }
        } catch (e: ShareUtils.AppNotInstalledException) {
            val appName = getString(R.string.whatsapp_name)
            Toaster.from(this).show(getString(R.string.share_not_installed, appName))
        } finally {
            onFinish()
        }
    }

    /**
     * Same flow as WhatsApp with the Twitter text and app; a missing app shows the not-installed
     * message.
     */
    private fun shareToTwitter(onFinish: () -> Unit) {
        try {
            textToShare?.getStringToShareOn(StringsToShare.Destination.TWITTER)?.let { text ->
                ShareUtils.share(ShareUtils.App.TWITTER, this, text)
                AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.fromActionSheetType(type), AnalyticsMgrCommon.ShareDestination.TWITTER)
            }
        } catch (e: ShareUtils.AppNotInstalledException) {
            val appName = getString(R.string.twitter_name)
            Toaster.from(this).show(getString(R.string.share_not_installed, appName))
        } finally {
            onFinish()
        }
    }

    /**
     * Puts the default-destination text into the share intent from ShareManager and opens the
     * system chooser with no title.
     */
    private fun shareToMore(onFinish: () -> Unit) {
        ShareManager.createShareIntent().also { intent ->
            textToShare?.getStringToShareOn(StringsToShare.Destination.DEFAULT)?.let { text ->
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(intent, null))

                AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.fromActionSheetType(type), AnalyticsMgrCommon.ShareDestination.MORE)
                // Runs only when there is text, so with a null textToShare the sheet stays open.
                onFinish()
            }
        }
    }

    /**
     * Expects an intent built by one of the companion factories; without extras the activity
     * closes at once.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.extras == null) {
            // super.onCreate is still called, as Android requires it before onCreate returns.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // Unchecked casts: the type and source extras must be present, and every factory below
        // sets both.
        type = intent.getSerializableExtra(EXTRA_TYPE) as ShareType
        mediaSource = intent.getSerializableExtra(EXTRA_SOURCE) as Media.Source
        textToShare = intent.getParcelableExtra(EXTRA_TEXT_TO_SHARE)
        shareLink = intent.getStringExtra(EXTRA_SHARE_LINK)

        // Type, source and text are already set here, so they are initialized if the base class
        // calls back into this activity while it runs.
        super.onCreate(savedInstanceState)

        // SONG and SELECTED_LYRICS both go to readSongExtras, since their intents carry the same
        // keys.
        when (type) {
            ShareType.ALBUM -> readAlbumExtras(intent)
            ShareType.ARTIST -> readArtistExtras(intent)
            ShareType.PLAYLIST -> readPlaylistExtras(intent)
            else -> readSongExtras(intent)
        }

        // Only builds the overlay view; showLoading makes it visible later.
        showLoader()
    }

    /**
     * Fills the fields AlbumShareCard needs; a missing album name becomes an empty string.
     */
    private fun readAlbumExtras(intent: Intent) {
        intent.apply {
            albumName = getStringExtra(EXTRA_ALBUM_NAME).orEmpty()
            albumColor = getIntExtra(EXTRA_ALBUM_COLOR, -1)
            albumImage = getStringExtra(EXTRA_ALBUM_IMAGE)
            artistName = getArtistNameFromIntent(intent)
        }

        // Set to empty first so these lateinit fields are initialized for sources that have no
        // slugs.
        albumURL = ""
        albumDNS = ""

        // createAlbumIntent writes the URL and DNS extras only for LETRAS albums, so only that
        // source reads them back.
        when (mediaSource) {
            Media.Source.LETRAS -> intent.apply {
                albumDNS = getStringExtra(EXTRA_ALBUM_DNS).orEmpty()
                albumURL = getStringExtra(EXTRA_ALBUM_URL).orEmpty()
            }
            else -> Unit
        }
    }

    /**
     * Also called for songs and lyrics, whose intents use the same artist keys.
     */
    private fun readArtistExtras(intent: Intent) {
        intent.apply {
            artistName = getArtistNameFromIntent(this)
            artistImage = getStringExtra(EXTRA_ARTIST_IMAGE)
            artistColor = getIntExtra(EXTRA_ARTIST_COLOR, -1)
        }

        // LETRAS and SPOTIFY both read the same key, once through the intent and once through its
        // extras bundle; any other source gets an empty DNS.
        artistDNS = when (mediaSource) {
            Media.Source.LETRAS -> {
                intent.getStringExtra(KEY_ARTIST_DNS).orEmpty()
            }
            Media.Source.SPOTIFY -> {
                intent.extras?.getString(KEY_ARTIST_DNS).orEmpty()
            }
            else -> ""
        }
    }

    /**
     * Returns the passed artist name, or Artist2's unknown name when it is null or empty, so the
     * field is never blank.
     */
    private fun getArtistNameFromIntent(intent: Intent): String {
        return intent.getStringExtra(EXTRA_ARTIST_NAME).let {
            if (it.isNullOrEmpty()) {
                Artist2.getUnknownName(this)
            } else {
                it
            }
        }
    }

    /**
     * Reads the artist fields first, then the song name, which falls back to the unknown_song
     * string when null or empty.
     */
    private fun readSongExtras(intent: Intent) {
        readArtistExtras(intent)

        songName = intent.getStringExtra(EXTRA_SONG_NAME).let {
            if (it.isNullOrEmpty()) {
                getString(R.string.unknown_song)
            } else {
                it
            }
        }
    }

    /**
     * Missing strings become empty and a missing color becomes -1.
     */
    private fun readPlaylistExtras(intent: Intent) {
        playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID).orEmpty()
        playlistTitle = intent.getStringExtra(EXTRA_PLAYLIST_NAME).orEmpty()
        playlistSubtitle = intent.getStringExtra(EXTRA_PLAYLIST_SUBTITLE).orEmpty()
        playlistImage = intent.getStringExtra(EXTRA_PLAYLIST_IMAGE)
        playlistColor = intent.getIntExtra(EXTRA_PLAYLIST_COLOR, -1)
    }

    /**
     * The sheet lists only default actions, so custom ones are ignored.
     */
    public override fun onCustomActionSelected(action: CustomDefaultActionData<*>) = Unit

    /**
     * Page this screen reports to analytics.
     */
    public override fun getAnalyticsPage(): AnalyticsPage {
        return ShareEvent()
    }

    /**
     * Maps each type to its Instagram failure string; used only for the FAIL result.
     */
    private fun getShareErrorMessage(type: ShareType): String {
        val error = when (type) {
            ShareType.ALBUM -> R.string.share_instagram_error_album
            ShareType.ARTIST -> R.string.share_instagram_error_artist
            ShareType.PLAYLIST -> R.string.share_instagram_error_playlist
            ShareType.SONG -> R.string.share_instagram_error_song
            ShareType.SELECTED_LYRICS -> R.string.share_instagram_error_lyrics
        }
        return getString(error)
    }

    /**
     * Requires showLoader to have run in onCreate, since loader is lateinit.
     */
    private fun showLoading() {
        showOverlay()
        loader.scheduleShow()
    }

    /**
     * Builds a centered LoadingView of share_modal_loading_size inside a full-screen frame tinted
     * white_alpha70 and registers it as the overlay, still hidden.
     */
    private fun showLoader() {
        val loadingSize = resources.getDimensionPixelSize(R.dimen.share_modal_loading_size)
        val background = ContextColors.getColor(this, R.color.white_alpha70)
        loader = LoadingView(this).apply {
            layoutParams = FrameLayout.LayoutParams(loadingSize, loadingSize).apply {
                gravity = Gravity.CENTER
            }
        }

        setOverlayView(FrameLayout(this).apply {
            addView(loader)
            setBackgroundColor(background)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    /**
     * Undoes showLoading: animates the loader out, then hides the overlay.
     */
    private fun hideLoader() {
        loader.hideAnimated()
        hideOverlay()
    }

    companion object {

        /**
         * Intent keys are private, so the intent has to come from the factories below;
         * EXTRA_SOURCE is used for every type, not only songs.
         */
        private const val EXTRA_TYPE = "bk_type"
        private const val EXTRA_TEXT_TO_SHARE = "bk_text_to_share"
        private const val EXTRA_ALBUM_NAME = "bk_album_name"
        private const val EXTRA_ALBUM_COLOR = "bk_album_color"
        private const val EXTRA_ALBUM_IMAGE = "bk_album_image"
        private const val EXTRA_ALBUM_URL = "bk_album_url"
        private const val EXTRA_ALBUM_DNS = "bk_album_dns"
        private const val EXTRA_ARTIST_NAME = "bk_artist_name"
        private const val EXTRA_ARTIST_IMAGE = "bk_artist_image"
        private const val EXTRA_ARTIST_COLOR = "bk_artist_color"
        private const val KEY_ARTIST_DNS = "bk_artist_artistDns"
        private const val EXTRA_PLAYLIST_NAME = "bk_playlist_name"
        private const val EXTRA_PLAYLIST_SUBTITLE = "bk_playlist_subtitle"
        private const val EXTRA_PLAYLIST_IMAGE = "bk_playlist_image"
        private const val EXTRA_PLAYLIST_COLOR = "bk_playlist_color"
        private const val EXTRA_SONG_NAME = "bk_song_name"
        private const val EXTRA_SHARE_LINK = "bk_share_link"
        private const val EXTRA_PLAYLIST_ID = "bk_playlist_id"
        private const val EXTRA_SOURCE = "bk_song_source"

        /**
         * Rows shown in the sheet, in display order; onDefaultActionSelected handles each of them.
         */
        private val DEFAULT_ACTIONS = listOf(
                DefaultAction.SHARE_INSTAGRAM,
                DefaultAction.SHARE_FACEBOOK,
                DefaultAction.SHARE_WHATSAPP,
                DefaultAction.SHARE_TWITTER,
                DefaultAction.SHARE_MORE)

        /**
         * Album intent: a cover image URL is preferred over its path, and a null cover color reads
         * back as the -1 default.
         */
        @JvmStatic
        fun createAlbumIntent(context: Context, album: Album2): Intent {
            return createBaseIntent(context).apply {
                putExtra(EXTRA_TYPE, ShareType.ALBUM)
                putExtra(EXTRA_TEXT_TO_SHARE, StringsToShare(context, album))
                putExtra(EXTRA_ALBUM_NAME, album.name)
                putExtra(EXTRA_ALBUM_COLOR, album.cover?.color)
                putExtra(EXTRA_ALBUM_IMAGE, album.cover?.imageUrl ?: album.cover?.path)
                putExtra(EXTRA_SOURCE, album.source)
                putExtra(EXTRA_SHARE_LINK, shareLinkOf(context, album.getUrlPath()))
                putExtra(EXTRA_ARTIST_NAME, album.getArtistNamesOrUnknown(context))

                when (album.source) {
                    Media.Source.LETRAS -> {
                        // LETRAS albums are cast to ArtistDiscography for their discography and
                        // artist slugs, which become the URL and DNS extras.
                        val letrasAlbum = album as ArtistDiscography
                        putExtra(EXTRA_ALBUM_URL, letrasAlbum.discographySlug)
                        putExtra(EXTRA_ALBUM_DNS, letrasAlbum.artistSlug)
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Artist intent; the DNS extra is written only for LETRAS artists, taken from the
         * LetrasArtist cast.
         */
        @JvmStatic
        fun createArtistIntent(context: Context, artist: Artist2): Intent {
            return createBaseIntent(context).apply {
                putExtra(EXTRA_TYPE, ShareType.ARTIST)
                putExtra(EXTRA_TEXT_TO_SHARE, StringsToShare(context, artist))
                putExtra(EXTRA_ARTIST_NAME, artist.name)
                putExtra(EXTRA_ARTIST_IMAGE, artist.image?.imageUrl)
                putExtra(EXTRA_ARTIST_COLOR, artist.image?.color)
                putExtra(EXTRA_SHARE_LINK, shareLinkOf(context, artist.getUrlPath()))
                putExtra(EXTRA_SOURCE, artist.source)

                when (artist.source) {
                    Media.Source.LETRAS -> {
                        putExtra(KEY_ARTIST_DNS, (artist as LetrasArtist).dns)
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Lyrics intent: the selected lyrics go only into StringsToShare, and the artist DNS comes
         * from artistSlug, else from the song lyrics DNS.
         */
        @JvmStatic
        fun createLyricsIntent(context: Context, song: BaseSong, lyrics: String): Intent {
            return createBaseIntent(context).apply {
                putExtra(EXTRA_TYPE, ShareType.SELECTED_LYRICS)
                putExtra(EXTRA_TEXT_TO_SHARE, StringsToShare(context, song, lyrics))
                putExtra(EXTRA_ARTIST_NAME, song.artistName)
                putExtra(KEY_ARTIST_DNS, song.artistSlug ?: song.songLyrics?.dns)
                // The song's media thumbnail stands in for the artist image and color on the share
                // card.
                putExtra(EXTRA_ARTIST_IMAGE, song.media?.thumbnail?.imageUrl)
                putExtra(EXTRA_ARTIST_COLOR, song.media?.thumbnail?.color)
                putExtra(EXTRA_SONG_NAME, song.name)
                putExtra(EXTRA_SHARE_LINK, shareLinkOf(context, song.getUrlPath()))
                putExtra(EXTRA_SOURCE, song.source)
            }
        }

        /**
         * Playlist intent: the id is stored as a string and the source is always LETRAS.
         */
        @JvmStatic
        fun createPlaylistIntent(context: Context, playlist: Playlist): Intent {
            return createBaseIntent(context).apply {
                putExtra(EXTRA_TYPE, ShareType.PLAYLIST)
                putExtra(EXTRA_TEXT_TO_SHARE, StringsToShare(context, playlist))
                putExtra(EXTRA_PLAYLIST_ID, playlist.id.toString())
                putExtra(EXTRA_PLAYLIST_NAME, playlist.title)
                putExtra(EXTRA_PLAYLIST_SUBTITLE, playlist.subtitle)
                putExtra(EXTRA_PLAYLIST_IMAGE, playlist.imageUrl)
                putExtra(EXTRA_PLAYLIST_COLOR, playlist.color)
                putExtra(EXTRA_SHARE_LINK, shareLinkOf(context, playlist.getUrlPath()))
                putExtra(EXTRA_SOURCE, Media.Source.LETRAS)
            }
        }

        /**
         * Song intent; same keys as the lyrics intent, but the share text is built without lyrics.
         */
        @JvmStatic
        fun createSongIntent(context: Context, song: BaseSong): Intent {
            return createBaseIntent(context).apply {
                putExtra(EXTRA_TYPE, ShareType.SONG)
                putExtra(EXTRA_TEXT_TO_SHARE, StringsToShare(context, song))
                putExtra(KEY_ARTIST_DNS, song.artistSlug ?: song.songLyrics?.dns)
                putExtra(EXTRA_ARTIST_NAME, song.artistName)
                putExtra(EXTRA_ARTIST_IMAGE, song.media?.thumbnail?.imageUrl)
                putExtra(EXTRA_ARTIST_COLOR, song.media?.thumbnail?.color)
                putExtra(EXTRA_SONG_NAME, song.name)
                putExtra(EXTRA_SHARE_LINK, shareLinkOf(context, song.getUrlPath()))
                putExtra(EXTRA_SOURCE, song.source)
            }
        }

        /** The public page of a media item: the site's localized base URL + its path. */
        private fun shareLinkOf(context: Context, urlPath: String): String =
            context.getString(R.string.app_localized_url) + urlPath

        /**
         * Every share intent targets this activity and opens without a transition animation.
         */
        private fun createBaseIntent(context: Context): Intent {
            return Intent(context, ShareBottomActionSheetActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    /**
     * As an enum it is Serializable, so it travels as an intent extra and is cast back in
     * onCreate; eventName holds a fixed lowercase label per type.
     */
    enum class ShareType(val eventName: String) {
        ARTIST("artist"),
        ALBUM("album"),
        PLAYLIST("playlist"),
        SELECTED_LYRICS("selected_lyrics"),
        SONG("song")
    }
}
