/*
 * Shows a bottom action sheet for one song inside a playlist and hands the chosen action back to
 * the caller as an activity result. A caller builds the launch Intent with createIntent or
 * startForResult, which pack playlist and song fields into extras. onCreate unpacks those extras
 * into fields before super.onCreate, then fills the header with the title, the artist name and an
 * image. getActionItems trims DEFAULT_ACTIONS by playlist type and song source to feed the
 * adapter. onDefaultActionSelected maps the tapped action to a result code, attaches the song's
 * identity and finishes.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.customviews.bottomsheetheaders.BottomSheetImageAndTitlesHeaderView
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

import unnamed.AnalyticsPage
import androidx.core.content.ContextCompat
import unnamed.IdentifiedBase

class PlaylistSongBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    companion object {

        /**
         * This is the starting menu in display order: getActionItems copies it and only removes
         * entries, so the order of this list is the order the sheet shows.
         */
        private val DEFAULT_ACTIONS =
            listOf(
                DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE,
                DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE,
                DefaultAction.ADD_TO_A_PLAYLIST,
                DefaultAction.NAVIGATE_TO_THE_ARTIST,
                DefaultAction.REMOVE_FROM_PLAYLIST,
                DefaultAction.SHARE
            )

        fun startForResult(
            activity: Activity,
            playlist: Playlist,
            song: BaseSong,
            songIndex: Int,
            requestCode: Int
        ) {
            // The caller's onActivityResult receives requestCode back together with one of the
            // codes 100 to 107 set in onDefaultActionSelected.
            val intent = createIntent(activity, playlist, song, songIndex)
            activity.startActivityForResult(intent, requestCode)
        }

        fun createIntent(
            context: Context,
            playlist: Playlist,
            song: BaseSong,
            songIndex: Int
        ): Intent {
            return Intent(context, PlaylistSongBottomActionSheetActivity::class.java).apply {
                // Both playlist ids are optional: a null id leaves its key out of the Intent, so
                // extras.get in onCreate reads null back for it.
                playlist.remoteId?.let { putExtra("bk_playlist_db_id", it) }
                playlist.id?.let { putExtra("bk_playlist_letras_id", it) }
                // The type and the source are read back in onCreate with getSerializable and cast,
                // so what goes in here must come back as Playlist.Type and Media.Source.
                putExtra("bk_playlist_type", playlist.type)

                putExtra("bk_song_source", song.source)
                putExtra("bk_song_source_id", song.sourceId)
                putExtra("bk_song_index", songIndex)

                putExtra("bk_song_name", song.name)
                putExtra("bk_song_artist_name", song.artistName)
                // This is null when the song has no media or no thumbnail, and the header then
                // receives a null URL.
                putExtra("bk_artist_image_url", song.media?.thumbnail?.thumbUrl)
            }
        }
    }

    lateinit var headerView: BottomSheetImageAndTitlesHeaderView
    lateinit var actionSheet: BottomActionSheetAdapter

    private var playlistDbId: Long? = null
    private var playlistLetrasId: Int? = null
    private lateinit var playlistType: Playlist.Type
    private lateinit var songSource: Media.Source
    private lateinit var songSourceId: String
    /**
     * It holds -1 only until onCreate runs; getInt there yields 0 if the key is missing.
     */
    private var songIndex: Int = -1

    private var songName: String? = null
    private var songArtistName: String? = null
    private var artistImageUrl: String? = null

    /**
     * The items come from getActionItems, which reads the lateinit playlistType and songSource, so
     * this must run after onCreate has set them from the extras.
     */
    override fun createAdapter(): BottomActionSheetAdapter {
        actionSheet = BottomActionSheetAdapter(
            this,
            imageLoader
        ).apply {
            setItems(getActionItems())
            listener = this@PlaylistSongBottomActionSheetActivity
        }
        return actionSheet
    }

    override fun createHeaderView(): View {
        headerView = BottomSheetImageAndTitlesHeaderView(this)
        return headerView
    }

    /**
     * Worked example: for an ONLINE playlist and a song from OTHER_PLAYER, REMOVE_FROM_PLAYLIST,
     * NAVIGATE_TO_THE_ARTIST and ADD_TO_A_PLAYLIST drop out, leaving the two queue actions and
     * SHARE.
     */
    private fun getActionItems(): List<IdentifiedBase> {
        val actions = DEFAULT_ACTIONS.toMutableList()
        // Remove Especific Actions
        when (playlistType) {
            Playlist.Type.FAVORITE -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
            }
            Playlist.Type.ONLINE -> {
                actions.remove(DefaultAction.REMOVE_FROM_PLAYLIST)
            }
            else -> { }
        }
        when (songSource) {
            Media.Source.LETRAS -> {
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.OTHER_PLAYER -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.LOCAL_STREAM -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.DELETE)
            }
            Media.Source.SHAZAM_KIT -> {
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.NAVIGATE_TO_THE_ARTIST)
                actions.remove(DefaultAction.ADD_TO_A_PLAYLIST)
                actions.remove(DefaultAction.ADD_TO_FAVORITES)
                actions.remove(DefaultAction.REMOVE_FROM_FAVORITES)
                actions.remove(DefaultAction.DELETE)
            }
            else -> {
                // Do nothing
            }
        }

        // MutableList.remove ignores entries that are not present, so every removal above is
        // harmless. Each remaining action is turned into its data object for the adapter.
        return actions.map { it.data }
    }

    /**
     * These result codes belong to this sheet only: 106 means REMOVE_FROM_PLAYLIST here and SHARE
     * is 107, while SongBottomActionSheetActivity uses other values. The returned Intent carries
     * the source, the source id and the index so the caller can find the entry in the playlist.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val data = Intent().apply {
            putExtra("", playlistDbId)
            putExtra("", playlistLetrasId)
            putExtra("rdk_song_source", songSource)
            putExtra("rdk_song_source_id", songSourceId)
            putExtra("rdk_song_index", songIndex)
        }

        when (action) {
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> {
                setResult(100, data)
            }
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> {
                setResult(101, data)
            }
            DefaultAction.ADD_TO_A_PLAYLIST -> {
                setResult(102, data)
            }
            DefaultAction.ADD_TO_FAVORITES -> {
                setResult(103, data)
            }
            DefaultAction.REMOVE_FROM_FAVORITES -> {
                setResult(104, data)
            }
            DefaultAction.NAVIGATE_TO_THE_ARTIST -> {
                setResult(105, data)
            }
            DefaultAction.REMOVE_FROM_PLAYLIST -> {
                setResult(106, data)
            }
            DefaultAction.SHARE -> {
                setResult(107, data)
            }
            else -> {
                // Any action outside the eight mapped here throws instead of closing the sheet
                // without a result.
                throw RuntimeException("Action not supported: $action")
            }
        }
        // finish is reached only after setResult, so the caller gets a code and data for every
        // handled action.
        finish()
    }

    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {
    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are unpacked before super.onCreate so the lateinit fields are set before the
        // adapter or the header needs them. With no extras at all, the activity calls finish and
        // returns at once.
        intent.extras?.let { extras ->
            playlistDbId = extras.get("bk_playlist_db_id") as Long?
            playlistLetrasId = extras.get("bk_playlist_letras_id") as Int?
            playlistType = extras.getSerializable("bk_playlist_type") as Playlist.Type
            songSource = extras.getSerializable("bk_song_source") as Media.Source
            // The !! throws if the source id extra is missing.
            songSourceId = extras.getString("bk_song_source_id")!!
            songIndex = extras.getInt("bk_song_index")

            songName = extras.getString("bk_song_name")
            songArtistName = extras.getString("bk_song_artist_name")
            artistImageUrl = extras.getString("bk_artist_image_url")
        } ?: return this@PlaylistSongBottomActionSheetActivity.finish()

        super.onCreate(savedInstanceState)

        // headerView is assigned only in createHeaderView, so reading it before that method has
        // run would throw.
        headerView.let {
            // A null or empty name falls back to the unknown-song title; for example, "" becomes
            // BaseSong.getUnknownSongTitle(this).
            it.title = songName?.let { if (it.isNotEmpty()) it else null } ?: BaseSong.getUnknownSongTitle(this)
            // An empty or null artist name falls back to Artist2.getUnknownName in the same way.
            it.subtitle = songArtistName.let { if (it?.isNotEmpty() == true) it else null } ?: Artist2.getUnknownName(this)

            it.loadImage(
                imageLoader,
                artistImageUrl,
                R.drawable.ic_placeholder_musica,
                BottomSheetImageAndTitlesHeaderView.ImageFormat.CIRCULAR,
                BottomSheetImageAndTitlesHeaderView.ImageBackgroundSizeRatio.SQUARE,
                ContextCompat.getColor(this, R.color.transparent),
                0)
        }

    }
}
