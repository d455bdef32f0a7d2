package unnamed

import android.content.UriMatcher
import android.net.Uri
import java.net.URI

/**
 * Android's UriMatcher for java.net.URI: routes are added by authority and path ("*" matches
 * any text of one segment, "#" any number) and matching gives the route's code, or the no-match
 * code.
 */
class UriRouteMatcher(noMatchCode: Int) {
    private val matcher = UriMatcher(noMatchCode)

    fun addURI(authority: String, path: String, code: Int) = matcher.addURI(authority, path, code)

    fun match(uri: URI): Int = matcher.match(Uri.parse(uri.toString()))
}
