/*
 * Shows a web page whose URL arrives in the launch intent inside a WebView, keeping navigation
 * inside the app's localized contribution and login pages and account URLs. createIntent stores
 * the URL under "bk_url". onCreate reads it back, binds the WebView, installs the navigation
 * client, enables JavaScript and sets the injected user agent, then loads the page or finishes.
 * Any link outside the allowed prefixes is handed to an external viewer and the screen closes.
 * Back steps through the WebView history before leaving.
 */
package com.fennenex.player.letras.contributioncenter.presenter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.Language
import unnamed.AnalyticsPage
import unnamed.ContributionAnalyticsPage
import javax.inject.Provider
import java.util.Locale
import javax.inject.Inject

class ContributionCenterActivity : Hilt_ContributionCenterActivity() {

    companion object {

        val TAG = ContributionCenterActivity::class.java.simpleName

        fun createIntent(
                context: Context,
                url: String
        ): Intent {
            return Intent(context, ContributionCenterActivity::class.java).apply {
                putExtra("bk_url", url)
            }
        }

        /**
         * When there are no extras at all, this logs, finishes and returns null. If extras exist
         * but lack "bk_url", getStringExtra yields null and setUpWebView logs and finishes
         * instead.
         */
        private fun ContributionCenterActivity.readUrlFromIntent(): String? {
            if (intent?.extras == null) {
                Log.e(TAG, "Can not open ContributionActivity, non null extra expected")
                finish()
                return null
            }

            return intent.getStringExtra("bk_url")
        }
    }

    /**
     * Injected as a Provider, so the agent string is fetched with get() when the WebView is set up
     * rather than at injection time.
     */
    @Inject lateinit var userAgent : Provider<String>

    private var url: String? = null
    private lateinit var webView: WebView

    private fun ContributionCenterActivity.bindWebView() {
        webView = findViewById(R.id.contrib_web_view)
    }

    /**
     * Produces one URL per entry in Language.all: each entry's ISO 639-1 code becomes a locale, a
     * configuration context with that locale resolves app_localized_url, and subPath is appended
     * after a slash. For example, a resolved base B and subPath "login" give "B/login".
     */
    private fun ContributionCenterActivity.buildLocalizedUrls(context: Context, subPath: String): List<String> {
        return Language.all.map {
            val locale = Locale(it.iso639_1Code)
            val config = Configuration()
            config.setLocale(locale)
            val localizedContext = context.createConfigurationContext(config)
            val urlBase = localizedContext.resources.getString(R.string.app_localized_url)
            "$urlBase/$subPath"
        }
    }

    private fun ContributionCenterActivity.registerBackCallback() {
        // The callback is enabled from the start and registered with this activity as lifecycle
        // owner, so the screen closes only when the WebView has no history left.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    private fun ContributionCenterActivity.setUpWebView() {
        webView.webViewClient = ContributionWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = userAgent.get()

        url?.run {
            webView.loadUrl(this)
        } ?: run {
            Log.e(TAG, "URL is null closing ContributionActivity")
            finish()
        }
    }

    private fun ContributionCenterActivity.openExternalUrl(url: String) {
        Intent(Intent.ACTION_VIEW).also { intent ->
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    private inner class ContributionWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

            val urlString = request.url.toString()
            val contributionLoginUrls = buildLocalizedUrls(webView.context, "contribuicoes")
            val loginUrls = buildLocalizedUrls(webView.context, "login")
            val accountUrl = urlString.startsWith("https://accounts.", true)

            val isContributionUrl = contributionLoginUrls.any { urlString.startsWith(it, true) }
            val isLogin = loginUrls.any { urlString.startsWith(it, true) }

            if (!isContributionUrl && !isLogin && !accountUrl) {
                openExternalUrl(urlString)
                finish()
                return true
            }
            return false
        }

    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return ContributionAnalyticsPage()
    }

    /**
     * The layout must exist before bindWebView looks up the view, and webView must be bound before
     * setUpWebView and the back callback use it. A finish() during URL reading does not stop the
     * remaining steps from running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contribution_center)
        url = readUrlFromIntent()
        bindWebView()
        setUpWebView()
        registerBackCallback()
        setUpMiniPlayer()
    }

}
