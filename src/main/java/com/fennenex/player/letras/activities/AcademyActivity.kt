package com.fennenex.player.letras.Activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.fennenex.player.letras.Backend.Analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.R
import unnamed.ActionBarHelper
import unnamed.DefaultWebViewClient
import unnamed.StringUtils
import unnamed.UrlUtils

class AcademyActivity : LetrasBaseActivity() {
    companion object {
        private val TAG = AcademyActivity::class.java.simpleName
    }

    lateinit var webView: WebView
    lateinit var academyUrl: String
    lateinit var utmMedium: String

    override fun getAnalyticsPage(): AnalyticsMgrCommon.LyricsScreen {
        return AnalyticsMgrCommon.LyricsScreen.LETRAS_ACADEMY_PRE_LAUNCH
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_academy)

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        webView = findViewById(R.id.web_view)

        // The layout may lack a toolbar; in that case no action bar is set up.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.let { actionBar ->
                ActionBarHelper.setup(actionBar, this)?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setTitle(R.string.nav_item_academy)
                }
            }
        }

        webView.webViewClient = DefaultWebViewClient()
        // Falls back to the default academy page when no URL is passed in
        academyUrl = StringUtils.orDefault(intent.getStringExtra("bk_url_extra")) {
            "https://www.music-school.example/academy/"
        }
        utmMedium = intent.getStringExtra("bk_utm_medium_extra")
        Log.d(TAG, "webview url = $academyUrl")
        // JavaScript and DOM storage are enabled before loadUrl so that the very first page load
        // already runs with them.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page is requested with UTM parameters appended, using the medium passed in by
        // whoever launched this screen.
        webView.loadUrl(UrlUtils.appendUtmParams(academyUrl, utmMedium = utmMedium))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like back and closes this screen rather than navigating to
                // a parent activity.
                super.onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
