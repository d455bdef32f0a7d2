/*
 * Shows an exercise statement in a list row by loading a local HTML page into a WebView and
 * pushing the content in once the page finishes. bind points the holder's JS bridge at the current
 * callback, then loadStatement enables JavaScript and registers the bridge under
 * exerciseStatementInterface. It also resolves three theme colors to hex, strips empty paragraphs
 * and installs a client that calls the page's color setters and setStatementContent. The page
 * reports back through onPostContent, which forwards to the listener.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import org.json.JSONObject

class StatementViewHolder(itemView: View) : BaseExerciseViewHolder(itemView) {

    interface PostContentListener {
        @JavascriptInterface
        fun onPostContent()
    }

    companion object {
        fun create(parent: ViewGroup) = StatementViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_statement, parent, false)
        )

        fun bind(holder: StatementViewHolder, item: ExerciseAdapterData.Question, listener: ExerciseStatementCallback?) {
            holder.run {
                val context = itemView.context
                // The listener is held by this holder's bridge, so it reports to the listener from
                // this holder's most recent bind.
                holder.jsBridge.listener = listener
                loadStatement(context, holder, (item as ExerciseAdapterData.Question).statement)
            }
        }

        class StatementWebViewClient(
            private val tableBorderColor: String,
            private val mainTextColor: String,
            private val secondaryTextColor: String,
            private val statementContent: String
        ) : WebViewClient() {
            /**
             * These calls run after the page has loaded, so the page's script functions are
             * defined when they are called. JSONObject.quote keeps quotes and newlines in the
             * content inside a valid JS string literal.
             */
            override fun onPageFinished(view: WebView, weburl: String) {
                view.loadUrl("javascript:setTablesBorderColor(\"$tableBorderColor\")")
                view.loadUrl("javascript:setMainTextColor(\"$mainTextColor\")")
                view.loadUrl("javascript:setSecondaryTextColor(\"$secondaryTextColor\")")
                view.evaluateJavascript("setStatementContent(${JSONObject.quote(statementContent)})", null)
            }
        }

        /**
         * Keeps only the low 24 RGB bits and pads to six hex digits, so alpha is dropped:
         * 0xFF00FF00 becomes "#00ff00".
         */
        private fun Int.toHexColor() = java.lang.String.format("#%06x", 0xffffff and this)

        private fun loadStatement(context: Context, holder: StatementViewHolder, content: String) {
            with(holder.webView) {
                setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                addJavascriptInterface(holder.jsBridge, "exerciseStatementInterface")

                val tableBorderColor = context.color(R.attr.tableBorderColor).toHexColor()
                val mainTextColor = context.color(R.attr.mainTextColor).toHexColor()
                val secondaryTextColor = context.color(R.attr.secondaryTextColor).toHexColor()

                // Drop empty paragraphs
                content.let {
                    // Matches a <p> followed only by whitespace and then </p>, so "<p>
                    // </p><p>Hi</p>" becomes "<p>Hi</p>".
                    it.replace("(<p>)([\\s]*)(</p>)".toRegex(), "")
                }.let {
                    webViewClient = StatementWebViewClient(tableBorderColor, mainTextColor, secondaryTextColor, it)
                }

                // Returning true for move events consumes them, so the WebView never gets them and
                // does not scroll. Other actions return false and pass through.
                setOnTouchListener { _, event ->
                    event.action == MotionEvent.ACTION_MOVE
                }
                loadUrl("file:///android_asset/exercises/exerciseStatement.html")
            }
        }
    }

    val webView: WebView = itemView.findViewById(R.id.statement_web_view)
    val jsBridge: StatementViewHolder.StatementJsBridge = StatementViewHolder.StatementJsBridge()


    class StatementJsBridge :
        PostContentListener {
        var listener: ExerciseStatementCallback? = null

        @JavascriptInterface
        override fun onPostContent() {
            listener?.onContentPosted()
        }
    }
}
