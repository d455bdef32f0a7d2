package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runtime permissions: asks for them on behalf of a screen and hands the answer, which the screen's
 * base activity passes in through [onRequestPermissionsResult], to the listeners still waiting.
 */
object PermissionHelper {

    /** Reading the device's audio files. */
    @JvmStatic
    val mediaPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    private const val REQUEST_CODE = 4210
    private val listeners = CopyOnWriteArrayList<PermissionListenerAdapter>()

    open class PermissionListenerAdapter {
        /** False once the screen that asked is gone: it is then told nothing more. */
        open fun isActive(): Boolean = true

        open fun isFulfilled(permissions: List<String>): Boolean = true

        open fun shouldRequestAgain(): Boolean = false

        /** Returns whether the listener is done and can be dropped. */
        open fun onPermissionsGranted(permissions: List<String>): Boolean = true

        open fun onPermissionsResult(requestCode: Int, permissions: Array<String>, results: IntArray) {}
    }

    /** Whether the app may draw over other apps (the floating video); false without a context. */
    @JvmStatic
    fun canDrawOverlay(context: Context?): Boolean = context != null && Settings.canDrawOverlays(context)

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { isPermissionGranted(context, it) }

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, listener: PermissionListenerAdapter) {
        if (listener !in listeners) listeners.add(listener)
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    @JvmStatic
    fun removeListener(listener: PermissionListenerAdapter) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val requested = permissions.map { it }
        val granted = requested.filterIndexed { index, _ -> grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED }
        for (listener in listeners) {
            if (!listener.isActive()) {
                listeners.remove(listener)
                continue
            }
            listener.onPermissionsResult(requestCode, requested.toTypedArray(), grantResults)
            if (granted.isNotEmpty() && granted.size == requested.size && listener.onPermissionsGranted(granted)) {
                listeners.remove(listener)
            }
        }
    }
}
