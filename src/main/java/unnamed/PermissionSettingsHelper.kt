/*
 * Opens this app's system settings page and shows a permission request dialog. openAppSettings
 * calls the public helper with the context and package name from the constructor. The dialog
 * receives this object as its PermissionSettings.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

internal class PermissionSettingsHelper(
    private val context: Context,
    private val packageName: String
) : PermissionSettings {

    fun startAppSettingsIntent(context: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
            // This flag lets the settings screen start from a context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ContextCompat.startActivity(context, intent, null)
    }

    override fun openAppSettings() {
        startAppSettingsIntent(context, packageName)
    }

    fun showPermissionRequest(
        supportFragmentManager: FragmentManager,
        title: Int,
        message: Int,
        code: Int
    ) {
        // Passes this helper into the dialog along with the title and message resource ids and the
        // request code.
        val dialog = PermissionRequestDialog(title, message, code, this)
        dialog.show(supportFragmentManager, "permission_request")
    }
}
