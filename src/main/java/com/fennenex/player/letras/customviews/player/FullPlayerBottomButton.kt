/*
 * Inflates an icon-and-label layout into this ConstraintLayout and reads an optional drawable and
 * text from XML attributes. It keeps the enabled state of both children in step with the
 * container. Setters let callers swap the icon or label later, but they work only after initView
 * has assigned the child views.
 */
package com.fennenex.player.letras.customviews.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.StyleableAttributes

class FullPlayerBottomButton : ConstraintLayout {

    private lateinit var imageView: AppCompatImageView
    private lateinit var textView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.full_player_bottom_button, this)
        imageView = findViewById(R.id.image_view)
        textView = findViewById(R.id.text_view)

        var imageDrawable: Drawable? = null
        var text: String? = null
        attrs?.let {
            // Index 0 of the FullPlayerBottomButton styleable is read as the drawable and index 1
            // as the string; an attribute that is not set yields null.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.FullPlayerBottomButton)
            typedArray.apply {
                try {
                    imageDrawable = getDrawable(0)
                    text = getString(1)
                } finally {
                    // recycle runs in finally, so the TypedArray is released even if reading an
                    // attribute throws.
                    typedArray.recycle()
                }
            }

            // This only runs when attrs is non-null; without attrs the children keep whatever the
            // layout defines.
            imageView.setImageDrawable(imageDrawable)
            textView.text = text
        }

        // In the layout editor preview the view returns here and stays non-clickable.
        if (isInEditMode) {
            return
        }

        isClickable = true
    }

    /**
     * Passes enabled on to the icon and label so that any state-based styling on them follows the
     * button.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageView.isEnabled = enabled
        textView.isEnabled = enabled
    }

    fun setImageResource(drawableId: Int) {
        imageView.setImageResource(drawableId)
    }

    fun setStringResource(stringId: Int) {
        textView.setText(stringId)
    }

    fun setText(charSequence: CharSequence) {
        textView.text = charSequence
    }
}
