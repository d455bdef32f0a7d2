/*
 * Shows a one-button alert for a fatal web view error on the shared alert dialog layout: onCreate
 * fills the title, text and button label from string resources and hides the second button, and
 * the remaining button only finishes the activity.
 */
package com.fennenex.player.letras.activities

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class WebViewFatalErrorAlertDialogActivity : AppCompatActivity() {

    lateinit var okButton: LetrasButton
    lateinit var cancelButton: LetrasButton
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_alert_dialog)

        // Find views.
        okButton = findViewById(R.id.yes_button)
        cancelButton = findViewById(R.id.no_button)
        titleTextView = findViewById(R.id.title_view)
        descriptionTextView = findViewById(R.id.description_view)

        // Configuring views.
        cancelButton.visibility = View.GONE

        titleTextView.text = getString(R.string.web_view_fatal_error_alert_title)
        descriptionTextView.text = getString(R.string.web_view_fatal_error_alert_text)

        okButton.buttonText = getString(R.string.web_view_fatal_error_alert_ok_button_text)

        // Setting click listeners.
        okButton.setOnClickListener { onOkClicked(it) }
    }

    private fun onOkClicked(view: View) {
        finish()
    }
}
