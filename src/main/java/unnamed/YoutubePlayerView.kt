/*
 * Hosts a YouTube player page inside a WebView and drives it with JavaScript calls. Construction
 * runs configure, which sets the chrome and view clients and the web settings, then loads the
 * youtube_player.html asset as the page; loadPlayerDeferred can reload it with another base URL.
 * Commands such as play, pause and loadVideo send javascript: URLs through super.loadUrl, because
 * the public loadUrl overloads do nothing. Navigation out of the page is intercepted: watch links
 * report their v parameter to listener, and any other link opens in an external app.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.regex.Pattern

class YoutubePlayerView(context: Context, var baseUrl: String?) : WebView(context) {
    /**
     * Computed on each use from the view's current tag, so log lines from different players can be
     * told apart.
     */
    private val TAG: String
        get() = "${YoutubePlayerView::class.java.simpleName}:tag:$tag"
    /**
     * Last id passed to loadVideo, stored even when it is null.
     */
    var currentYoutubeUrlId: String? = null
    interface PlayerListener {
        fun onVideoId(id: String)
    }

    class QueryParams(url: String) : HashMap<String, String>() {
        init {
            val uri = Uri.parse(url)
            val matcher = Companion.QUERY_PATTERN.matcher(uri.toString())
            while (matcher.find()) {
                this.put(matcher.group(1), matcher.group(2))
            }
        }

        val videoId: String?
            get() = this["v"]

        override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
            get() = super.entries

        override val keys: MutableSet<String>
            get() = super.keys

        override val size: Int
            get() = super.size

        override val values: MutableCollection<String>
            get() = super.values

        override fun containsKey(key: String): Boolean {
            return super.containsKey(key)
        }

        override fun containsValue(value: String): Boolean {
            return super.containsValue(value)
        }

        override fun get(key: String): String? {
            return super.get(key)
        }

        override fun remove(key: String, value: String): Boolean {
            return super.remove(key, value)
        }

        override fun remove(key: String): String? {
            return super.remove(key)
        }

        companion object {
            /**
             * Group 1 is the key after ? or & up to the next =, and group 2 is the value up to the
             * next &. A segment with no = joins the following key, so ?a&b=1 gives the key a&b
             * with the value 1.
             */
            private val QUERY_PATTERN = Pattern.compile("(?:\\?|&)([^=]+)=([^&]+)")
        }
    }

    var listener: PlayerListener? = null;
    /**
     * Returns an empty string when there is no v parameter, so listener always receives a non-null
     * id.
     */
    private fun parseVideoId(url: String): String {
        return QueryParams(url).videoId ?: ""
    }

    /**
     * URLs with one of these prefixes are left to the default WebViewClient handling instead of
     * being reported or opened externally.
     */
    private fun isPlaybackCommand(url: String): Boolean {
        return url.startsWith("javascript: play")
                || url.startsWith("javascript: pause")
                || url.startsWith("javascript: loadVideo")
                || url.startsWith("javascript: seekTo")
                || url.startsWith("javascript: setVolume")
                || url.startsWith("javascript: ping")
    }

    private fun containsWatchPath(url: String): Boolean {
        return url.contains("youtube.com/watch?v=")
    }

    /**
     * Returns early without a context. In edit mode it stops after the scrollbar settings, so the
     * layout preview never sets clients or loads the page.
     */
    private fun configure(context: Context?, attrs: AttributeSet?) {

        if (context == null) return
        isHorizontalScrollBarEnabled = false;
        isVerticalScrollBarEnabled = false;
        isNestedScrollingEnabled = false;

        if (isInEditMode) return;

        // A fully transparent 16 by 9 bitmap served as the default video poster, so no placeholder
        // image shows before playback.
        val placeholder = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).apply {
            this.eraseColor(Color.TRANSPARENT)
        }
        webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap {
                return placeholder
            }
            // Only error-level messages are logged and reported as handled with true; every other
            // level returns false.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                super.onConsoleMessage(consoleMessage)
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.d(
                        TAG,
                        "WebView message: ${consoleMessage.messageLevel()} - ${consoleMessage.message()}"
                    )
                    return true
                }
                return false
            }
        }

        webViewClient = object : WebViewClient() {



            // String overload of the callback, applying the same three rules as the request
            // overload below.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isPlaybackCommand(url)) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                // A watch link is consumed: its v value, or an empty string, goes to listener, and
                // the page does not navigate.
                if (containsWatchPath(url)) {
                    listener?.onVideoId(parseVideoId(url))
                    return true
                }
                // Every other link is consumed too and opened outside the player.
                val uri = Uri.parse(url)
                openInBrowser(uri)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (isPlaybackCommand(request.url.toString())) {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                if (containsWatchPath(request.url.toString())) {
                    listener?.onVideoId(parseVideoId(request.url.toString()))
                    return true
                }
                openInBrowser(request.url)
                return true
            }

            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. startActivity
            // throws ActivityNotFoundException if no app handles the URI.
            fun openInBrowser(uri: Uri?) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

        }

        // Empties the cache, disk files included, and the back history before the first page load.
        clearCache(true)
        clearHistory()

        val webSettings: WebSettings = settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Lets loadVideo with autoPlay true start playback without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // No base URL is passed here, so the constructor's baseUrl is used.
        loadPlayerPage(context)

    }

    /**
     * Runs after currentYoutubeUrlId and listener above are initialized, so the clients set in
     * configure can use them.
     */
    init {
        configure(context, null)
    }


    companion object

    /**
     * A base URL passed in wins over the baseUrl property and serves as both the page's base URL
     * and its history URL. clearPage runs first.
     */
    private fun loadPlayerPage(
        context: Context,
        baseUrl: String? = null
    ) {
        clearPage()
        loadDataWithBaseURL(
            baseUrl ?: this.baseUrl, readAssetText("youtube_player.html", context), "text/html",
            "UTF-8", baseUrl ?: this.baseUrl
        )
    }

    fun clearPage() {
        Log.d(TAG, "CLEAR()")
        super.loadUrl("about:blank")
    }

    /**
     * Posting to the view's message queue runs the reload later on the UI thread, after the work
     * already queued there.
     */
    fun loadPlayerDeferred(context: Context, baseUrl: String) {
        this.post (
            Runnable { loadPlayerPage(context, baseUrl) }
        )
    }

    /**
     * loadVideo("abc", true) sends javascript: loadVideo('abc', true). A null id is still stored
     * but sends nothing, and the command needs the player page to be loaded.
     */
    fun loadVideo(id: String?, autoPlay: Boolean) {
        currentYoutubeUrlId = id
        Log.d(TAG, "loadVideo(" + id + ") + autoPlay: " + autoPlay)
        if (id != null) {
            super.loadUrl("javascript: loadVideo('" + id + "', " + autoPlay + ")")
        }
    }

    fun pause() {
        Log.d(TAG, "PAUSE()")
        super.loadUrl("javascript: pause()")
    }

    /**
     * The number is written with its toString, so setVolume(50) sends javascript: setVolume(50).
     */
    fun setVolume(volume: Number) {
        super.loadUrl("javascript: setVolume(" + volume + ")");
    }
    fun stop() {
        Log.d(TAG, "STOP()")
        super.loadUrl("javascript: stop()")
    }

    fun setPlaybackSpeed(speed: Float) {
        super.loadUrl("javascript: setPlaybackSpeed(" + speed + ")")
    }

    fun play() {
        Log.d(TAG, "PLAY()")
        super.loadUrl("javascript: play()")
    }

    /**
     * seekTo(12.5f) sends javascript: seekTo(12.5).
     */
    fun seekTo(time: Float) {
        super.loadUrl("javascript: seekTo(" + time + ")")
    }

    // Load requests from outside are ignored; the player's own commands go through super.loadUrl.
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {}

    override fun loadUrl(url: String) {}

    /**
     * When the window becomes GONE the superclass is not told, so its handling of that change is
     * skipped; every other visibility is passed on.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility != GONE) {
            super.onWindowVisibilityChanged(visibility)
        }
    }

}
