/*
 * Removes a local song's file and its MediaStore audio entry, with the route chosen by API level.
 * From R up, it launches a system delete request through the caller's IntentSender launcher. Below
 * R, it shows DeleteSongDialog and then deletes directly. Both routes end in onDeleteResult, which
 * runs the confirmed or cancelled callback and, on success, notifies the shared listeners. The
 * deleteSong entry points store the song in pendingSong first, so the caller should pass the
 * launcher's result code to onDeleteActivityResult, which reports for that stored song.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File

/**
 * Deletes local songs from the device storage. On Android 11+ the deletion
 * is confirmed by the user through a system delete request.
 */
class LocalSongDeleter {

    companion object {
        private val TAG = LocalSongDeleter::class.java.simpleName

        /**
         * Shared by every instance through the companion object; CopyOnWriteArrayList lets
         * onDeleteResult iterate a snapshot while listeners are added or removed.
         */
        val listeners = java.util.concurrent.CopyOnWriteArrayList<DeleteSongListener>()
    }

    /**
     * Set through setOnDeleteConfirmed and setOnDeleteCancelled; each keeps only the latest
     * callback, and a null one is skipped.
     */
    private var onDeleteConfirmed: (() -> Unit)? = null
    private var onDeleteCancelled: (() -> Unit)? = null

    /**
     * Holds the last song given to deleteSongFromFragment or deleteSongFromActivity;
     * onDeleteActivityResult does nothing while it is null.
     */
    private var pendingSong: LocalSong? = null

