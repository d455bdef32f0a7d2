package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fennenex.player.letras.Activities.LetrasWebBrowserActivity

/**
 * Keeps web pages inside the in-app browser, hands other schemes (market:, tel:, ...) to the
 * system, and enables the back and forward buttons as the history allows.
 */
class BrowserWebViewClient(private val browser: LetrasWebBrowserActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        try {
            browser.startActivity(Intent(Intent.ACTION_VIEW, uri))
            browser.finish()
        } catch (e: Exception) {
            // No app handles that scheme: the page stays as it is.
        }
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        browser.getForwardButton().isEnabled = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        browser.getBackButton().isEnabled = view.canGoBack()
        browser.getForwardButton().isEnabled = view.canGoForward()
    }
}
