/*
 * Shows a bottom sheet of actions for one playlist and returns the chosen action to the caller as
 * a result code. createIntent copies the playlist's type, ids, title, subtitle, image, colour and
 * song count into "bk_" extras. onCreate reads them into fields before super.onCreate, because
 * createHeaderView and createAdapter, called from there, depend on the type and song count.
 * buildActions trims the six default actions by playlist type and by whether the playlist is
 * empty. chooseByType maps each type to a user or remote header variant, and updateHeader then
 * fills the title, subtitle and image. A selection returns the type, title and known ids under
 * "rdk_" keys with codes 100 to 105 and closes the sheet.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import unnamed.AnalyticsPage
import unnamed.CompoundColorPalette
import unnamed.IdentifiedBase
import unnamed.TitledImageView
import unnamed.UserPlaylistHeaderView
import unnamed.RemotePlaylistHeaderView

class PlaylistBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    private lateinit var playlistType: Playlist.Type
    /**
     * Null unless the intent carried the matching extra; a null id is left out of the result.
     */
    private var playlistLetrasId: Int? = null
    private var playlistDbId: Long? = null
    private lateinit var playlistTitle: String
    private var playlistSubtitle: String? = null
    private var playlistColor: Int? = null
    private var playlistImageUrl: String? = null
    /**
     * Zero when the caller sent no count, which hides the queue and edit actions for non-online
     * playlists.
     */
    private var songCount: Int = 0

    private lateinit var actionSheet: BottomActionSheetAdapter
    private lateinit var headerView: TitledImageView

    /**
     * buildActions reads playlistType and songCount, so this must run after onCreate has set them.
     */
    override fun createAdapter(): BottomActionSheetAdapter {
        return BottomActionSheetAdapter(this, imageLoader).also { adapter ->
            adapter.setItems(buildActions())
            adapter.listener = this
            actionSheet = adapter
        }
    }

    override fun createHeaderView(): View {
        // Called from super.onCreate, normally after the type was read; otherwise read it from the intent
        val type = if (::playlistType.isInitialized) playlistType else {
            // Throws if the type extra is missing, since a null cannot be cast to the non-null
            // type.
            intent.extras?.getSerializable("bk_playlist_type") as Playlist.Type
        }
        headerView = chooseByType(type, { UserPlaylistHeaderView(this) }, { RemotePlaylistHeaderView(this) }) {
            throw RuntimeException("Playlist type not accepted: $type")
        }
        return headerView
    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {}

    /**
     * Codes follow the default action order: next in queue 100, end of queue 101, rename 102, edit
     * songs 103, delete 104, share 105.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        val resultData = Intent()
        resultData.putExtra("rdk_playlist_type", playlistType)

        playlistDbId?.let { resultData.putExtra("rdk_playlist_db_id", it) }
        playlistLetrasId?.let { resultData.putExtra("rdk_playlist_letras_id", it) }
        resultData.putExtra("rdk_playlist_title", playlistTitle)
        when(action) {
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> setResult(100, resultData)
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> setResult(101, resultData)
            DefaultAction.RENAME_PLAYLIST -> setResult(102, resultData)
            DefaultAction.EDIT_SONGS -> setResult(103, resultData)
            DefaultAction.DELETE -> setResult(104, resultData)
            DefaultAction.SHARE -> setResult(105, resultData)
            else -> throw RuntimeException("Action not supported: $action")
        }
        finish()
    }

    /**
     * Starts from all six actions and removes the ones that do not apply. Removing an action that
     * is already gone does nothing. For example, FAVORITE with 0 songs loses DELETE and SHARE,
     * then both queue actions and EDIT_SONGS, leaving only RENAME_PLAYLIST. ONLINE with 0 songs
     * skips the song-count rule and keeps both queue actions and SHARE.
     */
    private fun buildActions(): List<IdentifiedBase> = mutableListOf(*defaultActions.toTypedArray()).also {
        when(playlistType) {
            Playlist.Type.USER -> {
                it.remove(DefaultAction.SHARE)
            }
            Playlist.Type.LAST_LISTENED -> {
                it.remove(DefaultAction.RENAME_PLAYLIST)
                it.remove(DefaultAction.DELETE)
                it.remove(DefaultAction.SHARE)
            }
            Playlist.Type.ONLINE -> {
                it.remove(DefaultAction.RENAME_PLAYLIST)
                it.remove(DefaultAction.EDIT_SONGS)
                it.remove(DefaultAction.DELETE)
            }
            Playlist.Type.FAVORITE -> {
                it.remove(DefaultAction.DELETE)
                it.remove(DefaultAction.SHARE)
            }
            Playlist.Type.SEARCH_HISTORY,
            Playlist.Type.TEMPORARY,
            Playlist.Type.HOME_GENRE -> {
                // These types never get a sheet; createHeaderView rejects them too.
                throw RuntimeException("Playlist type not accepted: $playlistType")
            }
        }
        // Online playlists keep their queue actions even when the passed count is zero.
        if (playlistType != Playlist.Type.ONLINE && songCount == 0) {
            it.remove(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
            it.remove(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
            it.remove(DefaultAction.EDIT_SONGS)
        }
    }.map { it.data }

    /**
     * The when covers every type, so exactly one of the three lambdas runs and its value is
     * returned.
     */
    private fun <T> chooseByType(playlistType: Playlist.Type, ifUserPlaylist: () -> T, ifRemotePlaylist: () -> T, otherwise: () -> T): T {
        return when(playlistType) {
            Playlist.Type.USER -> ifUserPlaylist()
            Playlist.Type.ONLINE,
            Playlist.Type.LAST_LISTENED,
            Playlist.Type.FAVORITE -> ifRemotePlaylist()
            Playlist.Type.SEARCH_HISTORY,
            Playlist.Type.TEMPORARY,
            Playlist.Type.HOME_GENRE -> otherwise()
        }
    }

    private fun updateHeader() {
        // User playlists show a pluralized song count, for example "3 songs"; remote ones show the
        // passed subtitle, or nothing.
        val subtitleText = chooseByType(playlistType,
            { resources.getQuantityString(R.plurals.songs_number, songCount, songCount) },
            { playlistSubtitle ?: "" },
            { throw RuntimeException("Playlist type not accepted: $playlistType") })
        headerView.title = playlistTitle
        headerView.subtitle = subtitleText
        headerView.loadImage(playlistImageUrl, playlistColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // Without extras the sheet closes before anything is read or built.
        if (extras == null) {
            finish()
            return
        }
        playlistType = extras.getSerializable("bk_playlist_type") as Playlist.Type
        // containsKey keeps absent ids null instead of letting getLong or getInt return 0.
        if (extras.containsKey("bk_playlist_db_id"))
            playlistDbId = extras.getLong("bk_playlist_db_id")
        if (extras.containsKey("bk_playlist_letras_id"))
            playlistLetrasId = extras.getInt("bk_playlist_letras_id")
        // The title is required; a missing one throws here.
        playlistTitle = extras.getString("bk_playlist_title")!!
        playlistSubtitle = extras.getString("bk_playlist_subtitle")
        if (extras.containsKey("bk_playlist_color"))
            playlistColor = extras.getInt("bk_playlist_color")
        playlistImageUrl = extras.getString("bk_playlist_image_url")
        songCount = extras.getInt("bk_playlist_song_count", 0)
        // Every field above must be set by this point, because the header and the action list are
        // built inside super.onCreate.
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so that headerView exists.
        updateHeader()
    }

    companion object Companion {
        private val TAG = PlaylistBottomActionSheetActivity::class.java.simpleName
        /**
         * Full action set in display order; buildActions only ever removes from it.
         */
        private val defaultActions = listOf(
            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE,
            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE,
            DefaultAction.RENAME_PLAYLIST,
            DefaultAction.EDIT_SONGS,
            DefaultAction.DELETE,
            DefaultAction.SHARE
        )

        fun start(activity: Activity, playlist: Playlist, songCount: Int, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, playlist, songCount), requestCode)
        }

        /**
         * The result goes to the fragment's onActivityResult rather than the host activity's.
         */
        @JvmStatic
        fun startFromFragment(fragment: Fragment, playlist: Playlist, songCount: Int, requestCode: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(createIntent(context, playlist, songCount), requestCode)
        }

        private fun createIntent(context: Context, playlist: Playlist, songCount: Int): Intent {
            return Intent(context, PlaylistBottomActionSheetActivity::class.java).apply {
                putExtra("bk_playlist_type", playlist.type)

                // remoteId is stored as a Long under the db id key, and id under the letras id
                // key; absent values add no extra.
                playlist.remoteId?.let { putExtra("bk_playlist_db_id", it.toLong()) }
                playlist.id?.let { putExtra("bk_playlist_letras_id", it) }
                putExtra("bk_playlist_title", playlist.title)
                playlist.subtitle?.let { putExtra("bk_playlist_subtitle", it) }
                playlist.imageUrl?.let { putExtra("bk_playlist_image_url", it) }
                // Stores the resolved colour int from the palette, not the palette key itself.
                playlist.color?.let { putExtra("bk_playlist_color", CompoundColorPalette.get(it).color) }
                putExtra("bk_playlist_song_count", songCount)
            }
        }
    }

}
