package unnamed

import android.net.Uri

/** The link with the app's campaign parameters, so the site can tell where the visit came from. */
fun String.buildIntelUrl(utmMedium: String): String =
    Uri.parse(this).buildUpon()
        .appendQueryParameter("utm_source", "app_android")
        .appendQueryParameter("utm_medium", utmMedium)
        .build()
        .toString()
