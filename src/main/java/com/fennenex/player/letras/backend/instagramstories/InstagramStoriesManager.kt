/*
 * Renders a view from storiesData into a PNG, writes a 1x1 PNG background beside it in the app's
 * files directory, and hands both to Instagram's add-to-story intent through a FileProvider. share
 * does the whole sequence on a background thread. It first runs the install check, then
 * prepareFiles, and then, inside storiesData.checkEnabled, the image save, the background save and
 * the intent launch. The volatile isCancelled flag, set by cancel, is checked between steps, so a
 * cancellation turns whatever outcome is reached into CANCELED. Each outcome reaches the callback
 * through the main looper.
 */
package com.fennenex.player.letras.backend.instagramstories

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.fennenex.player.letras.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread
import unnamed.NamedItem

class InstagramStoriesManager(private val storiesData: NamedItem) {
    companion object {
        @JvmField
        var TAG: String = InstagramStoriesManager::class.java.simpleName
    }

    /**
     * Volatile so that a cancel() on the main thread is seen by the worker thread. It is never
     * reset, so once cancelled this instance reports CANCELED at every check it reaches.
     */
    @Volatile
    private var isCancelled = false

    /**
     * These three are assigned only in prepareFiles. Reading them before share has reached that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var imageDir: File
    private lateinit var imageFile: File
    private lateinit var bgFile: File

    fun share(activity: Activity, callback: (result: Result) -> Unit) {
        thread {
            // Cancellation is consulted here only when the lookup finds no Instagram. An installed
            // app goes on to the save steps.
            if (!isInstagramInstalled(activity))
                if (isCancelled) postResult(Result.CANCELED, callback)
                else postResult(Result.NOT_INSTALLED, callback)
            else {
                val appContext: Context = activity.applicationContext
                prepareFiles(appContext)
                storiesData.checkEnabled { result ->
                    when {
                        isCancelled -> postResult(Result.CANCELED, callback)
                        // The when branches are evaluated in order, so a failing step stops the
                        // rest. For example, if the story image cannot be written, the background
                        // is never saved and no intent is sent.
                        !trySaveStoryImage(activity) -> if (isCancelled) postResult(Result.CANCELED, callback)
                                                        else postResult(Result.FAIL, callback)
                        !trySaveBackground() -> if (isCancelled) postResult(Result.CANCELED, callback)
                                                else postResult(Result.FAIL, callback)
                        // Checked again after both files exist, so a cancel during the saves keeps
                        // Instagram from being launched.
                        isCancelled -> postResult(Result.CANCELED, callback)
                        else -> {
                            val ret = tryShareToStory(activity)
                            when {
                                // Cancellation takes priority even after the intent has started,
                                // so the caller may receive CANCELED while Instagram is already
                                // open.
                                isCancelled -> postResult(Result.CANCELED, callback)
                                ret -> postResult(Result.SUCCESS, callback)
                                else -> postResult(Result.FAIL, callback)
                            }
                        }
                    }
                }
            }
        }
    }

    fun cancel() {
        isCancelled = true
    }

    private fun prepareFiles(context: Context) {
        // mkdir returns false when the directory already exists. That result is not checked, and
        // later saves overwrite the previous files.
        imageDir = File(context.filesDir, "instagram").apply { mkdir() }
        imageFile = File(imageDir, "stories.png")
        bgFile = File(imageDir, "stories_bg.png")
    }

    private fun trySaveBackground(): Boolean {
        // Writes a 1x1 placeholder image as the story background.
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        return try {
            FileOutputStream(bgFile).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun trySaveStoryImage(activity: Activity): Boolean {
        val layout = storiesData.createView(activity)
        val bitmap = renderViewToBitmap(layout)

        try {
            FileOutputStream(imageFile).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    private fun renderViewToBitmap(view: View): Bitmap {
        // Passing 0 for both specs means UNSPECIFIED, so the view reports its preferred size. A
        // zero measured width or height makes createBitmap throw IllegalArgumentException.
        view.measure(0, 0)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
                                          Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // layout must run before draw so the view and its children have their bounds when they
        // paint into the bitmap-backed canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)

        return bitmap
    }

    private fun isInstagramInstalled(activity: Activity): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException when the package named in resources
            // is absent, which this method maps to false.
            with (activity) { packageManager.getApplicationInfo(getString(R.string.package_instagram), 0) }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun postResult(result: Result, callback: (result: Result) -> Unit) {
        // A main-looper Handler makes the callback run on the UI thread whichever thread posts it.
        Handler(Looper.getMainLooper()).post {
            callback.invoke(result)
        }
    }

    private fun tryShareToStory(activity: Activity): Boolean {
        val stickerUri = FileProvider.getUriForFile(
            activity,
            "com.fennenex.player.letras.provider",
            imageFile
        )
        val bgUri = FileProvider.getUriForFile(
            activity,
            "com.fennenex.player.letras.provider",
            bgFile
        )

        // The background travels as the intent's data, and the story image as the
        // interactive_asset_uri extra. The intent flag covers only the data URI, so the sticker
        // URI gets an explicit grantUriPermission below.
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(bgUri, "image/png")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra("source_application", activity.getString(R.string.facebook_app_id))
            putExtra("interactive_asset_uri", stickerUri)
        }

        activity.grantUriPermission(activity.getString(R.string.package_instagram),
                                     stickerUri,
                                     Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // resolveActivity returns null when nothing handles the action. Launching only in that
        // case, and only while the activity is not finishing, avoids an ActivityNotFoundException.
        val share = !activity.isFinishing && activity.packageManager.resolveActivity(intent, 0) != null
        if (share) activity.startActivityForResult(intent, 0)
        return share
    }

    enum class Result {
        NOT_INSTALLED, FAIL, CANCELED, SUCCESS
    }
}
