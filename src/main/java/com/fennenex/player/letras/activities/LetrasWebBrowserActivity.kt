/*
 * An in-app web browser screen: onCreate builds a WebView and four navigation buttons, places the
 * buttons in a bar pinned to the bottom with the page above, then sets up and loads the page and
 * wires the buttons. The address comes from the "URL" extra, or else from the intent's data with
 * its scheme changed to https. onResume gives the WebView a chrome client that puts load progress
 * in the title, and onPause removes it again. The buttons must exist before createContentView adds
 * them, and the WebView must be a BaseWebView for the cast there.
 */
package com.fennenex.player.letras.Activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.mopub.common.util.Drawables
import com.mopub.mobileads.BaseWebView
import com.mopub.mobileads.util.WebViews
import com.fennenex.player.letras.R
import unnamed.AnalyticsPage
import com.fennenex.player.letras.activities.LetrasBaseActivity

import unnamed.BrowserWebViewClient

class LetrasWebBrowserActivity : LetrasBaseActivity() {
    /**
     * Read only by the progress callback, and it starts false, so window progress is set only if
     * something changes it.
     */
    private var useProgressBar: Boolean = false
    private lateinit var webView: WebView
    private lateinit var backButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var refreshButton: ImageButton
    private lateinit var closeButton: ImageButton

    /**
     * Every finish, the close button included, first removes all views from the window's decor
     * view, the WebView with them.
     */
    override fun finish() {
        (window.decorView as ViewGroup).removeAllViews()
        super.finish()
    }

    /** The browser sends no page views. */
    override fun getAnalyticsPage(): AnalyticsPage? = null

    /**
     * The click listeners in setupButtons reach the WebView through this accessor.
     */
    fun getWebView(): WebView {
        return webView
    }

    fun getBackButton(): ImageButton {
        return backButton
    }

    fun getForwardButton(): ImageButton {
        return forwardButton
    }

    fun isUseProgressBar(): Boolean {
        return useProgressBar
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built as a BaseWebView because createContentView casts it back to that type.
        this.webView = BaseWebView(this)
        this.backButton = this.createNavButton(Drawables.UNLEFT_ARROW.createDrawable(this))
        this.forwardButton = this.createNavButton(Drawables.UNRIGHT_ARROW.createDrawable(this))
        this.refreshButton = this.createNavButton(Drawables.REFRESH.createDrawable(this))
        this.closeButton = this.createNavButton(Drawables.CLOSE.createDrawable(this))
        // The buttons above must already exist, because createContentView adds them to the bar.
        this.setContentView(this.createContentView())
        this.setupWebView()
        this.setupButtons()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        this.webView.destroy()
    }

    protected override fun onPause() {
        super.onPause()
        // The chrome client is dropped while paused, so progress no longer changes the title;
        // onResume attaches a new one.
        this.webView.setWebChromeClient(null)
        // The isFinishing flag tells the helper whether the activity is going away or only
        // pausing.
        WebViews.onPause(this.webView, this.isFinishing())
    }

