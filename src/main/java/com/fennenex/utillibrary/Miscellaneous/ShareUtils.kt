package com.fennenex.utillibrary.Miscellaneous

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Sends a text to one chat/social app directly (ACTION_SEND with that app's package).
 */
object ShareUtils {

    enum class App(val packageName: String) {
        FACEBOOK("com.facebook.katana"),
        WHATSAPP("com.whatsapp"),
        TWITTER("com.twitter.android"),
        INSTAGRAM("com.instagram.android")
    }

    class AppNotInstalledException(app: App) : Exception("${app.packageName} is not installed")

    fun isInstalled(activity: Activity, app: App): Boolean = try {
        activity.packageManager.getPackageInfo(app.packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens [app]'s share screen with [text]; throws [AppNotInstalledException] when the app is
     * missing (or cannot receive the text).
     */
    @Throws(AppNotInstalledException::class)
    fun share(app: App, activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage(app.packageName)
            .putExtra(Intent.EXTRA_TEXT, text)
        if (!isInstalled(activity, app) || intent.resolveActivity(activity.packageManager) == null) {
            throw AppNotInstalledException(app)
        }
        activity.startActivity(intent)
    }
}
