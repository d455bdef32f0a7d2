package unnamed

import android.net.Uri

/**
 * Builds the links that the app opens, tagged with the campaign medium they come from.
 */
object UrlBuilder {

    fun build(text: String, utmMedium: String): String =
        Uri.parse(text).buildUpon().appendQueryParameter("utm_medium", utmMedium).build().toString()
}
