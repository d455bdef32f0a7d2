/*
 * Suspending contract to open a page by URI, given the originating screen name.
 */
package unnamed

import android.net.Uri

interface PageNavigator {
    suspend fun navigateToPage(pageUri: Uri, fromScreenSource: String)
}
