package unnamed

import android.content.Context
import android.net.Uri

/**
 * Opens the link of the string resource [linkResId] in the browser, tagged with the UTM campaign
 * [utmCampaign].
 */
fun openContactLink(context: Context, linkResId: Int, utmCampaign: String) {
    context.openLinkInBrowser(Uri.parse(context.getString(linkResId)).buildUpon()
        .appendQueryParameter("utm_campaign", utmCampaign).build().toString())
}
