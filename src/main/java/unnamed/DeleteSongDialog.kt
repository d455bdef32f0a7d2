/*
 * Builds a yes/no confirmation dialog for deleting a local song and routes its button and cancel
 * events back to a Boolean callback. The builder fills in localized title, subtitle and labels,
 * then attaches a listener that holds both the callback and the dialog. The caller only needs to
 * show the returned fragment.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.local.LocalSong

internal object DeleteSongDialog {

    internal fun showDeleteSongDialog(
        activity: FragmentActivity,
        localSong: LocalSong,
        callback: (confirmed: Boolean) -> Unit
    ): YesNoDialogFragment {
        val title = activity.getString(R.string.delete_song_title)
        // The format argument joins the display name and artist with " - ", giving for example
        // "Song - Artist".
        val subtitle = activity.getString(
            R.string.delete_song_subtitle,
            "${localSong.getDisplayName(activity)} - ${localSong.resolveArtistName(activity)}"
        )
        val confirmLabel = activity.getString(R.string.confirm_delete_song_button)
        val denyLabel = activity.getString(R.string.cancel)
        val dialog = YesNoDialogFragment.newInstance(
            title,
            subtitle,
            confirmLabel,
            denyLabel
        )
        // The listener keeps a reference to the dialog so that it can dismiss the dialog on
        // confirmation.
        dialog.setListener(DeleteSongDialogListener(callback, dialog))
        return dialog
    }

    internal class DeleteSongDialogListener(
        private val callback: (confirmed: Boolean) -> Unit,
        private val dialog: YesNoDialogFragment
    ) : YesNoDialogFragment.YesNoListener {
        override fun onYesClick() {
            // The callback runs before the dialog is dismissed. Only the yes path dismisses the
            // dialog here.
            callback(true)
            dialog.dismiss()
        }

        /**
         * The no and cancel paths both report false and do not dismiss the dialog themselves.
         */
        override fun onNoClick() = callback(false)

        override fun onCancel() = callback(false)
    }
}