    protected override fun onResume() {
        super.onResume()
        this.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Progress runs 0 to 100: the title shows the page URL when loading is complete
                // and the loading text at any other value.
                if (progress == 100) {
                    this@LetrasWebBrowserActivity.setTitle(view.getUrl())
                } else {
                    this@LetrasWebBrowserActivity.setTitle(this@LetrasWebBrowserActivity.getString(R.string.letras_web_browser_activity_loading))
                }

                if (this@LetrasWebBrowserActivity.isUseProgressBar() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Scales 0–100 to the window's 0–10000 progress range, so 45 becomes 4500.
                    this@LetrasWebBrowserActivity.setProgress(progress * 100)
                }

            }
        })
        this.webView.onResume()
    }

    fun setupWebView(): Unit {
        // An explicit "URL" extra wins; the intent's data is used only when that extra is absent.
        var url: String? = this.getIntent().getStringExtra("URL")

        // Each failed branch calls finish, but the method goes on running with url still null.
        if (url == null) {
            var intent: Intent? = this.getIntent()

            if (intent != null) {

                var data: Uri? = intent.getData()

                if (data != null) {

                    var builder: Uri.Builder? = data.buildUpon()

                    if (builder != null) {

                        var httpsBuilder: Uri.Builder? = builder.scheme("https")
                        url = httpsBuilder!!.toString()

                    } else {
                        this.finish()
                    }
                } else {
                    this.finish()
                }
            } else {
                this.finish()
            }
        }

        // Turns on JavaScript, DOM storage, pinch and built-in zoom, and wide viewport layout.
        var settings: WebSettings? = this.webView.getSettings()

        if (settings != null) {

            settings.setJavaScriptEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setBuiltInZoomControls(true)
            settings.setUseWideViewPort(true)
            settings.setSupportZoom(true)
        }

        // With no URL the screen has already been told to finish: nothing is loaded.
        this.webView.loadUrl(url ?: return)
        // Reached only after a load, since the early return above skips it when there is no URL.
        this.webView.setWebViewClient(BrowserWebViewClient(this))
    }

    fun setupButtons(): Unit {
        // A transparent colour lets the bar's background show behind each button.
        this.backButton.setBackgroundColor(Color.TRANSPARENT)
        this.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no history to go back to, the tap does nothing.
                if (this@LetrasWebBrowserActivity.getWebView().canGoBack()) {
                    this@LetrasWebBrowserActivity.getWebView().goBack()
                }

            }
        })
        this.forwardButton.setBackgroundColor(Color.TRANSPARENT)
        this.forwardButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With nothing ahead in history, the tap does nothing.
                if (this@LetrasWebBrowserActivity.getWebView().canGoForward()) {
                    this@LetrasWebBrowserActivity.getWebView().goForward()
                }

            }
        })
        this.refreshButton.setBackgroundColor(Color.TRANSPARENT)
        this.refreshButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@LetrasWebBrowserActivity.getWebView().reload()
            }
        })
        this.closeButton.setBackgroundColor(Color.TRANSPARENT)
        this.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Goes through the overridden finish, which clears the views first.
                this@LetrasWebBrowserActivity.finish()
            }
        })
    }

    fun createContentView(): View {
        val buttonBar = LinearLayout(this)
        // This id is the one the WebView's ABOVE rule refers to, so the two must stay in step.
        buttonBar.setId(1)
        // ALIGN_PARENT_BOTTOM pins the bar to the bottom.
        val buttonBarParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        buttonBar.setLayoutParams(buttonBarParams)
        buttonBar.setBackground(Drawables.BACKGROUND.createDrawable(this))
        buttonBar.addView(this.backButton)
        buttonBar.addView(this.forwardButton)
        buttonBar.addView(this.refreshButton)
        buttonBar.addView(this.closeButton)
        // The cast holds because onCreate built the WebView as a BaseWebView.
        val baseWebView = this.webView as BaseWebView
        val webViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The WebView fills the space above the view with id 1, the button bar.
        webViewParams.addRule(RelativeLayout.ABOVE, 1)
        baseWebView.setLayoutParams(webViewParams)
        val contentLayout = RelativeLayout(this)
        // The content layout's height wraps its content inside the vertical root.
        contentLayout.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        contentLayout.addView(buttonBar)
        contentLayout.addView(this.webView)
        val rootLayout = LinearLayout(this)
        rootLayout.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootLayout.setOrientation(LinearLayout.VERTICAL)
        rootLayout.addView(contentLayout)
        return rootLayout
    }

    fun createNavButton(drawable: Drawable): ImageButton {
        val button = ImageButton(this)
        // With weight 1 each, the four buttons share the bar's width equally.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F)
        // Centres each button vertically within the bar's height.
        params.gravity = Gravity.CENTER_VERTICAL
        button.setLayoutParams(params)
        button.setImageDrawable(drawable)
        return button
    }
}
