package com.fennenex.player.letras.contributioncenter.presenter

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The contribution centre: the site's contribution pages in a WebView; any other link opens
 * outside the app and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ContributionCenterActivityTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun contributionPagesStayInsideAndOtherLinksOpenOutside() {
        val context = RuntimeEnvironment.getApplication()
        PlayerTestSupport.startPlayer()
        val site = context.getString(R.string.app_localized_url)
        val start = "$site/contribuicoes/"
        val controller = Robolectric.buildActivity(
            ContributionCenterActivity::class.java,
            ContributionCenterActivity.createIntent(context, start)
        ).setup()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.contrib_web_view)
        assertEquals(start, shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(webView, request("$site/contribuicoes/letras/")))
        assertFalse(activity.isFinishing)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://video.example/watch")))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://video.example/watch", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
