/*
 * Shows Stopwatch logs in a DebugView, with buttons to clear or share the log of the selected tag.
 * A Stopwatch listener refreshes the log or the tag filters on the UI thread, and it ignores
 * updates once the activity is finishing.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.DebugView

import unnamed.Stopwatch

class LogDebugActivity : AppCompatActivity() {

    private lateinit var debugView: DebugView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_debug)

        debugView = findViewById(R.id.debug_view)

        debugView.setClearButtonClick {
            // Clears first, then refreshes so the view shows the emptied log.
            Stopwatch.clear(debugView.getCurrentTag())
            debugView.refreshLog()
        }
        debugView.setShareButtonClick {
            val log = Stopwatch.getLog(debugView.getCurrentTag())
            val myIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, "Super user log")
                putExtra(Intent.EXTRA_TEXT, log)
                type = "text/plain"
            }
            // The chooser lets the user pick a target app; the log goes as plain text.
            startActivity(Intent.createChooser(myIntent, "Share super user log"))
        }

        Stopwatch.addListener(object : Stopwatch.Listener {
            override fun onLogUpdated(tag: String, newLog: CharSequence) {
                // Skips updates after finish() so views that are going away are not refreshed.
                if (isFinishing) return
                runOnUiThread {
                    debugView.refreshLog()
                }
            }

            override fun onTagsUpdated(newTags: List<String>) {
                if (isFinishing) return
                runOnUiThread {
                    debugView.reloadFilters()
                }
            }
        })
    }
}
