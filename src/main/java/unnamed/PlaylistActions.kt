/*
 * Performs user actions on a Playlist: queueing it next or at the end through PlayerMediaBridge's
 * player facade, deleting and renaming it through dialogs, opening PlaylistActivity in edit mode,
 * and sharing it through ShareManager. Each action first rejects certain Playlist.Type values and
 * only logs a warning for them. ONLINE playlists with no songs loaded are fetched through
 * LocalizedApi by fetchThenRun, and the converted result is queued in the callback. dispatchResult
 * replays an action after an activity result once the returned type and ids match the playlist.
 * Outcomes reach the user as toasts and reach callers through PlaylistActionListener.
 */
package unnamed

import unnamed.Snackbar2.Toaster
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

/**
 * Responsible for actions on playlists
 */
class PlaylistActions {

    /**
     * Listener for playlist actions
     */
    interface PlaylistActionListener {
        // The activity or fragment that starts actions for result
        val opener: PlaylistActionSource

        fun onRenamed()
        fun onDeleted()
    }

    /**
     * Adds the playlist to be played immediately after the current song.
     */
    fun addAsNext(context: Context, playlist: Playlist) {
        // Temporary and search-history playlists cannot be queued; the call only logs a warning
        // and shows nothing to the user.
        if (playlist.type == Playlist.Type.TEMPORARY || playlist.type == Playlist.Type.SEARCH_HISTORY) {
            Log.w(TAG, "Action [Add as Next of The Queue] not allowed for playlist type [${playlist.type}]")
            return
        }
        // An ONLINE playlist with no songs loaded is fetched first, whereas an empty playlist of
        // any other type, such as FAVORITE, only gets the empty toast.
        val isEmpty = playlist.type == Playlist.Type.ONLINE && playlist.isEmpty
        val videoBridge = PlayerMediaBridge.getInstance()
        val mediaController = videoBridge.getPlayerFacade()
        // Branch order matters: the fetch for an empty online playlist comes before the general
        // empty check, and a missing player facade yields the not-added toast instead of queueing.
        if (isEmpty) {
            addOnlineAsNext(context, playlist)
        } else if (playlist.isEmpty) {
            showEmptyToast(context)
        } else if (mediaController == null) {
            showNotAddedToast(context)
        } else {
            mediaController.playPlaylistNext(playlist, false)
            showAddedToast(context)
        }
    }

    /**
     * Fetches the playlist from the backend and adds it to be played immediately after the current song.
     */
    fun addOnlineAsNext(context: Context, playlist: Playlist) {
        // Any other type returns silently, with no toast.
        if (playlist.type != Playlist.Type.ONLINE) return
        // The toast depends on the fetch: a null result means no request could be built or the
        // request failed, and an empty fetched playlist gets the empty toast.
        fetchThenRun(playlist) { updated ->
            when {
                updated === null -> showNotAddedToast(context)
                updated.isEmpty -> showEmptyToast(context)
                else -> {
                    // The player facade is looked up when the response arrives, not before the
                    // fetch, and may be null at that point.
                    val mc = PlayerMediaBridge.getInstance().getPlayerFacade()
                    if (mc === null) showNotAddedToast(context)
                    else {
                        mc.playPlaylistNext(updated, false)
                        showAddedToast(context)
                    }
                }
            }
        }
    }

    /**
     * Adds the playlist to the end of the queue to be played later.
     */
    fun addToQueueEnd(context: Context, playlist: Playlist) {
        // Same type rules and branch order as addAsNext, but the songs are appended with
        // enqueuePlaylist.
        if (playlist.type == Playlist.Type.TEMPORARY || playlist.type == Playlist.Type.SEARCH_HISTORY) {
            Log.w(TAG, "Action [Add to the End of The Queue] not allowed for playlist type [${playlist.type}]")
            return
        }
        val isEmpty = playlist.type == Playlist.Type.ONLINE && playlist.isEmpty
        val videoBridge = PlayerMediaBridge.getInstance()
        val mediaController = videoBridge.getPlayerFacade()
        if (isEmpty) {
            addOnlineToQueueEnd(context, playlist)
        } else if (playlist.isEmpty) {
            showEmptyToast(context)
        } else if (mediaController == null) {
            showNotAddedToast(context)
        } else {
            mediaController.enqueuePlaylist(playlist, false)
            showAddedToast(context)
        }
    }

