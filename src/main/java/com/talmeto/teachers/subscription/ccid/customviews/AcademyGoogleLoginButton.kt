/*
 * A custom FrameLayout for the Google-login button: init inflates the layout and binds the card,
 * progress bar, logo and label, with the label read from a styled attribute or a default string.
 * isButtonEnabled recolors the card and text and toggles the logo's enabled state. isLoading posts
 * a main-thread update that hides the logo, shows the progress bar and blocks clicks.
 */
package com.talmeto.teachers.subscription.ccid.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.card.MaterialCardView
import unnamed.ContextColors
import unnamed.R

class AcademyGoogleLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val card: MaterialCardView
    private val loadProgress: ProgressBar
    private val googleLogo: AppCompatImageView
    private val buttonText: AppCompatTextView
    private var enabled = true
    /**
     * The setter updates this at once, while the views only follow when the posted block runs.
     */
    private var loading = false

    var isButtonEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
            setButtonState(value)
        }

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
            setLoadAnimation(value)
        }

    private fun setButtonState(enabled: Boolean) {
        if (enabled) {
            applyEnabledColors()
        } else {
            applyDisabledColors()
        }
        googleLogo.isEnabled = enabled
    }

    init {
        inflate(context, R.layout.academy_google_login_button, this)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.AcademyGoogleLoginButton,
            defStyleAttr,
            0,
        ).run {
            // The views are bound inside the attribute block although only the label reads the
            // typed array.
            card = findViewById(R.id.login_google_button)
            loadProgress = findViewById(R.id.load_view)
            googleLogo = findViewById(R.id.google_logo)
            buttonText = findViewById(R.id.button_text)
            buttonText.text = getString(R.styleable.AcademyGoogleLoginButton_googleButtonText) ?: context.getString(R.string.loginWithGoogle)
            recycle()
        }
    }

    private fun applyDisabledColors() {
        // Text and stroke share colorDisabled; stroke width is never changed here.
        buttonText.setTextColor(ContextColors.getColor(context, R.color.colorDisabled))
        card.strokeColor = ContextColors.getColor(context, R.color.colorDisabled)
        card.setCardBackgroundColor(ContextColors.getColor(context, R.color.colorDisabledBackground))
    }

    private fun applyEnabledColors() {
        buttonText.setTextColor(ContextColors.getColor(context, R.color.googleEnabledText))
        card.strokeColor = ContextColors.getColor(context, R.color.googleEnabledStroke)
        card.setCardBackgroundColor(ContextColors.getColor(context, R.color.googleEnabledBackground))
    }

    private fun setLoadAnimation(loading: Boolean) {
        // Each call posts its own block that captures its loading value, so rapid toggles apply in
        // order and the last one wins.
        Handler(Looper.getMainLooper()).post {
            if (loading) {
                // INVISIBLE keeps the logo's layout space while the progress bar shows.
                googleLogo.visibility = INVISIBLE
            } else {
                googleLogo.visibility = VISIBLE
            }
            setLoadVisibility(loading)
            // Clicks are blocked only while loading; isButtonEnabled never changes clickability.
            isClickable = !loading
        }
    }

    private fun setLoadVisibility(loading: Boolean) {
        if (loading) {
            loadProgress.visibility = VISIBLE
        } else {
            // GONE removes the progress bar from layout when loading ends.
            loadProgress.visibility = GONE
        }
    }
}
