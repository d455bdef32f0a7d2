/*
 * Receives the result of an album-art fetch for the activity's selected album and then opens the
 * album action sheet with request code 1003 and the given actions. A found photo or bitmap becomes
 * that album's cover first. All three outcomes end in the same openForResult call, so the sheet
 * opens whether or not art was found.
 */
package com.fennenex.player.letras.activities

import android.content.Context
import android.graphics.Bitmap
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.local.LocalAlbum
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

class AlbumPhotoCallback(
    private val context: Context,
    private val activity: ArtistActivity,
    private val actions: ArrayList<DefaultAction>,
) : AlbumArtFetcher.AlbumArtListener {

    /**
     * selectedAlbum must be a LocalAlbum, or the cast throws before the sheet opens.
     */
    override fun onPhoto(photo: Photo) {
        (activity.selectedAlbum as LocalAlbum).cover = photo
        AlbumBottomActionSheetActivity.openForResult(
            activity,
            activity.selectedAlbum as LocalAlbum,
            1003,
            actions
        )
    }

    override fun onBitmap(albumArt: Bitmap) {
        // A raw bitmap is written to a temporary file so the cover Photo has a path, and the
        // bitmap is kept on it too.
        val path = AlbumArtFetcher.saveBitmapToTempFile(albumArt, context)
        val photo = Photo(path, null).apply {
            bitmap = albumArt
        }
        (activity.selectedAlbum as LocalAlbum).cover = photo
        AlbumBottomActionSheetActivity.openForResult(
            activity,
            activity.selectedAlbum as LocalAlbum,
            1003,
            actions
        )
    }

    override fun onError(error: AlbumArtFetcher.AlbumArtError) {
        // The cover stays as it was on error.
        AlbumBottomActionSheetActivity.openForResult(
            activity,
            activity.selectedAlbum as LocalAlbum,
            1003,
            actions
        )
    }
}