    /**
     * Fetches the playlist from the backend and adds it to the end of the queue to be played later.
     */
    fun addOnlineToQueueEnd(context: Context, playlist: Playlist) {
        // Mirrors addOnlineAsNext, appending the fetched playlist instead of placing it next.
        if (playlist.type != Playlist.Type.ONLINE) return
        fetchThenRun(playlist) { updated ->
            when {
                updated === null -> showNotAddedToast(context)
                updated.isEmpty -> showEmptyToast(context)
                else -> {
                    val mc = PlayerMediaBridge.getInstance().getPlayerFacade()
                    if (mc === null) showNotAddedToast(context)
                    else {
                        mc.enqueuePlaylist(updated, false)
                        showAddedToast(context)
                    }
                }
            }
        }
    }

    /**
     * Opens a dialog for deleting the playlist.
     */
    fun deletePlaylist(activity: FragmentActivity, playlist: Playlist, listener: PlaylistActionListener?) {
        // Only playlists outside these five types can be deleted; the rest are logged and ignored.
        if (playlist.type == Playlist.Type.TEMPORARY
            || playlist.type == Playlist.Type.SEARCH_HISTORY
            || playlist.type == Playlist.Type.FAVORITE
            || playlist.type == Playlist.Type.LAST_LISTENED
            || playlist.type == Playlist.Type.ONLINE
        ) {
            Log.w(TAG, "Action [Delete] not allowed for playlist type [${playlist.type}]")
            return
        }
        val deleteTitle = activity.getString(R.string.delete_playlist_title)
        val deleteMessage = activity.getString(R.string.confirm_delete_playlist)
        val deleteText = activity.getString(R.string.delete)
        val cancelText = activity.getString(R.string.cancel)
        val dialog = YesNoDialogFragment.newInstance(deleteTitle, deleteMessage, deleteText, cancelText)
        // The confirm listener keeps the dialog so that it can dismiss it after starting the
        // deletion.
        dialog.setListener(DeleteConfirmListener(playlist, dialog, listener))
        dialog.show(activity)
    }

    /**
     * Shared by the queue actions for a missing player facade, a failed fetch or a playlist that
     * cannot be fetched.
     */
    fun showNotAddedToast(context: Context) {
        Toaster.from(context).show(context.getString(R.string.playlist_not_added_to_the_queue))
    }

    fun showAddedToast(context: Context) {
        Toaster.from(context).show(context.getString(R.string.playlist_added_to_the_queue))
    }

    fun showEmptyToast(context: Context) {
        Toaster.from(context).show(context.getString(R.string.playlist_empty))
    }

    /**
     * Opens the playlist editing activity.
     */
    fun editPlaylist(
        context: Context,
        playlist: Playlist,
        requestCode: Int,
        lyricsSource: AnalyticsMgrCommon.LyricsSourceAction?,
        listener: PlaylistActionListener?
    ) {
        // Unlike delete and rename, FAVORITE and ONLINE playlists can be edited; ONLINE is passed
        // on as the curated flag.
        if (playlist.type == Playlist.Type.TEMPORARY
            || playlist.type == Playlist.Type.SEARCH_HISTORY
            || playlist.type == Playlist.Type.LAST_LISTENED
        ) {
            Log.w(TAG, "Action [Edit] not allowed for playlist type [${playlist.type}]")
            return
        }
        val intent = Intent(
            context,
            PlaylistActivity::class.java
        )
        intent.putExtra("extra_open_in_edit_mode", true)
        // Optional fields are added only when non-null, so the receiving activity finds the extra
        // absent rather than null.
        playlist.id?.let {
            intent.putExtra("extra_playlist_remote_id", it)
        }
        playlist.remoteId?.let {
            intent.putExtra("extra_playlist_id", it)
        }
        intent.putExtra("extra_playlist_title", playlist.title)
        intent.putExtra("extra_playlist_source", lyricsSource)
        intent.putExtra("extra_playlist_curated", playlist.type === Playlist.Type.ONLINE)
        playlist.color?.let {
            intent.putExtra("extra_playlist_color", it)
        }
        playlist.image?.let {
            intent.putExtra("extra_image_url", it)
        }
        // Without a listener, no activity is started. An Activity opener launches directly, a
        // Fragment launches through its host activity, and any other opener is recorded with
        // CrashlyticsHelper and launches nothing.
        if (listener != null) {
            when (val opener = listener.opener) {
                is Activity -> PlaylistActivity.launch(opener, intent, requestCode)
                is Fragment -> PlaylistActivity.launch(opener.requireActivity(), intent, requestCode)
                else -> CrashlyticsHelper.recordException(RuntimeException("${opener.javaClass.simpleName} cannot start an activity for result"))
            }
        }
    }

