/*
 * Shows a sequence of icons, each taken from a drawable resource or an installed app's icon, and
 * hands every loaded drawable to a callback on the main thread. setImageSources copies the list
 * and clears pending work through cancel. It then either posts a single load or starts a rotation
 * that advances once per second. The rotation runnable changes its own copy of the list, dropping
 * sources whose app can no longer be found. All work goes through one main-looper Handler, so
 * cancel stops any pending load or rotation step.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.res.ResourcesCompat

internal class ImageSlideshow(
    context: Context,
    private val onNewDrawable: (drawable: Drawable) -> Unit
) {
    private val packageManager: PackageManager = context.packageManager
    private val resources: Resources = context.resources
    private val theme: Resources.Theme = context.theme
    /**
     * Bound to the main looper so callbacks run on the UI thread, and shared by all posts so
     * cancel can clear them together.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG: String = ImageSlideshow::class.java.simpleName
    }

    sealed class ImageSource {
        class ResourceIconSource(val resId: Int) : ImageSource()

        class PackageIconSource(val packageName: String) : ImageSource()
    }

    /**
     * Loads a drawable from a given [ImageSource], or returns null if the app it points to no longer exists.
     */
    private fun loadDrawable(
        imageSource: ImageSource,
        packageManager: PackageManager,
        resources: Resources,
    ): Drawable? =
        when (imageSource) {
            is ImageSource.ResourceIconSource -> {
                ResourcesCompat.getDrawable(resources, imageSource.resId, theme)
            }
            is ImageSource.PackageIconSource -> {
                try {
                    val iconDrawable = packageManager.getApplicationIcon(imageSource.packageName)
                    iconDrawable
                } catch (exception: PackageManager.NameNotFoundException) {
                    // This NameNotFoundException can happen if the app is not installed anymore.
                    Log.w(TAG, "The app with the package name [${imageSource.packageName}] no longer exists")
                    null
                }
            }
        }

    /**
     * Wraps around: with 3 sources, index 2 goes to 0. The length must be positive.
     */
    private fun nextIndex(currentImageSourceIndex: Int, imageSourcesLength: Int): Int =
        (currentImageSourceIndex + 1) % imageSourcesLength

    private fun isSingle(imageSourcesLength: Int): Boolean = imageSourcesLength == 1


    fun setImageSources(imagesSources: List<ImageSource>) {
        // The rotation removes failed sources from this copy, so the caller's list is left
        // unchanged.
        val imagesSourcesSnapshot = ArrayList(imagesSources)

        // Cancels before the empty check, so an empty list also stops a running slideshow.
        cancel()

        if (imagesSourcesSnapshot.isEmpty()) {
            return
        }

        when (isSingle(imagesSourcesSnapshot.size)) {
            true -> {
                postSlideshow(
                    imagesSourcesSnapshot,
                    packageManager,
                    resources,
                    handler
                )
            }
            false -> {
                startRotation(
                    imagesSourcesSnapshot,
                    packageManager,
                    resources,
                    handler
                )
            }
        }
    }
    private fun postSlideshow(
        imagesSourcesSnapshot: ArrayList<ImageSource>,
        packageManager: PackageManager,
        resources: Resources,
        handler: Handler
    ) {
        handler.post {
            val imageSource = imagesSourcesSnapshot.first()

            val drawable = loadDrawable(
                imageSource,
                packageManager,
                resources,
            )

            if (drawable != null) {
                onNewDrawable(drawable)
            }
        }
    }

    private fun startRotation(
        imagesSourcesSnapshot: ArrayList<ImageSource>,
        packageManager: PackageManager,
        resources: Resources,
        handler: Handler
    ) {
        // Captured by the runnable, so the position survives across reposts.
        var currentIndex = 0
        handler.post(object : Runnable {
            override fun run() {
                val imageSource = imagesSourcesSnapshot[currentIndex]

                val drawable = loadDrawable(
                    imageSource,
                    packageManager,
                    resources,
                )
                if (drawable != null) {
                    onNewDrawable(drawable)
                    currentIndex = nextIndex(currentIndex, imagesSourcesSnapshot.size)
                    // Reposts itself, so the loop ends only through cancel or once every source
                    // has been removed.
                    handler.postDelayed(this, 1000)
                } else {
                    // Removal shifts later items down, so currentIndex already points at the next
                    // source. Example: with size 3 and index 2 failing, size becomes 2 and the
                    // index wraps to 0.
                    imagesSourcesSnapshot.removeAt(currentIndex)

                    if (currentIndex >= imagesSourcesSnapshot.size) {
                        currentIndex = 0
                    }
                    // Only run again if there are items in the list
                    if (imagesSourcesSnapshot.isNotEmpty()) {
                        // Retries at once, not after the delay, so a failed source leaves no
                        // one-second gap.
                        handler.post(this)
                    }
                }
            }
        })
    }


    fun cancel() {
        // A null token removes every callback and message on this handler, including a rotation's
        // pending repost.
        handler.removeCallbacksAndMessages(null)
    }
}
