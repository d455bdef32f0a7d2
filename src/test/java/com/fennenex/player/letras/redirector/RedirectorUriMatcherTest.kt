/*
 * Checks how RedirectorUriMatcher.match sorts URIs into Page values: site paths, an app-scheme
 * premium link, too-deep paths and foreign hosts.
 */
package com.fennenex.player.letras.redirector

import com.fennenex.player.letras.redirector.RedirectorUriMatcher.Page
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedirectorUriMatcherTest {

    @Test
    fun routesSitePagesPremiumOffersAndUnknownLinks() {
        val matcher = RedirectorUriMatcher()
        // Three segments under /radios still map to the browser, while four segments (two lines
        // down) give NO_MATCH.
        assertEquals(Page.REDIRECT_TO_BROWSER, matcher.match(URI("https://www.lyricsportal.example/radios/rock/live")))
        // Routes are matched in lower case, with the query left aside.
        assertEquals(Page.REDIRECT_TO_BROWSER, matcher.match(URI("https://M.LyricsPortal.example/Top.html?utm_source=x")))
        assertEquals(Page.LETRAS_PREMIUM_DARK_2_CARDS, matcher.match(URI("letras://premium/dark2cards")))
        assertEquals(Page.NO_MATCH, matcher.match(URI("https://www.lyricsportal.example/radios/a/b/c")))
        // The same kind of path on another host gives NO_MATCH, so the host is part of each route.
        assertEquals(Page.NO_MATCH, matcher.match(URI("https://elsewhere.example/top.html")))
    }
}