    /**
     * Builds the API call that fetches the playlist, or null when it cannot be fetched.
     */
    fun fetchRemotePlaylist(
        playlist: Playlist,
        apiEndpoints: LocalizedApi.LocalizedApiEndpoints
    ): retrofit2.Call<com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist>? =
        when {
            // Pinned playlists are fetched as automatic genre playlists keyed by their
            // description, ahead of any id check.
            playlist.isPinned -> apiEndpoints.getAutomaticGenrePlaylist(playlist.description)
            // Otherwise the numeric id is sent as text: id 42 calls getPlaylist("42"), while a
            // null id or -1 yields null, which fetchThenRun reports as a null playlist.
            playlist.id != null && playlist.id != -1 -> apiEndpoints.getPlaylist(playlist.id.toString())
            else -> null
        }

    /**
     * Forwards to dispatchResult with action code 0 and no listener.
     */
    fun onActivityResult(
        activity: FragmentActivity,
        requestCode: Int,
        data: Intent?,
        playlist: Playlist?,
        lyricsSource: AnalyticsMgrCommon.LyricsSourceAction?,
    ) {
        dispatchResult(activity, requestCode, data, playlist, lyricsSource, 0, null)
    }

    /**
     * Replays a playlist action once a started activity returns data for it; selectedActionCode is
     * used only as the request code handed to editPlaylist.
     */
    fun dispatchResult(
        activity: FragmentActivity,
        requestCode: Int,
        data: Intent?,
        playlist: Playlist?,
        lyricsSource: AnalyticsMgrCommon.LyricsSourceAction?,
        selectedActionCode: Int,
        listener: PlaylistActionListener?
    ) {
        if (data == null || playlist == null) return
        val resultDataPlaylistType = data.getSerializableExtra("rdk_playlist_type") as? Playlist.Type

        // Each id is null when its extra is absent and the stored value otherwise, so an absent
        // extra and a stored -1 stay distinct.
        val resultDataPlaylistDbId =
            if (data.hasExtra("rdk_playlist_db_id"))
                data.getLongExtra("rdk_playlist_db_id", -1L)
            else null

        // Example: a FAVORITE playlist with remoteId 5 and id null matches only data with type
        // FAVORITE, rdk_playlist_db_id 5 and no rdk_playlist_letras_id extra; any mismatch returns
        // without acting.
        val resultDataPlaylistLetrasId =
            if (data.hasExtra("rdk_playlist_letras_id"))
                data.getIntExtra("rdk_playlist_letras_id", -1)
            else null

        // Only act when the result belongs to this playlist
        if (playlist.type != resultDataPlaylistType || playlist.remoteId != resultDataPlaylistDbId || playlist.id != resultDataPlaylistLetrasId) return
        // Request codes 100 to 105 map to next, queue end, rename, edit, delete and share; any
        // other code does nothing.
        when (requestCode) {
            100 -> addAsNext(activity, playlist)
            101 -> addToQueueEnd(activity, playlist)
            102 -> renamePlaylist(activity, playlist, listener)
            103 -> editPlaylist(
                activity,
                playlist,
                selectedActionCode,
                lyricsSource,
                listener
            )
            104 -> deletePlaylist(activity, playlist, listener)
            105 -> sharePlaylist(activity, playlist)
        }
    }

