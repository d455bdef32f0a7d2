/*
 * Shows phone-maker-specific steps for enabling lyric notifications. It inflates one layout,
 * reveals the Xiaomi or Zenfone block and title depending on RomInstructionHelper checks, and
 * wires a link that opens the system Settings. The Xiaomi check runs first, so it wins if both
 * checks match; if neither matches, no block or title is changed here.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.RomInstructionHelper

class LyricsNotificationManufacturerInstructions(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val romHelper = RomInstructionHelper()
    private lateinit var openConfigurationTextView: TextView

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        View.inflate(context, R.layout.onboard_manufacturer_lyric_notification_instruction, this)

        val titleView = findViewById<TextView>(R.id.title)

        when {
            romHelper.isXiaomi() -> {
                findViewById<View>(R.id.xiaomi_instructions).visibility = View.VISIBLE
                titleView.text = context.getText(R.string.welcome_screen_xiaomi_instructions_title)
            }
            romHelper.isZenfone() -> {
                findViewById<View>(R.id.zenfone_instructions).visibility = View.VISIBLE
                titleView.text = context.getText(R.string.welcome_screen_zenfone_instructions_title)
            }
        }

        // Bound before the edit-mode return, so setTextGravity and setOpenConfigurationListener
        // can reach the view even in layout previews.
        openConfigurationTextView = findViewById(R.id.open_configuration)

        if (isInEditMode) return

        // By default the link opens the system Settings screen; setOpenConfigurationListener
        // replaces this listener.
        openConfigurationTextView.setOnClickListener(SettingsClickListener(context))
    }

    fun setOpenConfigurationListener(listener: View.OnClickListener) {
        openConfigurationTextView.setOnClickListener(listener)
    }

    fun setTextGravity(gravity: Int) {
        openConfigurationTextView.gravity = gravity
    }

    private class SettingsClickListener(val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
