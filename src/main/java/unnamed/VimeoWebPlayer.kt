package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The Vimeo web player: a WebView on the player.js page (asset vimeo_player.html), loaded with
 * letrasBaseUrl as its origin, driven through the page's functions. The page reports to the
 * "JSInterface" bridge. Positions are given in milliseconds, steps (seekBy) in seconds, as the other players take them.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class VimeoWebPlayer(context: Context, private val letrasBaseUrl: String) : WebView(context) {

    private val loading = MutableLiveData(false)

    init {
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loading.value = false
            }
        }
    }

    fun observeLoading(): LiveData<Boolean> = loading

    fun loadVideo(videoUrl: String) {
        loading.value = true
        val page = context.assets.open("vimeo_player.html").bufferedReader().use { it.readText() }
        loadDataWithBaseURL(letrasBaseUrl, page.replace("{{VIDEO_URL}}", videoUrl), "text/html", "UTF-8", null)
    }

    fun start() = run("play()")

    fun pause() = run("pause()")

    fun resume() = run("play()")

    fun release() = run("unload()")

    fun setPlaybackSpeed(speed: Float) = run("setPlaybackRate($speed)")

    fun seekTo(timeMs: Long, play: Boolean) = run("seekTo(${timeMs / 1000.0}, $play)")

    fun seekBy(offsetSeconds: Long, play: Boolean) = run("seekBy($offsetSeconds, $play)")

    private fun run(script: String) = evaluateJavascript(script, null)
}
