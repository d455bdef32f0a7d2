package unnamed

import android.net.Uri

/**
 * Builds the links that the app opens, tagged with the campaign medium they come from.
 */
object UrlBuilder {

    fun build(text: String, utmMedium: String): String =
        Uri.parse(text).buildUpon().appendQueryParameter("utm_medium", utmMedium).build().toString()

    /** The link with the app's UTM source and the given campaign. */
    fun appendUTM(url: String, campaign: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "app").appendQueryParameter("utm_campaign", campaign)
            .build().toString()
}