    /**
     * Opens a dialog for renaming the playlist.
     */
    fun renamePlaylist(activity: FragmentActivity, playlist: Playlist, listener: PlaylistActionListener?) {
        // The same five types are refused as for delete.
        if (playlist.type == Playlist.Type.TEMPORARY
            || playlist.type == Playlist.Type.SEARCH_HISTORY
            || playlist.type == Playlist.Type.FAVORITE
            || playlist.type == Playlist.Type.LAST_LISTENED
            || playlist.type == Playlist.Type.ONLINE
        ) {
            Log.w(TAG, "Action [Rename] not allowed for playlist type [${playlist.type}]")
            return
        }
        // A playlist without remoteId cannot be renamed and returns silently, because the dialog
        // is keyed by that id.
        val remoteId = playlist.remoteId ?: return
        val renameDialog = RenamePlaylistDialogFragment.newInstance(remoteId, playlist.title)
        renameDialog.setRenameListener(RenameListener(playlist, listener))
        renameDialog.show(activity)
    }

    /**
     * Updates the shared Playlist object in place, so any holder of the same instance sees the new
     * title before the listener is told.
     */
    private class RenameListener(
        private val playlist: Playlist,
        private val listener: PlaylistActionListener?
    ) :
        RenamePlaylistDialogFragment.RenameListener {
        override fun onCancelled() {}
        override fun onRenamed(newName: String) {
            playlist.title = newName
            listener?.onRenamed()
        }
    }

    /**
     * On confirmation it starts the repository delete, dismisses the dialog and notifies the
     * listener right after executeAsync returns; declining and cancelling do nothing.
     */
    private class DeleteConfirmListener(
        private val playlist: Playlist,
        private val dialog: YesNoDialogFragment,
        private val listener: PlaylistActionListener?
    ) :
        YesNoDialogFragment.YesNoListener {
        override fun onYesClick() {
            PlaylistRepository.deletePlaylist(playlist).executeAsync()
            dialog.dismiss()
            listener?.onDeleted()
        }

        override fun onNoClick() {}
        override fun onCancel() = Unit
    }

    /**
     * Fetches the playlist from the backend and runs the given callback with the playlist.
     */
    fun fetchThenRun(playlist: Playlist, onFetched: (Playlist?) -> Unit) {
        // The callback gets null without any request being enqueued when fetchRemotePlaylist finds
        // nothing to request; otherwise the result arrives through PlaylistFetchCallback.
        LocalizedApi.getInstanceAsync(AppContextHolder.requireAppContext()) { localizedApi ->
            val call = fetchRemotePlaylist(playlist, localizedApi)
            if (call != null) call.enqueue(PlaylistFetchCallback(onFetched))
            else onFetched(null)
        }
    }

    /**
     * Shares the playlist.
     */
    fun sharePlaylist(context: Context, playlist: Playlist) {
        // ONLINE playlists can be shared, unlike with delete and rename; the other four protected
        // types are refused.
        if (playlist.type == Playlist.Type.TEMPORARY
            || playlist.type == Playlist.Type.SEARCH_HISTORY
            || playlist.type == Playlist.Type.FAVORITE
            || playlist.type == Playlist.Type.LAST_LISTENED
        ) {
            Log.w(TAG, "Action [Share] not allowed for playlist type [${playlist.type}]")
            return
        }
        ShareManager.getInstance().share(context, playlist)
    }

    /**
     * Converts a fetched protobuf playlist into the app's Playlist model; a null body and any
     * error both reach the callback as null.
     */
    private class PlaylistFetchCallback
    constructor(private val callback: (Playlist?) -> Unit) :
        ResponseCallback<com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist>() {
        override fun onSuccess(fetched: com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist) {
            callback(if (fetched === null) null else Playlist(fetched))
        }

        override fun onError(error: RetrofitError, responseCode: Int) {
            callback(null)
        }
    }

    companion object {
        private val TAG = PlaylistBottomActionSheetActivity::class.java.simpleName
    }
}
