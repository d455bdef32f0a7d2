// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper),
// which Maven Central does not serve: the members the profile-picture screens call. Its crop
// screen lets the user pick an image, cuts the centred part with the asked aspect ratio, scales it
// down inside the requested size and answers the saved file's Uri.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream

object CropImage {
    private const val EXTRA_ASPECT_X = "crop_aspect_x"
    private const val EXTRA_ASPECT_Y = "crop_aspect_y"
    private const val EXTRA_MAX_WIDTH = "crop_max_width"
    private const val EXTRA_MAX_HEIGHT = "crop_max_height"
    private const val EXTRA_RESULT_URI = "crop_result_uri"
    private const val EXTRA_RESULT_RECT = "crop_result_rect"

    fun activity() = ActivityBuilder()

    /** The crop screen's answer carried by [data], or null when there is none. */
    fun getActivityResult(data: Intent?): ActivityResult? {
        val uri = data?.getParcelableExtra<Uri>(EXTRA_RESULT_URI) ?: return null
        // The rotation is always 0 here; the library reports the rotation the user applied.
        return ActivityResult(uri, 0, data.getParcelableExtra(EXTRA_RESULT_RECT) ?: Rect())
    }

    class ActivityBuilder {
        private val options = Bundle()

        fun setAspectRatio(x: Int, y: Int) = apply {
            options.putInt(EXTRA_ASPECT_X, x)
            options.putInt(EXTRA_ASPECT_Y, y)
        }

        /**
         * The size option is ignored: the result is only ever scaled down to fit inside the size,
         * as the library's RESIZE_INSIDE does, whatever option is passed.
         */
        fun setRequestedSize(width: Int, height: Int, sizeOptions: CropImageView.RequestSizeOptions) = apply {
            options.putInt(EXTRA_MAX_WIDTH, width)
            options.putInt(EXTRA_MAX_HEIGHT, height)
        }

        /**
         * These three options are accepted and ignored here; the library enforces the minimum crop
         * size and applies the auto-zoom and multi-touch settings.
         */
        fun setMinCropResultSize(width: Int, height: Int) = this
        fun setAutoZoomEnabled(enabled: Boolean) = this
        fun setMultiTouchEnabled(enabled: Boolean) = this

        fun getIntent(context: Context): Intent = Intent(context, CropImageActivity::class.java).putExtras(options)
    }

    class ActivityResult(private val uri: Uri, private val rotation: Int, val cropRect: Rect) {
        fun getUri(): Uri = uri
        fun getRotation(): Int = rotation
    }

    /** Picks an image, cuts its centre to the aspect ratio and saves it scaled inside the asked size. */
    class CropImageActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_REQUEST)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val source = data?.data
            val bitmap = if (resultCode == RESULT_OK && source != null)
                contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) } else null
            if (bitmap == null) {
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            val ax = intent.getIntExtra(EXTRA_ASPECT_X, bitmap.width)
            val ay = intent.getIntExtra(EXTRA_ASPECT_Y, bitmap.height)
            val width = minOf(bitmap.width, bitmap.height * ax / ay)
            val height = width * ay / ax
            val rect = Rect((bitmap.width - width) / 2, (bitmap.height - height) / 2, 0, 0)
            rect.right = rect.left + width
            rect.bottom = rect.top + height
            var cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, width, height)
            val maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, width)
            val maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, height)
            val scale = minOf(1f, maxWidth.toFloat() / width, maxHeight.toFloat() / height)
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt(), (height * scale).toInt(), true)
            }
            val file = File(cacheDir, "cropped_image.jpg")
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_URI, Uri.fromFile(file)).putExtra(EXTRA_RESULT_RECT, rect))
            finish()
        }

        private companion object {
            const val PICK_REQUEST = 1
        }
    }
}

class CropImageView {
    enum class RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }
}
