/*
 * Hosts a full-screen WebView that opens an academy web page, with a toolbar offering up
 * navigation. onCreate reads the page URL and a medium value from intent extras, falling back to a
 * default URL when none is given. It combines the two through buildIntelUrl and loads the result.
 */
package com.fennenex.player.letras.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.fennenex.player.letras.R
import unnamed.ActionBarHelper
import unnamed.AnalyticsEvents
import unnamed.AnalyticsPage
import unnamed.buildIntelUrl

class AcademyActivity : LetrasBaseActivity() {
    companion object {
        private val TAG = AcademyActivity::class.java.simpleName
    }

    lateinit var webView: WebView
    lateinit var academyUrl: String
    lateinit var utmMedium: String

    /**
     * Reports a fixed screen name, whatever URL is loaded.
     */
    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage(AnalyticsEvents.Screen("LetrasAcademyPreLaunch"))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_academy)

        // The toolbar is nullable, so a layout without it simply skips action bar setup.
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        webView = findViewById(R.id.web_view)

        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.let { actionBar ->
                ActionBarHelper.setup(actionBar, this)?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setTitle(R.string.nav_item_academy)
                }
            }
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.webViewClient = WebViewClient()
        // Falls back to the default academy page when no URL is passed in
        academyUrl = intent.getStringExtra("bk_url_extra") ?: "https://www.music-school.example/academy/"
        utmMedium = intent.getStringExtra("bk_utm_medium_extra").orEmpty()
        Log.d(TAG, "webview url = $academyUrl")
        // Both settings are applied before loadUrl so the first page load already runs with them.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(academyUrl.buildIntelUrl(utmMedium))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow acts like the back button and returns true to consume the event.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
