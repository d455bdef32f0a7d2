/*
 * Builds POST Graph API requests to me/staging_resources that upload an image as the single "file"
 * parameter, tagged image/png. A file Uri is routed to the File variant, which opens a read-only
 * descriptor, while a content Uri is wrapped directly.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphRequest.Callback
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import com.facebook.internal.Utility

import java.io.File

object ImageStagingRequests {
    @JvmStatic
    fun createImageStagingRequest(
        token: AccessToken?,
        imageUri: Uri,
        callback: Callback?
    ): GraphRequest {
        val path = imageUri.path
        // A file Uri also needs a non-null path. A file Uri with a null path falls through to the
        // content check and is rejected there.
        if (Utility.isFileUri(imageUri) && path != null) {
            return createImageFileStagingRequest(token, File(path), callback)
        }
        if (!Utility.isContentUri(imageUri)) {
            throw ErrorReportException("The image Uri must be either a file:// or content:// Uri")
        }
        // The MIME type is fixed to PNG regardless of the image's actual format.
        val contentResource:
                ParcelableResourceWithMimeType<Uri> = ParcelableResourceWithMimeType(
                    imageUri,
                    "image/png"
                )
        val parameters: Bundle = Bundle(1)
        parameters.putParcelable("file", contentResource)
        return GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }

    @JvmStatic
    fun createImageFileStagingRequest(
        token: AccessToken?,
        imageFile: File?,
        callback: Callback?
    ): GraphRequest {
        // Opening throws if the file cannot be found, and the descriptor is handed to the request
        // rather than closed here.
        val pfd: ParcelFileDescriptor =
            ParcelFileDescriptor.open(imageFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val fileResource:
                ParcelableResourceWithMimeType<ParcelFileDescriptor> = ParcelableResourceWithMimeType(
                    pfd,
                    "image/png"
                )
        val parameters: Bundle = Bundle(1)
        parameters.putParcelable("file", fileResource)
        return GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
