/*
 * Content view that CosmosSnackbar inflates and passes to BaseTransientBottomBar as both the view
 * and its ContentViewCallback. After inflation it finds the icon, title, message and action
 * children. It caps its width from style attributes and picks vertical padding by the message's
 * line count. It centers the message only when nothing else is shown, and fades the children in
 * and out when the bar animates. onFinishInflate must run before updateGravity or onMeasure,
 * because both read the lateinit child views.
 */
package com.talmeto.cosmosdesignsystem.customviews.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.talmeto.cosmosdesignsystem.R
import androidx.core.view.ViewCompat

/**
 * Content view of [CosmosSnackbar], holding an icon, a title, a message and an action.
 */
class CosmosSnackbarContentLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs
), ContentViewCallback {

    /**
     * Width cap in pixels from the style, or -1 when the style leaves it unset; onMeasure applies
     * it only when it is at least 1.
     */
    private var maxWidth: Int = 0
    private var maxStackedWidth: Int = 0
    /**
     * Assigned in onFinishInflate; reading any of these four views before inflation finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var iconView: AppCompatImageView
    lateinit var titleView: AppCompatTextView
    lateinit var textView: AppCompatTextView
    lateinit var actionView: AppCompatTextView

    init {
        // The theme attribute serves as the default style, so values set in the theme apply when
        // the layout XML gives none.
        readStyleAttributes(attrs, R.attr.cosmosSnackbarContentStyle)
    }

    private fun readStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CosmosSnackbarContentLayout,
            defStyleAttr,
            0
        )
        maxWidth =
            typedArray.getDimensionPixelSize(R.styleable.CosmosSnackbarContentLayout_maxWidth, -1)
        maxStackedWidth = typedArray.getDimensionPixelSize(
            R.styleable.CosmosSnackbarContentLayout_maxStackedWidth,
            -1
        )
        typedArray.recycle()
    }

    /**
     * With skipIfHidden set, a child that is not VISIBLE keeps its alpha and gets no animation, so
     * optional parts hidden by createSnackbar stay untouched.
     */
    private fun fadeIn(view: View, delay: Long, duration: Long, skipIfHidden: Boolean = false) {
        if (skipIfHidden && view.visibility != View.VISIBLE) {
            return
        }
        // Alpha is reset first so the fade always starts from fully transparent, even if an
        // earlier animation stopped partway.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start()
    }

    private fun fadeOut(view: View, delay: Long, duration: Long, skipIfHidden: Boolean = false) {
        if (skipIfHidden && view.visibility != View.VISIBLE) {
            return
        }
        view.alpha = 1f
        view.animate().alpha(0f).setDuration(duration).setStartDelay(delay).start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        textView = findViewById(R.id.text)
        actionView = findViewById(R.id.action)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        // Example: with maxWidth 600px and a first measure of 900px, the content is measured again
        // at exactly 600px. A 500px result keeps the parent's spec.
        if (maxWidth >= 1 && measuredWidth > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        val multiLineVPadding = resources.getDimensionPixelSize(
            R.dimen.snackbar_padding_vertical_two_lines
        )
        val singleLineVPadding = resources.getDimensionPixelSize(
            R.dimen.snackbar_padding_vertical_one_line
        )
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.snackbar_padding_horizontal)
        // The line count comes from the text layout built by the measure pass above; more than one
        // line selects the two-line vertical padding.
        val isMultiLine = textView.layout.lineCount > 1
        val textPaddingVertical = if (isMultiLine) multiLineVPadding else singleLineVPadding
        val textPaddingBottom = textPaddingVertical
        val textPaddingTop = textPaddingVertical

        val remeasure = updatePadding(
            start = horizontalPadding,
            top = textPaddingTop,
            end = horizontalPadding,
            bottom = textPaddingBottom
        )
        // A third measure runs only when the padding actually changed, so the new padding is
        // included without an extra pass on every layout.
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun needsPaddingUpdate(
        view: View,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null
    ): Boolean {
        // Returns true at the first given side that differs from the current padding; null sides
        // are ignored.
        return when {
            top != null && view.paddingTop != top -> true
            bottom != null && view.paddingBottom != bottom -> true
            start != null && ViewCompat.getPaddingStart(view) != start -> true
            end != null && ViewCompat.getPaddingEnd(view) != end -> true
            else -> false
        }
    }

    private fun applyPadding(
        view: View,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null
    ) {
        // Null sides keep their current value, and start and end are relative, so they follow the
        // layout direction.
        ViewCompat.setPaddingRelative(
            view,
            start ?: ViewCompat.getPaddingStart(view),
            top ?: view.paddingTop,
            end ?: ViewCompat.getPaddingEnd(view),
            bottom ?: view.paddingBottom
        )
    }

    private fun updatePadding(
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null
    ): Boolean {
        // Only touch the padding (and report a change) when a value actually differs
        val shouldUpdatePadding = needsPaddingUpdate(
            view = this,
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )
        if (shouldUpdatePadding) {
            applyPadding(
                view = this,
                start = start,
                top = top,
                end = end,
                bottom = bottom
            )
            return true
        }

        return false
    }

    /**
     * CosmosSnackbar calls this after changing the message or the action. With title, icon and
     * action all hidden, as createSnackbar leaves them, the message is centered. A non-blank
     * action makes it START-aligned.
     */
    fun updateGravity() {
        val gravity: Int
        val textAlignment: Int
        when {
            titleView.visibility != View.VISIBLE
                && iconView.visibility != View.VISIBLE
                && actionView.visibility != View.VISIBLE -> {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            else -> {
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        textView.gravity = gravity
        textView.textAlignment = textAlignment
    }

    /**
     * BaseTransientBottomBar supplies the delay and duration as Int milliseconds, which are
     * widened to Long for the view animator. The message always fades, while the other children
     * fade only if visible.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        fadeIn(textView, delay.toLong(), duration.toLong())
        fadeIn(actionView, delay.toLong(), duration.toLong(), skipIfHidden = true)
        fadeIn(iconView, delay.toLong(), duration.toLong(), skipIfHidden = true)
        fadeIn(titleView, delay.toLong(), duration.toLong(), skipIfHidden = true)
    }

    /**
     * Mirror of animateContentIn. Each animated child starts at full opacity and fades to
     * transparent.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        fadeOut(textView, delay.toLong(), duration.toLong())
        fadeOut(actionView, delay.toLong(), duration.toLong(), skipIfHidden = true)
        fadeOut(iconView, delay.toLong(), duration.toLong(), skipIfHidden = true)
        fadeOut(titleView, delay.toLong(), duration.toLong(), skipIfHidden = true)
    }
}