    /**
     * Creates a Pending Intent that asks the user to confirm the deletion of a song
     */
    fun createDeleteRequest(contentResolver: ContentResolver, androidId: Int): PendingIntent {
        // Appends the MediaStore ID to the external audio collection URI, so ID 42 addresses row
        // 42 of that collection; MediaStore.createDeleteRequest needs API 30 (R).
        val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), androidId.toLong())
        return MediaStore.createDeleteRequest(contentResolver, listOf(contentUri))
    }

    /**
     * Checks path, existence and write access, reporting failure at the first check that fails,
     * then deletes the file and its MediaStore row.
     */
    fun deleteFileDirectly(resolver: ContentResolver, song: LocalSong) {

        if (TextUtils.isEmpty(song.path)) {
            Log.w(TAG, "Tried to delete a file, but its path is null or empty.")

            // Report the failure to the result callback
            onDeleteResult(song, false)
            return
        }

        val songFile = File(song.path)

        if (!songFile.exists()) {
            Log.w(TAG, "Tried to delete a file, but it does not exist.")
            onDeleteResult(song, false)
            return
        }

        if (!songFile.canWrite()) {
            Log.w(TAG, "File can't be deleted by the app.")
            onDeleteResult(song, false)
            return
        }

        // The row removal below runs whether or not this file deletion succeeded.
        val deleted = songFile.delete()

        val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri("external")
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // Selects the row whose _ID equals the song's androidId; the returned count is how many
        // rows were removed.
        val deletedEntries = resolver.delete(
            contentUri,
            MediaStore.MediaColumns._ID + " = " + song.androidId, null
        )

        val filePath = songFile.absolutePath
        val androidId = song.androidId
        val fileDeletion = if (deleted) "successfully" else "not"
        val androidDeletion = if (deletedEntries >= 1) "successfully" else "not"

        Log.d(
            TAG,
            """
            Deletion of song file [path = $filePath] [android db id = $androidId]
            Song File $fileDeletion deleted.
            Song Android Db Entry $androidDeletion removed
            """.trimIndent()
        )
        // Success needs both steps: a deleted file with 0 rows removed, or 1 row removed while the
        // file remains, is reported as failure.
        onDeleteResult(song, deleted && deletedEntries >= 1)
    }

    /**
     * Failure is reported at once when the song has no MediaStore ID; otherwise the outcome
     * arrives only through the launcher's result.
     */
    fun requestDeleteFromActivity(
        activity: Activity,
        song: LocalSong,
        deleteSongIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        if (song.androidId == null) {
            onDeleteResult(song, false)
            return
        }

        val deleteRequest: PendingIntent =
            createDeleteRequest(activity.contentResolver, song.androidId!!.toInt())

        val senderRequest = IntentSenderRequest.Builder(deleteRequest.intentSender)
            .build()

        // Launching shows the system confirmation; this path does not call onDeleteResult itself.
        deleteSongIntentSenderLauncher.launch(senderRequest)
    }

    fun requestDeleteFromFragment(
        fragment: Fragment,
        song: LocalSong,
        deleteSongIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        if (song.androidId == null) {
            onDeleteResult(song, false)
            return
        }

        // A fragment without a context has no ContentResolver, so failure is reported instead of
        // launching.
        val contentResolver = fragment.context?.contentResolver ?: run {
            onDeleteResult(song, false)
            return
        }

        val deleteRequest: PendingIntent =
            createDeleteRequest(contentResolver, song.androidId!!.toInt())

        val senderRequest = IntentSenderRequest.Builder(deleteRequest.intentSender)
            .build()

        deleteSongIntentSenderLauncher.launch(senderRequest)
    }

    /**
     * On success the confirmed callback runs, every shared listener is told, and the song-deleted
     * analytics event is tracked; on failure only the cancelled callback runs, so listeners always
     * receive success as true.
     */
    fun onDeleteResult(song: LocalSong, success: Boolean) {
        if (success) {
            onDeleteConfirmed?.invoke()

            listeners.forEach { it.onSongDeleted(song, success) }
            MediaServiceManager.addLocalSong(song)
            AnalyticsMgr.trackSongStats(AnalyticsMgrCommon.SongStatsAction.SONG_DELETED)
        } else {
            onDeleteCancelled?.invoke()
        }
    }

    fun onDeleteActivityResult(resultCode: Int) {
        // RESULT_OK from the system delete request counts as success; any other code, such as
        // RESULT_CANCELED, counts as failure.
        pendingSong?.let {
            onDeleteResult(it, resultCode == Activity.RESULT_OK)
        }
    }

    fun deleteSongFromFragment(
        fragment: Fragment,
        song: LocalSong,
        deleteSongIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // Without a context this returns silently: no callback runs and pendingSong keeps its
        // previous value.
        val contentResolver = fragment.context?.contentResolver ?: return
        pendingSong = song
        // In the dialog branch below, declining reports nothing, so neither callback runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11+ the deletion has to be confirmed by the user
            requestDeleteFromFragment(
                fragment,
                song,
                deleteSongIntentSenderLauncher
            )
        } else {
            // On Android 10 or lower, the app asks first and then deletes the file directly
            DeleteSongDialog.showDeleteSongDialog(fragment.requireActivity(), song) { confirmed ->
                if (confirmed) deleteFileDirectly(contentResolver, song)
            }.show(fragment.requireActivity())
        }
    }

    fun deleteSongFromActivity(
        activity: FragmentActivity,
        song: LocalSong,
        deleteSongIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // Unlike the fragment variant there is no context check, because the activity supplies its
        // own ContentResolver.
        pendingSong = song
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11+ the deletion has to be confirmed by the user
            requestDeleteFromActivity(
                activity,
                song,
                deleteSongIntentSenderLauncher
            )
        } else {
            // On Android 10 or lower, the app asks first and then deletes the file directly
            DeleteSongDialog.showDeleteSongDialog(activity, song) { confirmed ->
                if (confirmed) deleteFileDirectly(activity.contentResolver, song)
            }.show(activity)
        }
    }

    fun setOnDeleteCancelled(callback: () -> Unit) {
        onDeleteCancelled = callback
    }

    fun setOnDeleteConfirmed(callback: () -> Unit) {
        onDeleteConfirmed = callback
    }


    /**
     * Implemented by observers added to the shared listeners list; onDeleteResult calls it only
     * after a successful deletion.
     */
    interface DeleteSongListener {
        fun onSongDeleted(
            localSong: LocalSong,
            success: Boolean
        )
    }


}
