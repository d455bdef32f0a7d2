/*
 * Shows a notice that can appear over the lock screen and wake the display. Both buttons close it
 * the same way. When the check box is ticked, closing also writes false to the
 * YOU_TUBE_LOCK_SCREEN_WARNING on/off setting in the background before the activity finishes.
 */
package com.fennenex.player.letras.activities

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YouTubeLockScreenActivity : AppCompatActivity() {

    lateinit var closeButton: View
    lateinit var understoodButton: View
    lateinit var doNotShowAgainCheckBox: CheckBox
    lateinit var permissionImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the window show on top of the keyguard and switch the screen on when the
        // activity starts.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        setContentView(R.layout.activity_youtube_lockscreen)

        closeButton = findViewById(R.id.close_button)
        understoodButton = findViewById(R.id.understood_button)
        doNotShowAgainCheckBox = findViewById(R.id.do_not_show_again_check_box)
        permissionImageView = findViewById(R.id.permission_image)

        // Setting click listeners.
        closeButton.setOnClickListener { onCloseButtonClick(it) }
        understoodButton.setOnClickListener { onUnderstoodButtonClick(it) }

        window.statusBarColor = ContextCompat.getColor(this, R.color.purple_status_bar_color)
    }

    override fun onDestroy() {
        // Drops the image view's drawable before teardown, so the view no longer keeps a reference
        // to it.
        permissionImageView.setImageDrawable(null)
        super.onDestroy()
    }

    private fun onCloseButtonClick(view: View) {
        onCloseActivityByUser()
    }

    private fun onUnderstoodButtonClick(view: View) {
        onCloseActivityByUser()
    }

    /**
     * This is the shared close path for both buttons. The check box is read only here, so closing
     * the screen any other way, such as with back, writes no setting.
     */
    private fun onCloseActivityByUser() {
        // If user selected the check box, do not show the screen again.
        if (doNotShowAgainCheckBox.isChecked) {
            // The settings write runs on the IO dispatcher inside lifecycleScope, and finish()
            // below is called without waiting for it.
            lifecycleScope.launch(Dispatchers.IO) {
                Settings.setValue(
                    this@YouTubeLockScreenActivity,
                    Settings.OnOffSetting.YOU_TUBE_LOCK_SCREEN_WARNING,
                    false
                )
            }
        }

        finish()
    }
}
