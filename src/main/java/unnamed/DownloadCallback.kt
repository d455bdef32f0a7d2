/*
 * Tells the user with a short on-screen message when an image download succeeds.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ImagesManager
import java.io.File

internal class DownloadCallback(private val context: Context): ImagesManager.ImageCallback {
    override fun onResult(code: ImagesManager.ResultCode, bitmap: Bitmap?, file: File?) {
        // The bitmap and file are not used, and any code other than SUCCESS shows nothing.
        if (code == ImagesManager.ResultCode.SUCCESS) {
            Snackbar2.Toaster.from(context).show(context.getString(R.string.image_downloaded_message))
        }
    }
}
