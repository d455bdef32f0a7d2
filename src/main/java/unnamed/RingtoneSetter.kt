/*
 * Sets a local song as the device's default ringtone by copying its file into MediaStore and
 * pointing RingtoneManager at the new entry. requestRingtone stores the song in pendingSong, then
 * either proceeds or asks for the write-settings permission. applyPendingRingtone retries with the
 * stored song and shows an error if the permission is still missing. Before inserting,
 * setAsRingtone removes earlier entries this app made, found by owner package on Android Q and
 * later or by a file-name marker on older versions. Its finally block clears pendingSong.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File
import java.io.OutputStream

class RingtoneSetter {

    /**
     * Holds the song across the permission request; null means nothing is waiting.
     */
    private var pendingSong: LocalSong? = null

    fun requestRingtone(activity: Activity, selectedSong: LocalSong) {
        pendingSong = selectedSong
        if (PermissionHelper.canWriteSettings(activity)) {
            setAsRingtone(activity, selectedSong)
        } else {
            PermissionHelper.requestWriteSettings(activity)
        }
    }

    /**
     * Does nothing when no song is pending. If permission is still denied it shows an error and
     * keeps pendingSong, so a later call can retry.
     */
    fun applyPendingRingtone(activity: Activity) {
        pendingSong?.let { song ->
            if (PermissionHelper.canWriteSettings(activity)) {
                setAsRingtone(activity, song)
            } else {
                Snackbar2.Toaster.from(activity).show(R.string.ringtone_error)
            }
        }
    }
    
    private fun setAsRingtone(activity: Activity, song: LocalSong) {
        var outputStream: OutputStream? = null
        try {
            val soundFile = File(song.path)
            // A file on removable storage is rejected before any MediaStore work. The return still
            // runs finally, which clears pendingSong.
            if (Environment.isExternalStorageRemovable(soundFile)) {
                Toast.makeText(activity, activity.getString(R.string.ringtone_error), Toast.LENGTH_SHORT)
                    .show()
                return
            }

            // A display name of "Song" becomes "Song - Ringtone", used for both TITLE and
            // DISPLAY_NAME.
            val sDisplayName = song.getDisplayName(activity) + " - Ringtone"
            val values = ContentValues()

            // On Q and later the entry goes under the Ringtones directory tagged with this package
            // as owner. Earlier versions set DATA next to the source file instead, so /music/a.mp3
            // becomes /music/a_ringtone_set_from_letras_app.mp3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, activity.packageName)
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            } else {
                values.put(
                    MediaStore.MediaColumns.DATA,
                    soundFile.absolutePath.removeSuffix(soundFile.name) + soundFile.nameWithoutExtension +
                        "_ringtone_set_from_letras_app." + soundFile.extension
                )
            }

            values.put(MediaStore.MediaColumns.TITLE, sDisplayName)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, sDisplayName)
            values.put(MediaStore.MediaColumns.SIZE, soundFile.length())
            values.put(MediaStore.MediaColumns.MIME_TYPE, song.fileExtension.mIMEType)
            values.put(MediaStore.Audio.Media.ARTIST, song.artistName)
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            values.put(MediaStore.Audio.Media.IS_ALARM, false)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)

            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            // Insert it into the database
            deleteOldRingtones(activity)
            // Old entries must be deleted before this insert, because the new row also matches
            // their selection (ringtone, not music, same owner or marker). The !! turns a null
            // insert result into an exception, which the catch below handles.
            val newUri: Uri = activity.contentResolver.insert(uri, values)!!

            outputStream = activity.contentResolver.openOutputStream(newUri)
            // use closes the input stream; the output stream is closed in finally.
            soundFile.inputStream().use { it.copyTo(outputStream!!) }

            // Set ringtone
            RingtoneManager.setActualDefaultRingtoneUri(
                activity,
                RingtoneManager.TYPE_RINGTONE,
                newUri
            )
            Toast.makeText(activity, activity.getString(R.string.ringtone_added), Toast.LENGTH_SHORT)
                .show()
            AnalyticsMgr.trackRingtone(AnalyticsMgrCommon.RingtoneEvent.SET_RINGTONE)
        } catch (e: Exception) {
            // Any failure, including a null insert or a failed copy, is printed and reported with
            // the error toast.
            e.printStackTrace()
            Toast.makeText(activity, activity.getString(R.string.ringtone_error), Toast.LENGTH_SHORT)
                .show()
        } finally {
            // Runs after success, failure and the early return alike, so a pending song is never
            // applied twice.
            outputStream?.close()
            pendingSong = null
        }
    }

    /**
     * Deletes only rows flagged as ringtones and not music that carry this app's marker, leaving
     * the user's other ringtones alone.
     */
    private fun deleteOldRingtones(activity: Activity) {
        val packageName = activity.packageName
        val selectionArgs: Array<String>
        val selection: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selectionArgs = arrayOf("0", "0", packageName)
            selection = (MediaStore.Audio.Media.IS_RINGTONE + " != ?" +
                    "\nAND " + MediaStore.Audio.Media.IS_MUSIC + " = ?" +
                    "\nAND " + MediaStore.Audio.Media.OWNER_PACKAGE_NAME + " = ?")
        } else {
            // In LIKE, "%" matches any run of characters and "_" matches any single character, so
            // the pattern finds the marker anywhere in DATA.
            selectionArgs = arrayOf("0", "0", "%_ringtone_set_from_letras_app%")
            selection = (MediaStore.Audio.Media.IS_RINGTONE + " != ?" +
                    "\nAND " + MediaStore.Audio.Media.IS_MUSIC + " = ?" +
                    "\nAND " + MediaStore.Audio.Media.DATA + " LIKE ?")
        }

        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        activity.contentResolver.delete(uri, selection, selectionArgs)
    }

    companion object

}
