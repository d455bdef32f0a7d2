/*
 * Lets the user pick and crop a square profile image, shows it as a circle and can upload it.
 * checkStoragePermissionAndPick either asks for read-storage permission (request 201) or launches
 * the cropper (request 999), and a granted permission result also launches it. onActivityResult
 * passes a successful crop to handleCroppedImage, which shows it and, when uploadAfterCrop is set,
 * calls uploadUserImage. A successful upload copies the cover and avatar fields into AuthManager's
 * user data. loadImageFromUrl separately shows a remote image through Coil, and cropStarted ties
 * each launch to its result so only one crop runs at a time.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.fennenex.loginccid.Backend.API.UpdateUserImageApiRequest
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import okhttp3.internal.http2.ErrorCode

open class ProfileImageFragment: BaseFragment3() {
    companion object

    /**
     * Target of every displayed image: subclasses set it directly, other callers use
     * setImageViewValue. While it is null, display calls change nothing.
     */
    var imageView: ImageView? = null
        protected set
    var progressBar: ProgressBar? = null

    /**
     * True from launching the cropper until onActivityResult sees request 888 or 999; while true,
     * launchCropImage returns at once.
     */
    private var cropStarted = false
    /**
     * Uri of the last type-1 crop, which uploadUserImage sends; it is cleared at the start of each
     * handleCroppedImage.
     */
    var imageUri: Uri? = null
        private set
    private var cropRotation = 0
    /**
     * When true, a finished crop is uploaded at once, and a URL load also hands its bitmap to the
     * logged-in user's data.
     */
    var uploadAfterCrop = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only one permission is asked for; an empty
        // array, as on an interrupted request, does nothing.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 201 matches requestReadStoragePermission, so a grant resumes the pick that was
                // waiting on permission.
                if (requestCode == 201)
                    launchCropImage()
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // The only caller runs this inside activity?.let, so activity is non-null here.
        return ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun checkStoragePermissionAndPick() {
        activity?.let { activity ->
            if (!hasStoragePermission()) {
                requestReadStoragePermission(activity)
            } else {
                launchCropImage()
            }
        }
    }

    /**
     * Copies just the cover URL, cover position and avatar URL onto the stored user data and saves
     * it back; nothing happens if no user data is stored.
     */
    fun saveUserImage(userData: UserProfile) {
            val authManager = AuthManager
            authManager.userData?.let { currentUserData ->
                currentUserData.coverUrl = userData.coverUrl
                currentUserData.coverPosition = userData.coverPosition
                currentUserData.avatarUrl = userData.avatarUrl
                authManager.updateUserData(currentUserData)
            }
        }

    private fun requestReadStoragePermission(activity: FragmentActivity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 201)
    }

    fun handleCroppedImage(uri: Uri, rotation: Int, imageType: Int) {
        // Cleared first, so after a type-2 result or with no attached activity imageUri stays
        // null.
        imageUri = null
        cropRotation = rotation
        // Only type 1 (request 999) is decoded and shown; type 2 only stores the rotation.
        if (imageType == 1) {
            activity?.let {
                val bitmap = MediaStore.Images.Media.getBitmap(it.getContentResolver(), uri)
                imageUri = uri
                val pk = RoundedBitmapDrawableFactory.create(resources, bitmap)
                pk.setCircular(true)
                imageView?.setImageDrawable(pk)
            }
        }
        // Runs for both types, but uploadUserImage builds a request only for type 1.
        if (uploadAfterCrop)
            uploadUserImage(imageType)
    }

    fun displayBitmap(bitmap: Bitmap) {
        // Skipped when detached; posting to the UI thread lets callers pass a bitmap from any
        // thread.
        if (isAdded)
            activity?.runOnUiThread(Runnable {
                val pk = RoundedBitmapDrawableFactory.create(this.resources, bitmap)
                pk.setCircular(true)
                imageView?.setImageDrawable(pk)
            })
    }

    fun loadImageFromUrl(url: String) {
        // Ignored when not attached, since requireContext would throw.
        if (isAdded) {

        // Loads a 300×300 circle-cropped image; onStart and onError are empty, so on failure the
        // view keeps what it showed.
        val request = ImageRequest.Builder(requireContext())
            .data(url)
            .size(300, 300)
            .transformations(CircleCropTransformation())
            .target(object : Target {

                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    // Results that are not a BitmapDrawable give a null bitmap and are not shown.
                    val bitmap = (result as? BitmapDrawable)?.bitmap

                    // Checked again because the load finishes later and the fragment may have been
                    // detached by then.
                    if (bitmap != null && isAdded) {
                        imageView?.setImageBitmap(bitmap)

                        // Se o upload estava previsto, atualiza o bitmap no manager
                        if (uploadAfterCrop &&
                            LoginCcidManager.getInstance().isUserLoggedIn
                        ) {
                            LoginCcidManager.getInstance().userData?.setCoverBitmap(bitmap)
                        }
                    }
                }
            })
            .build()

        ImageLoader(requireContext()).enqueue(request)

        }
    }

    fun setImageViewValue(imageView: ImageView?) {
        this.imageView = imageView
    }

    private fun launchCropImage() {
        // Blocks a second cropper while one is open, and any launch from a detached fragment.
        if (cropStarted || !isAdded) return
        activity?.let { activity ->
            cropStarted = true
            // Square 1:1 crop, resized to fit inside 300×300 and at least 300×300, with auto-zoom
            // and multi-touch off; code 999 marks the result as image type 1.
            startActivityForResult(
                CropImage.activity()
                    .setAspectRatio(1, 1)
                    .setRequestedSize(300, 300, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                    .setMinCropResultSize(300, 300)
                    .setAutoZoomEnabled(false)
                    .setMultiTouchEnabled(false)
                    .getIntent(activity),
                999
            )
        }
    }

    private fun uploadUserImage(imageType: Int) {
            val onUserImageListener: UpdateUserImageApiRequest.OnUserImageListener = object : UpdateUserImageApiRequest.OnUserImageListener {
                // Saves the returned profile only for NO_ERROR with a non-empty cover URL; any
                // other result is dropped.
                override fun onUserImageResult(userData: UserProfile, error: ErrorCode) {
                    if (error === ErrorCode.NO_ERROR && userData.coverUrl.length > 0) {
                        saveUserImage(userData)
                    }
                }
            }

            var request: UpdateUserImageApiRequest? = null
            val activity = activity
            // A request exists only for type 1 with an attached activity; in every other case
            // request stays null and nothing is sent.
            if (activity != null && imageType == 1) {
                request = UpdateUserImageApiRequest(imageUri, null, cropRotation, activity, onUserImageListener)
            }

            request?.run()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Other request codes only reach super and leave cropStarted as it was.
        if (requestCode == 888 || requestCode == 999) {
            val result = CropImage.getActivityResult(intent)
            // A cancelled crop, a detached fragment or a missing result skips handling, but
            // cropStarted is still reset below.
            if (resultCode == Activity.RESULT_OK && isAdded && result != null) {
                val imageType: Int
                // Maps 888 to type 2 and 999 to type 1.
                if (requestCode != 888) {
                    if (requestCode != 999)
                        throw RuntimeException("Request code [$requestCode] not supported")
                    imageType = 1
                } else {
                    imageType = 2
                }
                val uri = result.getUri()
                val rotation = if (result.getRotation() != 0) result.cropRect.left else result.cropRect.top
                handleCroppedImage(uri, rotation, imageType)
            }
            // Reset after every 888 or 999 result, successful or not, so the cropper can be opened
            // again.
            cropStarted = false
        }
    }
}
