/*
 * Wraps ProviderInstaller's asynchronous install in the app's own Callback, passing success and
 * failure straight through.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.android.gms.security.ProviderInstaller

/** Brings the device's security provider up to date through Google Play services before logins. */
object ProviderInstallHelper {
    /**
     * On failure the error code and recovery intent come from Play services; the intent may be
     * null.
     */
    interface Callback {
        fun onInstallSuccess()
        fun onInstallFailed(errorCode: Int, intent: Intent?)
    }

    /**
     * Returns at once; the outcome arrives later through callback.
     */
    fun install(context: Context, callback: Callback) {
        ProviderInstaller.installIfNeededAsync(context, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() = callback.onInstallSuccess()
            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) =
                callback.onInstallFailed(errorCode, recoveryIntent)
        })
    }
}
