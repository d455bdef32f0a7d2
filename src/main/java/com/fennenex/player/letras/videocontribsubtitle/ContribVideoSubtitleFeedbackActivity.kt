/*
 * Shows a thank-you screen after a subtitle submission and greets the contributor by the first
 * word of the name that start passes in. onCreate reads the extra before it finds the views and
 * sets the title. The back arrow and the back button both just run onBackPressed.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import unnamed.AnalyticsPage
import unnamed.ContribVideoSubtitleFeedbackPage

class ContribVideoSubtitleFeedbackActivity : LetrasBaseActivity() {
    lateinit var backToLyricsActivityButton: View
    lateinit var backArrowView: View
    lateinit var titleView: TextView
    lateinit var userName: String

    /**
     * Trims the name, splits it on single spaces and keeps the first piece: "  Ana Maria " gives
     * "Ana", and an empty or blank name gives an empty string.
     */
    fun getFirstWord(name: String): String {
        val nameTrimmed = name.trim()
        val names = nameTrimmed.split(" ")
        return names[0]
    }

    fun readExtras() {
        val extras = intent.extras
            ?: throw RuntimeException("Extras is null")
        // Without this key, userName stays uninitialised and showThanksTitle throws when it reads
        // it; start always puts the key.
        if (extras.containsKey("bk_user_name")) {
            userName = extras.getString("bk_user_name")!!
        }
    }

    fun showThanksTitle() {
        val userName = getFirstWord(userName)
        titleView.text = getString(R.string.contrib_video_subtitle_feedback_thanks_user, userName)
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return ContribVideoSubtitleFeedbackPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contrib_video_subtitle_feedback)
        readExtras()
        backArrowView = findViewById(R.id.back_arrow)
        backToLyricsActivityButton = findViewById(R.id.back_button)
        titleView = findViewById(R.id.title)
        backArrowView.setOnClickListener { onBackPressed() }
        backToLyricsActivityButton.setOnClickListener { onBackPressed() }
        setupStatusBar()
        showThanksTitle()
    }

    fun setupStatusBar() {
        // In multi-window mode the window flags and the status bar colour are left as they are.
        if (!isInMultiWindowMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    companion object {
        fun start(context: Context, ccidUserName: String) {
            val intent = Intent(
                context,
                ContribVideoSubtitleFeedbackActivity::class.java
            ).putExtra("bk_user_name", ccidUserName)
            context.startActivity(intent)
        }
    }
}
