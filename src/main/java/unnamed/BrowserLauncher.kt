/*
 * Opens a link by offering a chooser limited to apps that handle web URLs, plus helpers that wrap
 * a context in one of two app themes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper

fun Context.openLinkInBrowser(link: String) {
  try {
    val browsersIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
    // A fixed https URL is used as a probe, so that only apps handling web links match.
    val possibleBrowsers = packageManager.queryIntentActivities(
      browsersIntent,
      PackageManager.MATCH_DEFAULT_ONLY,
    )

    // query again without flags if no browsers are found
    val browsersList = possibleBrowsers.ifEmpty {
      packageManager.queryIntentActivities(browsersIntent, 0)
    }

    // Builds one explicit intent per matching package, each pointing at the requested link.
    val intentsToOpenBrowsers = browsersList.map { resInfo ->
      val intent = Intent(Intent.ACTION_VIEW)
      intent.setPackage(resInfo.activityInfo.packageName)
      intent.data = Uri.parse(link)
      intent
    }

    if (intentsToOpenBrowsers.isEmpty()) {
      Log.i("Context", "Couldn't open $link on a browser because there are no browsers installed")
      return
    }

    val chooserTitle = getString(R.string.generic_open_with)
    // With three browsers, the first becomes the chooser target and the other two go in as initial
    // intents. NEW_TASK is needed because the receiver may not be an Activity.
    val chooserIntent = Intent.createChooser(intentsToOpenBrowsers.first(), chooserTitle).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      if (intentsToOpenBrowsers.size > 1) {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsToOpenBrowsers.subList(1, intentsToOpenBrowsers.size).toTypedArray<Parcelable>())
      }
      // one more validation before starting the activity
      if (resolveActivity(packageManager) != null) {
        startActivity(this)
      }
    }
  } catch (exception: Exception) {
    exception.printStackTrace()
  }
}

fun Context.withPrimaryTheme() = ContextThemeWrapper(this, R.style.primaryTheme)

fun Context.withSecondaryTheme() = ContextThemeWrapper(this, R.style.secondaryTheme)
