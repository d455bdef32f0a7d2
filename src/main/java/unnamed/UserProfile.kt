/*
 * Profile model mapped by Gson: each persisted field names its JSON key, some with an alternate
 * key accepted when reading, and @Transient fields are left out of serialization. It also writes
 * the user's image as a JPEG under the "ccidImages" location from ImageStorage and decodes it
 * back.
 */
package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class UserProfile {

    @SerializedName("name")
    var name: String = ""

    /**
     * Reads "birthdate" or "birth"; Gson writes it back as "birthdate".
     */
    @SerializedName("birthdate", alternate = ["birth"])
    var birthdate: String = ""

    @SerializedName("userID")
    var userId: Int = 0

    @SerializedName("avatarUrl", alternate = ["avatarURL"])
    var avatarUrl: String = ""

    @SerializedName("cityID")
    var cityId: Int = 0

    @SerializedName("cityName")
    var cityName: String = ""

    @SerializedName("countryID")
    var countryId: Int = 0

    @SerializedName("countryName")
    var countryName: String = ""

    @SerializedName("id")
    var id: String = ""

    @SerializedName("stateID")
    var stateId: Int = 0

    @SerializedName("stateInitials")
    var stateInitials: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("coverPosition")
    var coverPosition: Int = 0

    @SerializedName("coverURL")
    var coverUrl: String = ""

    @SerializedName("cover")
    var cover: ImageVariant? = null

    /**
     * Gson builds the object through the no-argument constructor, so these defaults stay when the
     * key is missing.
     */
    @SerializedName("passwordDefined")
    var passwordDefined: Boolean = true

    @SerializedName("verified")
    var verified: Boolean = true

    @SerializedName("pendingEmail")
    var pendingEmail: String? = ""

    @Transient
    var userImageName: String = "userImage"
        private set
    @Transient
    val coverImageName: String = "coverImage"
    @Transient
    val cuttedCoverImageName: String = "cuttedCoverImage"

    @Transient
    var imageLoaded = false

    @Transient
    var coverDownloaded: Boolean = false
    
    /**
     * Stores the bitmap under userImageName, the file loadBitmap reads. The save result is
     * ignored, so coverDownloaded is reset and the profile is pushed to LoginCcidManager even when
     * writing fails.
     */
    fun setCoverBitmap(resource: Bitmap) {
        saveBitmap(resource, userImageName)
        coverDownloaded = false
        LoginCcidManager.getInstance().userData = this@UserProfile
    }

    private fun saveBitmap(image: Bitmap, imageName: String): File? {
        val pictureFile = getImageFile(imageName)
        // A missing path from ImageStorage or a recycled bitmap yields null without writing
        // anything.
        if (pictureFile == null || image.isRecycled) {
            Log.d(
                    ContentValues.TAG, "Error creating media file, check storage permissions: ")
            return null
        }
        try {
            val fos = FileOutputStream(pictureFile)
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            return pictureFile
        } catch (e: FileNotFoundException) {
            Log.d(ContentValues.TAG, "File not found: " + e.localizedMessage)
        } catch (e: IOException) {
            Log.d(ContentValues.TAG, "Error accessing file: " + e.localizedMessage)
        }
        return null
    }

    fun resolveImagePath(name: String): String? {
        return ImageStorage.buildImagePath(name, "ccidImages")
    }

    private fun getImageFile(imageName: String): File? {
        return resolveImagePath(imageName)?.let { File(it) }
    }

    fun loadBitmap(): Bitmap? {
        var loadedBitmap: Bitmap? = null
        val path = resolveImagePath(userImageName)
        // A null or empty path returns null without decoding.
        if (path != null && path.isNotEmpty()) {
            try {
                loadedBitmap = BitmapFactory.decodeFile(path)
            } catch (error: Error) {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = false
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inDither = true
                }
                val bmp = BitmapFactory.decodeFile(path, options)
                loadedBitmap = bmp
            }
        }
        return loadedBitmap
    }
}
