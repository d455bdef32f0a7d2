/*
 * Extension functions on Activity. One checks whether the activity's class name contains a fixed
 * package string. openPlayStore opens this app's store page through tryOpenUri, first with the
 * market URI and then with the web URL if no activity handles the first.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

fun Activity.isInsidePlayerApp(): Boolean {
    return this.componentName.className.contains("com.fennenex.player.letras")
}

fun Activity.openPlayStore() {
    val appPackageName = this.packageName
    if (!tryOpenUri("market://details?id=$appPackageName")) {
        tryOpenUri("http://play.google.com/store/apps/details?id=$appPackageName")
    }
}

fun Activity.tryOpenUri(url: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
    }
    // startActivity throws ActivityNotFoundException when nothing handles the URI; it is caught,
    // logged and reported as false so the caller can try another URI.
    try {
        startActivity(intent)
        return true
    } catch (error: ActivityNotFoundException) {
        Log.w("ActivityExtension", "Failed to navigate to Google Play Store through uri $url")
    }
    return false
}
