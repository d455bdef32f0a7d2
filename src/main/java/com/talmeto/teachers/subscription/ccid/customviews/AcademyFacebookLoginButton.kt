/*
 * A custom FrameLayout that inflates a Facebook-login layout and exposes two flags:
 * isButtonEnabled recolors the card, label and icon, while isLoading swaps the Facebook icon for a
 * loading icon. The rotation animator is created in a block posted to the main thread from init,
 * and kept in rotationAnimators so the attach and detach callbacks can start and cancel it. The
 * label comes from a styled attribute, falling back to a string resource.
 */
package com.talmeto.teachers.subscription.ccid.customviews

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.card.MaterialCardView
import unnamed.ContextColors
import unnamed.R
import unnamed.MainThreadExecutor

class AcademyFacebookLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val facebookIcon: AppCompatImageView
    private val loadingIcon: AppCompatImageView
    private val rootCard: MaterialCardView
    private val buttonText: AppCompatTextView
    /**
     * Starts true, but init never calls setButtonState, so the first look comes from the layout
     * until the setter runs.
     */
    private var enabled = true
    private var loading = false
    /**
     * Each startLoadingRotation call appends one animator on the same icon; the attach and detach
     * hooks act on all of them.
     */
    private val rotationAnimators = mutableListOf<ObjectAnimator>()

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
            // GONE, not INVISIBLE, so the hidden icon takes no layout space; the change runs on
            // the caller's thread.
            facebookIcon.visibility = if (value) HIDDEN_VISIBILITY else VISIBLE
            loadingIcon.visibility = if (value) VISIBLE else HIDDEN_VISIBILITY
        }

    private fun setButtonState(enabled: Boolean) {
        if (enabled) {
            applyEnabledColors()
        } else {
            applyDisabledColors()
        }
        facebookIcon.isEnabled = enabled
    }

    init {
        inflate(context, R.layout.academy_facebook_login_button, this)
        facebookIcon = findViewById(R.id.facebook_icon)
        loadingIcon = findViewById(R.id.loading_icon)
        rootCard = findViewById(R.id.facebook_login_button_root)

        // The spinner starts at construction and runs while the view is attached. isLoading only
        // switches which icon is visible.
        startLoadingRotation()

        context.obtainStyledAttributes(
            attrs,
            R.styleable.AcademyFacebookLoginButton,
            defStyleAttr,
            0,
        ).run {
            // Assigned inside the run block because buttonText is a val that must be set during
            // init.
            buttonText = findViewById(R.id.button_text)
            buttonText.text = getString(R.styleable.AcademyFacebookLoginButton_facebookButtonText) ?: context.getString(R.string.loginWithFacebook)
            recycle()
        }
    }

    fun startLoadingRotation() {
        // If the view is not yet attached when this runs, the animator is only stored, and
        // onAttachedToWindow starts it later.
        MainThreadExecutor.post {
            // Ends at 359 rather than 360, so the restart at 0 does not repeat the same angle.
            ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 359f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 2000
                rotationAnimators.add(this)
                if (isAttachedToWindow) start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted check skips animators the posted block already started, so they are not
        // restarted from zero.
        rotationAnimators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelled animators report not started, so the next attach starts them again.
        rotationAnimators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    private fun applyDisabledColors() {
        val disabledColor = ContextColors.getColor(context, R.color.colorDisabled)

        rootCard.strokeColor = disabledColor
        // Only the disabled path sets strokeWidth; applyEnabledColors leaves it, so the width
        // stays after re-enabling.
        rootCard.strokeWidth = resources.getDimensionPixelSize(R.dimen.strokeWidth)
        rootCard.setCardBackgroundColor(ContextColors.getColor(context, R.color.colorDisabledBackground))
        buttonText.setTextColor(disabledColor)
    }

    private fun applyEnabledColors() {
        val enabledBackground = ContextColors.getColor(context, R.color.colorEnabledBackground)
        val enabledStroke = ContextColors.getColor(context, R.color.colorEnabledStroke)
        val enabledText = ContextColors.getColor(context, R.color.colorEnabledText)

        rootCard.strokeColor = enabledStroke
        rootCard.setCardBackgroundColor(enabledBackground)
        buttonText.setTextColor(enabledText)
    }

    private companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
    }
}
