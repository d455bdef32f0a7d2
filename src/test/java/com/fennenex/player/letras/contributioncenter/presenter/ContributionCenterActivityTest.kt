/*
 * Holds two tests of ContributionCenterActivity. The first opens it on the site's /contribuicoes/
 * page and checks that the WebView loads that page. It also checks that the WebView client keeps a
 * link under that path inside, while a foreign link is overridden, opened as an ACTION_VIEW
 * intent, and finishes the activity. The second starts the local lyrics API server, signs in an
 * example account and opens MainActivity with a MoreFragment. It then clicks the fragment's
 * SEND_LYRICS item, builds the ContributionCenterActivity that was started, and checks that its
 * login URL carries a JWT whose sub claim is acc1.
 */
package com.fennenex.player.letras.contributioncenter.presenter

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.google.gson.JsonParser
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.utilccid.CCIDManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.HeaderFooterAdapter
import unnamed.MoreAdapter
import unnamed.MoreFragment
import unnamed.RemoteConfigHelper
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The contribution centre: the site's contribution pages in a WebView; any other link opens
 * outside the app and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
// The signed-in test runs first: the account and API clients keep the servers' addresses they were built with for the JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ContributionCenterActivityTest {

    @get:Rule
    val accounts = AccountsStandIn()

    /**
     * A minimal main-frame GET request carrying only a URL, passed to shouldOverrideUrlLoading as
     * if the page had navigated to it.
     */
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
        // startPlayer binds the player service before the screen is created.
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
        // false means the WebView loads the link itself, and the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("$site/contribuicoes/letras/")))
        assertFalse(activity.isFinishing)

        // true means the client handled the link: it starts a viewing intent for the URL and
        // finishes the screen.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://video.example/watch")))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://video.example/watch", opened.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun centreOpensFromSendLyricsWithTheTokenMadeForTheSignedInUser() {
        val app = RuntimeEnvironment.getApplication()
        val lyricsApi = LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store"))
        TestPort.start(lyricsApi)
        // Set before RemoteConfigHelper.init and cleared only after the centre's intent has been
        // started, so everything built in between uses this server's address.
        System.setProperty("remoteconfig.base_letras_api_url", lyricsApi.baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        PlayerTestSupport.startPlayer()
        AppBridgeInitializer().create(app)
        accounts.signInExampleAccount()

        // More -> "Send lyrics".
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val more = MoreFragment()
        main.supportFragmentManager.beginTransaction().replace(R.id.main_content, more).commitNow()
        val list = more.requireView().findViewById<RecyclerView>(R.id.list)
        // The list's adapter is a HeaderFooterAdapter wrapping a MoreAdapter; the positions used
        // below are the wrapped adapter's.
        val adapter = (list.adapter as HeaderFooterAdapter).wrappedAdapter as MoreAdapter
        // The test waits until the SEND_LYRICS item appears in the adapter before looking it up
        // and clicking it.
        PlayerTestSupport.runUntil { (0 until adapter.itemCount).any { adapter.getMoreItem(it).type == MoreItemType.SEND_LYRICS } }
        adapter.listener!!.onItemClick((0 until adapter.itemCount).map { adapter.getMoreItem(it) }.first { it.type == MoreItemType.SEND_LYRICS })
        var opened: Intent? = null
        // nextStartedActivity removes one intent per call, so each poll takes the next started
        // intent until one targets ContributionCenterActivity, and any earlier intents are
        // dropped.
        PlayerTestSupport.runUntil { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == ContributionCenterActivity::class.java.name }
        System.clearProperty("remoteconfig.base_letras_api_url")
        lyricsApi.stop()

        // The centre opens the site's login page with the stand-in's token, made for Ana's account.
        val centre = Robolectric.buildActivity(ContributionCenterActivity::class.java, opened).setup().get()
        val url = shadowOf(centre.findViewById<WebView>(R.id.contrib_web_view)).lastLoadedUrl
        // The token is the path segment after /login/, up to the next slash or query string.
        val jwt = Regex("/login/([^/?]+)").find(url)?.groupValues?.get(1)
        // The whole URL is the assertion message, so a failure shows what was loaded.
        assertTrue(url, jwt != null)
        // A JWT is header.payload.signature; the middle part is base64url-encoded JSON, decoded
        // here to read its sub claim.
        val claims = JsonParser.parseString(String(Base64.decode(jwt!!.split(".")[1], Base64.URL_SAFE))).asJsonObject
        assertEquals("acc1", claims["sub"].asString)
    }
}
