/*
 * Lets the user pick a target playlist for songs described by a serializable SongsSource and
 * returns the choice as an activity result. The companion's create and start helpers turn an
 * album, artist, song or folder into a SongsSource and put it in the launch intent. onCreate reads
 * it back, builds a header and a PlaylistAdapter4, and loadPlaylists fills the adapter
 * asynchronously through PlaylistsCallback. When the adapter reports a playlist or the create
 * option, the sheet finishes with RESULT_USE_PLAYLIST or RESULT_CREATE_PLAYLIST, echoing the
 * original source.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.activities.BottomSheetActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import unnamed.AnalyticsPage
import unnamed.BottomSheetHeaderView
import unnamed.ArtistDiscography
import unnamed.LetrasArtist
import unnamed.LocalAlbum
import unnamed.LocalArtist
import unnamed.PlaylistAdapter4
import unnamed.PlaylistItem
import unnamed.PlaylistRepository

@AndroidEntryPoint
class AddSongsToAPlaylistBottomSheetActivity : BottomSheetActivity(), PlaylistAdapter4.Listener {

    /**
     * Set once in onCreate from the launch extras and put unchanged into both kinds of result
     * intent.
     */
    private lateinit var songsSource: SongsSource
    private lateinit var headerView: BottomSheetHeaderView
    private lateinit var adapter: PlaylistAdapter4

    /**
     * The first value is the full screen width in pixels and the second is 40% of the screen
     * height; on a 1080×2400 display this gives (1080, 960).
     */
    override val initialOffsets: Pair<Int, Int>
        get() {
            val displayMetrics = resources.displayMetrics
            val horizontalPadding = displayMetrics.widthPixels
            val topPadding = 0.4.times(displayMetrics.heightPixels).toInt()
            return Pair(horizontalPadding, topPadding)
        }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieving data from intent.
        val bundle = intent.extras
        // Without extras there is no source to return, so the sheet closes before any view is
        // built and before the lateinit songsSource could be read.
        if (bundle == null) {
            finish()
            return
        } else {
            // The extras must hold a SongsSource under FIELD_KEY_SONGS_SOURCE, as
            // createSongsIntent stores it; a missing or different value makes this cast throw.
            songsSource = bundle.getSerializable(FIELD_KEY_SONGS_SOURCE) as SongsSource
        }

        // Configuring header view.
        headerView = BottomSheetHeaderView(this).also { headerView ->
            headerView.setTitle(getString(R.string.menu_option_add_to_playlist))
        }

        // Configuring recycler.
        adapter = PlaylistAdapter4(imageLoader).apply {
            // Row selections reach this activity through the PlaylistAdapter4.Listener callbacks
            // further down.
            setListener(this@AddSongsToAPlaylistBottomSheetActivity)
            // The sheet is white in both themes, so the rows take its colours, as its header does.
            setTextColors(
                ContextCompat.getColor(this@AddSongsToAPlaylistBottomSheetActivity, R.color.color_text),
                ContextCompat.getColor(this@AddSongsToAPlaylistBottomSheetActivity, R.color.default_overflow_subtitle_text)
            )
        }
        // Only the top padding changes, to the padding_8 dimension; left, right and bottom keep
        // their current values.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            resources.getDimensionPixelSize(R.dimen.padding_8),
            recyclerView.paddingRight,
            recyclerView.paddingBottom
        )
        // With clipping off, rows scroll through the top padding instead of being cut off at its
        // edge.
        recyclerView.clipToPadding = false
        setRecyclerBackgroundColor(ContextCompat.getColor(this, R.color.default_overflow_background))

        // Setting views.
        setHeaderView(headerView)
        setRecyclerAdapter(adapter)
        // setPlaylists receives an empty list when the query fails or returns no value, as decided
        // in PlaylistsCallback.
        loadPlaylists {
            adapter.setPlaylists(it)
        }
    }

    /**
     * Queries only playlists of the FAVORITE and USER types. PlaylistsCallback turns the async
     * result into a list, falling back to an empty one, and passes it to listener.
     */
    fun loadPlaylists(listener: (List<PlaylistItem>) -> Unit) {
        PlaylistRepository.countPlaylistsByTypes(listOf(Playlist.Type.FAVORITE, Playlist.Type.USER))
            .executeAsync(PlaylistsCallback(listener))
    }

    /**
     * No playlist is chosen here, so the result carries only the songs source, and the caller
     * tells this case apart by RESULT_CREATE_PLAYLIST.
     */
    override fun onCreatePlaylistSelected() {
        val result = Intent().apply {
            putExtra(RESULT_KEY_SONGS_SOURCE, songsSource)
        }
        setResult(RESULT_CREATE_PLAYLIST, result)
        finish()
    }

    override fun onPlaylistLongPressed(playlist: PlaylistItem) {
    }

    /**
     * The result carries the songs source together with the chosen playlist's id and title.
     */
    override fun onPlaylistSelected(playlist: PlaylistItem) {
        val result = Intent().apply {
            putExtra(RESULT_KEY_SONGS_SOURCE, songsSource)
            putExtra(FIELD_KEY_PLAYLIST_ID, playlist.id)
            putExtra(FIELD_KEY_PLAYLIST_TITLE, playlist.title)
        }
        setResult(RESULT_USE_PLAYLIST, result)
        finish()
    }

    companion object {

        /**
         * These are the keys for the launch extra and the three result extras; being private, they
         * cannot be referred to by name outside this class.
         */
        private const val FIELD_KEY_SONGS_SOURCE = "bk_songs_source"
        private const val RESULT_KEY_SONGS_SOURCE = "rdk_songs_source"
        private const val FIELD_KEY_PLAYLIST_ID = "rdk_playlist_id"
        private const val FIELD_KEY_PLAYLIST_TITLE = "rdk_playlist_title"

        /**
         * Custom result codes, distinct from Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED
         * (0).
         */
        const val RESULT_CREATE_PLAYLIST = 100
        const val RESULT_USE_PLAYLIST = 101

        /**
         * Creates an [Intent] to add many songs to a playlist.
         *
         * To handle the result use [Activity.onActivityResult].
         * Or use one of these ready-for-use auxiliary functions:
         * - [startSongFromActivity]
         * - [startAlbumFromActivity]
         * - [startArtistFromActivity]
         * - [startSongFromFragment]
         * - [startAlbumFromFragment]
         * - [startArtistFromFragment]
         * - [startFolderFromFragment]
         *
         * Results:
         * - resultCode == [RESULT_CREATE_PLAYLIST] --> the data holds the songs source.
         * - resultCode == [RESULT_USE_PLAYLIST] --> the data holds the songs source, the playlist id and the playlist title.
         */
        fun createSongsIntent(context: Context, songsSource: SongsSource): Intent {
            // Every other create, start and launch helper here ends up in this method, so this is
            // the one place the source extra is written.
            return Intent(context, AddSongsToAPlaylistBottomSheetActivity::class.java).apply {
                putExtra(FIELD_KEY_SONGS_SOURCE, songsSource)
            }
        }

        /**
         * See [createSongsIntent].
         */
        fun createAlbumIntent(context: Context, album: Album2): Intent {
            // Only LETRAS and LOCAL albums are supported, and every other source throws. A LETRAS
            // album must be an ArtistDiscography and a LOCAL one a LocalAlbum, and each field
            // marked with !! must be set; otherwise the cast or the null check throws before any
            // intent exists.
            val songsSource = when (album.source) {
                Media.Source.LETRAS -> {
                    album as ArtistDiscography
                    LetrasAlbumSource(
                        source = album.source,
                        sourceId = album.id!!,
                        dns = album.artistSlug!!,
                        url = album.discographySlug!!
                    )
                }
                Media.Source.LOCAL -> {
                    album as LocalAlbum
                    LocalAlbumSource(
                        source = album.source,
                        sourceId = album.id!!,
                        androidId = album.androidId!!
                    )
                }
                Media.Source.YOUTUBE -> {
                    throw RuntimeException("Media source not supported: ${album.source}")
                }
                Media.Source.LOCAL_STREAM -> {
                    throw RuntimeException("Media source not supported: ${album.source}")
                }
                Media.Source.OTHER_PLAYER -> {
                    throw RuntimeException("Media source not supported: ${album.source}")
                }
                Media.Source.SPOTIFY -> {
                    throw RuntimeException("Media source not supported: ${album.source}")
                }
                Media.Source.SHAZAM_KIT -> {
                    throw RuntimeException("Media source not supported: ${album.source}")
                }
            }
            return createSongsIntent(context, songsSource)
        }

        /**
         * See [createSongsIntent].
         */
        fun createArtistIntent(context: Context, artist: Artist2): Intent {
            // The rules match createAlbumIntent. A LETRAS artist must be a LetrasArtist with id
            // and slug set, a LOCAL artist must be a LocalArtist with id and androidId set, and
            // all other sources throw.
            val songsSource = when (artist.source) {
                Media.Source.LETRAS -> {
                    artist as LetrasArtist
                    LetrasArtistSource(
                        source = artist.source,
                        sourceId = artist.id!!,
                        dns = artist.slug!!
                    )
                }
                Media.Source.LOCAL -> {
                    artist as LocalArtist
                    LocalArtistSource(
                        source = artist.source,
                        sourceId = artist.id!!,
                        androidId = artist.androidId!!
                    )
                }
                Media.Source.YOUTUBE -> {
                    throw RuntimeException("Media source not supported: ${artist.source}")
                }
                Media.Source.LOCAL_STREAM -> {
                    throw RuntimeException("Media source not supported: ${artist.source}")
                }
                Media.Source.OTHER_PLAYER -> {
                    throw RuntimeException("Media source not supported: ${artist.source}")
                }
                Media.Source.SPOTIFY -> {
                    throw RuntimeException("Media source not supported: ${artist.source}")
                }
                Media.Source.SHAZAM_KIT -> {
                    throw RuntimeException("Media source not supported: ${artist.source}")
                }
            }
            return createSongsIntent(context, songsSource)
        }

        /**
         * See [createSongsIntent].
         */
        fun createSongIntent(context: Context, song: BaseSong): Intent {
            // LOCAL and LETRAS songs share one branch because a song source holds only the source
            // and the id, and the id must not be null.
            val songSource = when (song.source) {
                Media.Source.LOCAL, Media.Source.LETRAS -> SongSource(
                    source = song.source,
                    sourceId = song.id!!
                )
                Media.Source.YOUTUBE -> {
                    throw RuntimeException("Media source not supported: ${song.source}")
                }
                Media.Source.LOCAL_STREAM -> {
                    throw RuntimeException("Media source not supported: ${song.source}")
                }
                Media.Source.OTHER_PLAYER -> {
                    throw RuntimeException("Media source not supported: ${song.source}")
                }
                Media.Source.SPOTIFY -> {
                    throw RuntimeException("Media source not supported: ${song.source}")
                }
                Media.Source.SHAZAM_KIT -> {
                    throw RuntimeException("Media source not supported: ${song.source}")
                }
            }
            return createSongsIntent(context, songSource)
        }

        /**
         * See [createSongsIntent].
         */
        fun startAlbumFromActivity(activity: Activity, album: Album2, requestCode: Int) {
            activity.startActivityForResult(createAlbumIntent(activity, album), requestCode)
        }

        /**
         * See [createSongsIntent].
         */
        fun startArtistFromActivity(activity: Activity, artist: Artist2, requestCode: Int) {
            activity.startActivityForResult(createArtistIntent(activity, artist), requestCode)
        }

        /**
         * See [createSongsIntent].
         */
        fun startSongFromActivity(activity: Activity, song: BaseSong, requestCode: Int) {
            activity.startActivityForResult(createSongIntent(activity, song), requestCode)
        }

        /**
         * Launches through an ActivityResultLauncher, so the result arrives in the launcher's
         * callback rather than onActivityResult, and no request code is needed.
         */
        fun launchSongWithLauncher(
            activity: Activity,
            song: BaseSong,
            addSongToAPlaylistLauncher: ActivityResultLauncher<Intent>
        ) {
            addSongToAPlaylistLauncher.launch(createSongIntent(activity, song))
        }

        /**
         * See [createSongsIntent].
         */
        fun startAlbumFromFragment(fragment: Fragment, album: Album2, requestCode: Int) {
            // requireContext throws if the fragment is not attached, so call this only while it is
            // attached.
            fragment.startActivityForResult(createAlbumIntent(fragment.requireContext(), album), requestCode)
        }

        /**
         * See [createSongsIntent].
         */
        fun startArtistFromFragment(fragment: Fragment, artist: Artist2, requestCode: Int) {
            fragment.startActivityForResult(createArtistIntent(fragment.requireContext(), artist), requestCode)
        }

        /**
         * See [createSongsIntent].
         */
        @JvmStatic
        fun startFolderFromFragment(fragment: Fragment, folderSource: Media.Source, requestCode: Int) {
            // FolderSource carries only the source, with a null id. JvmStatic lets Java callers
            // invoke this helper on the class directly.
            fragment.startActivityForResult(
                createSongsIntent(fragment.requireContext(), FolderSource(folderSource)), requestCode)
        }

        /**
         * See [createSongsIntent].
         */
        fun startSongFromFragment(fragment: Fragment, song: BaseSong, requestCode: Int) {
            fragment.startActivityForResult(createSongIntent(fragment.requireContext(), song), requestCode)
        }
    }

    /**
     * Serializable so a source can travel in intent extras; a receiver gets the concrete subclass
     * back and must check it to read the extra fields. Among these subclasses, only FolderSource
     * has a null sourceId.
     */
    abstract class SongsSource(
        val source: Media.Source,
        val sourceId: String?
    ) : Serializable

    class SongSource(
        source: Media.Source,
        sourceId: String
    ) : SongsSource(source, sourceId)

    class FolderSource(
        source: Media.Source
    ) : SongsSource(source, null)

    /**
     * androidId is copied from LocalAlbum.androidId in createAlbumIntent.
     */
    class LocalAlbumSource(
        source: Media.Source,
        sourceId: String,
        val androidId: Long
    ) : SongsSource(source, sourceId)

    /**
     * dns and url are filled from the album's artistSlug and discographySlug in createAlbumIntent.
     */
    class LetrasAlbumSource(
        source: Media.Source,
        sourceId: String,
        val dns: String,
        val url: String,
    ) : SongsSource(source, sourceId)

    class LocalArtistSource(
        source: Media.Source,
        sourceId: String,
        val androidId: Long
    ) : SongsSource(source, sourceId)

    /**
     * dns holds the artist's slug, as set in createArtistIntent.
     */
    class LetrasArtistSource(
        source: Media.Source,
        sourceId: String,
        val dns: String
    ) : SongsSource(source, sourceId)
}
