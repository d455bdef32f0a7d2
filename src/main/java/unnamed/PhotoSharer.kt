package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ImagesManager
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.models.Photo
import coil.ImageLoader

/**
 * Class responsible for downloading and sharing photos.
 *
 */

class PhotoSharer {
    /**
     * Downloads the given photo to a file.
     *
     * @param context           Context used for the download.
     * @param photo             Photo to be downloaded.
     * @param photoOwnerName    Name of the owner of the photo.
     * @param imageLoader       Loader used to fetch the image.
     */
    fun downloadPhoto(context: Context, photo: Photo, photoOwnerName: String?, imageLoader: ImageLoader) {
        val photoUrl = photo.imageUrl
        // Both values are required because the file name is built from them, e.g. owner "Band" and
        // letrasId 42 give "Band_42".
        if (!photoUrl.isNullOrEmpty() && !photoOwnerName.isNullOrEmpty()) {
            val fileName = "${photoOwnerName}_${photo.letrasId}"
            val downloadCallback = DownloadCallback(context)
            ImagesManager.loadImageToFile(context, imageLoader, photoUrl, fileName, downloadCallback)
        }
    }

    /**
     * Handles an activity result for the given photo.
     *
     * @param context       Context used for resources.
     * @param resultCode    Result code of the called intent.
     * @param data          Result data of the called intent.
     */
    fun onActivityResult(context: Context, resultCode: Int, data: Intent?, currentPhoto: Photo?, imageLoader: ImageLoader) {
        // Canceled returns before the data is read, so it never reaches the unknown-code
        // exception.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        if (data == null || currentPhoto == null) {
            return
        }
        // A non-canceled result without a "rdk_photo" extra throws here.
        val photo: Photo = data.getParcelableExtra("rdk_photo")!!
        // Results are matched by pathOrImageUrl, so one for a different photo is ignored.
        if (currentPhoto.pathOrImageUrl != photo.pathOrImageUrl) {
            // user is responding to another photo
            return
        }
        val artistName = data.getStringExtra("rdk_artist_name")
        val artistUrl = data.getStringExtra("rdk_artist_dns")
        // Any code other than canceled, 100 or 101 throws.
        when (resultCode) {
            101 -> sharePhoto(context, currentPhoto, artistName, artistUrl, imageLoader)
            // The artist name becomes the owner name, so a missing "rdk_artist_name" means nothing
            // is downloaded.
            100 -> downloadPhoto(context, currentPhoto, artistName, imageLoader)
            else -> throw RuntimeException("Unknown result code: $resultCode")
        }
    }

    /**
     * Shares the given photo.
     *
     * @param photo         Photo that user chose to share.
     * @param photoOwnerName Name of the photo owner.
     * @param photoOwnerUrl  Url of the photo owner.
     */
    fun sharePhoto(context: Context, photo: Photo, photoOwnerName: String?, photoOwnerUrl: String?, imageLoader: ImageLoader) {
        // The owner url is required to build the link in the share text; a null owner name is
        // passed on as is.
        if (TextUtils.isEmpty(photo.imageUrl) || TextUtils.isEmpty(photoOwnerUrl)) {
            return
        }
        val photoOwnerIntent = context.getString(R.string.app_localized_url) + "/" + photoOwnerUrl
        val sendText = context.getString(R.string.share_artist_photo_text, photoOwnerName, photoOwnerIntent)
        ShareManager.loadImage(context, imageLoader, photo.imageUrl, sendText)
    }
}
