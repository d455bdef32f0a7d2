/*
 * Disclaimer card with a title, description, action text and a tinted background and icon chosen
 * by a type. A state switches between showing the action text and a spinning loading image. XML
 * attributes set the texts, type and state during construction through the same setters used
 * later. The action text is the only clickable part, and its clicks go to a listener that receives
 * the card.
 */
package com.talmeto.cosmosdesignsystem.customviews.disclaimer

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.ResourceColors
import unnamed.ViewUtils2
import unnamed.getStringOrNull

class StatefulDisclaimerCardView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val titleView: AppCompatTextView
    private val descriptionView: AppCompatTextView
    private val actionTextView: AppCompatTextView
    private val backgroundView: AppCompatImageView
    private val iconView: AppCompatImageView
    private val loadingImageView: AppCompatImageView
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * The initializer stores Neutral without running this setter; applyAttributes assigns the type
     * again from init, so the tint, icon and action color are always applied. A null color state
     * list leaves the current tint as it is.
     */
    var type: Type2 = Type2.Neutral()
        set(value) {
            field = value

            ResourceColors.getColorStateList(resources, value.backgroundColor, null)?.let {
                ViewUtils2.setBackgroundTintList(backgroundView, it)
            }
            iconView.setImageResource(value.imageRes)

            actionTextView.setTextColor(ResourceColors.getColor(resources, value.actionColor, null))
        }

    /**
     * Each Loading assignment cancels the previous animator before starting a new one, so repeated
     * assignments never run two. INVISIBLE rather than GONE keeps the action text's space in the
     * layout while the spinner shows.
     */
    var state: State2 = State2.Content
        set(value) {
            field = value
            if (value == State2.Loading) {
                rotationAnimator?.cancel()
                // If the loading image is not a RotateDrawable the animator stays null, yet the
                // image is still shown, without spinning.
                rotationAnimator = (loadingImageView.drawable as? RotateDrawable)?.let {
                    createRotationAnimator(it).apply { start() }
                }
                loadingImageView.visibility = VISIBLE
                actionTextView.visibility = INVISIBLE
            } else if (value == State2.Content) {
                rotationAnimator?.cancel()
                rotationAnimator = null
                loadingImageView.visibility = GONE
                actionTextView.visibility = VISIBLE
            }
        }

    init {
        inflate(context, R.layout.view_stateful_disclaimer_card, this)

        titleView = findViewById(R.id.card_title)
        descriptionView = findViewById(R.id.card_description)
        actionTextView = findViewById(R.id.card_action_text)
        backgroundView = findViewById(R.id.card_background)
        iconView = findViewById(R.id.card_icon)
        loadingImageView = findViewById(R.id.loading_image_view)

        // The action text is made clickable and focusable here, and the card itself is not, so
        // touch and focus go to the action.
        actionTextView.apply {
            isClickable = true
            isFocusable = true
        }

        this.isClickable = false
        this.isFocusable = false

        // Reads the same default style attribute as DisclaimerCardView.
        applyAttributes(context, attrs, R.attr.disclaimerCardViewStyle)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.StatefulDisclaimerCardView,
            defStyleAttr,
            0
        )

        if (arr.hasValue(R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_title)) {
            val title = arr.getStringOrNull(
                R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_title
            )
            // Null keeps the current title. Empty hides it and any other text shows it; the
            // description follows the same rule.
            title?.let {
                titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
                titleView.text = title
            }
        }

        if (arr.hasValue(R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_description)) {
            val description = arr.getStringOrNull(
                R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_description
            )
            description?.let {
                descriptionView.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
                descriptionView.text = description
            }
        }

        if (arr.hasValue(R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_action)) {
            val action = arr.getStringOrNull(
                R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_action
            )
            action?.let {
                actionTextView.text = action
            }
        }

        // 0 maps to Neutral, 1 to Caution, and any other value to Neutral. Assigning through the
        // setter applies the colors and icon.
        type = when (arr.getInt(R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_type, 0)) {
            0 -> Type2.Neutral()
            1 -> Type2.Caution()
            else -> Type2.Neutral()
        }

        // 0 maps to Content, 1 to Loading, and any other value to Content. The state setter starts
        // the spinner when Loading is chosen.
        state = when (arr.getInt(R.styleable.StatefulDisclaimerCardView_statefulDisclaimerCardView_state, 0)) {
            0 -> State2.Content
            1 -> State2.Loading
            else -> State2.Content
        }

        arr.recycle()
    }

    /**
     * Animates the drawable's level across its full 0 to 10000 range once per second at constant
     * speed. Restarting at 0 makes the RotateDrawable turn continuously.
     */
    private fun createRotationAnimator(drawable: RotateDrawable): ObjectAnimator {
        return ObjectAnimator.ofInt(drawable, "level", 0, 10000).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1_000L
        }
    }

    fun setTitleText(text: String) {
        titleView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        titleView.text = text
    }

    fun setDescriptionText(text: String) {
        descriptionView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        descriptionView.text = text
    }

    fun setActionText(text: String) {
        actionTextView.text = text
    }

    fun setActionListener(action: OnActionClickListener) {
        actionTextView.setOnClickListener { action.onAction(this) }
    }

    /**
     * Each type bundles the icon, action color and background tint resources the type setter
     * applies; each construction makes a new instance.
     */
    sealed class Type2(
            @DrawableRes val imageRes: Int,
            @ColorRes val actionColor: Int,
            @ColorRes val backgroundColor: Int) {

        class Neutral: Type2(
            imageRes = R.drawable.ic_disclaimer_neutral,
            actionColor = R.color.disclaimer_neutral_action,
            backgroundColor = R.color.disclaimer_neutral_background
        )

        class Caution: Type2(
            imageRes = R.drawable.ic_disclaimer_caution,
            actionColor = R.color.disclaimer_caution_action,
            backgroundColor = R.color.disclaimer_caution_background
        )
    }

    /**
     * Single instances, so the state setter can compare with ==.
     */
    sealed class State2 {
        object Loading: State2()
        object Content: State2()
    }

    interface OnActionClickListener {
        fun onAction(view: StatefulDisclaimerCardView)
    }

    companion object
}
