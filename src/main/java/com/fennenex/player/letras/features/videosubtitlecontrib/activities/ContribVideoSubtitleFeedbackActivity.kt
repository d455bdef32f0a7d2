/*
 * Shows a thank-you message for a submitted subtitle. onCreate reads the user name from the
 * extras, binds the views, wires both back views to onBackPressed, makes the status bar
 * transparent and fills the title; onResume records the screen view.
 */
package com.fennenex.player.letras.features.videosubtitlecontrib.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.fennenex.player.letras.Activities.LetrasBaseActivity
import com.fennenex.player.letras.videosubtitlecontrib.R
import unnamed.Analytics

class ContribVideoSubtitleFeedbackActivity : LetrasBaseActivity() {

    lateinit private var backArrowView: View
    lateinit private var backToLyricsActivityButton: View
    lateinit private var titleView: TextView
    lateinit private var userName: String

    /**
     * Throws without extras. When the name key is absent, userName stays unset, yet
     * showThanksMessage, which onCreate calls afterwards, needs it set.
     */
    fun readUserName() {
        val extras = intent.extras ?: throw RuntimeException("Extras is null")
        if (extras.containsKey(ContribVideoSubtitleFeedbackActivity.USER_NAME_BK)) {
            userName = extras.getString(ContribVideoSubtitleFeedbackActivity.USER_NAME_BK)!!
        }
    }

    /**
     * statusBarColor needs API 21, and isInMultiWindowMode exists only from API 24, so below API
     * 24 the multi-window check is skipped.
     */
    fun makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode) ) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun showThanksMessage() {
        titleView.text = getString(R.string.contrib_video_subtitle_feedback_thanks_user, userName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contrib_video_subtitle_feedback)
        readUserName()

        backArrowView = this.findViewById(R.id.back_arrow)
        backToLyricsActivityButton = this.findViewById(R.id.back_button)
        titleView = this.findViewById(R.id.title)

        backArrowView.setOnClickListener { onBackPressed() }
        backToLyricsActivityButton.setOnClickListener { onBackPressed() }

        makeStatusBarTransparent()
        showThanksMessage()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(this, Analytics.AnalyticsScreen.CONTRIB_VIDEO_SUBTITLE_FEEDBACK_ACTIVITY)
    }

    companion object {
        internal val USER_NAME_BK = "bk_user_name"

        /**
         * Starts the screen with the name stored under USER_NAME_BK, which readUserName reads.
         */
        fun start(context: Context, ccidUserName: String) {
            val intent = Intent(context, ContribVideoSubtitleFeedbackActivity::class.java)
                    .putExtra(USER_NAME_BK, ccidUserName)
            context.startActivity(intent);
        }
    }
}
