/*
 * Shows a radio button label made of a primary line and an optional secondary line, each with its
 * own text appearance. The texts, appearances and the visibility flag can come from XML attributes
 * or from the public setters. Every change passes through updateText, which rebuilds one
 * SpannableString and sets it as the button text. The initializing flag stops that rebuild while
 * attributes are being loaded, so the text is built once at the end.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatRadioButton
import com.fennenex.player.letras.R
import unnamed.StyleableAttributes

class LetrasRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    /**
     * True only while loadAttributes assigns the parsed values; updateText returns early while it
     * is set, so the property setters don't each rebuild the text.
     */
    private var initializing = false

    /**
     * Setting a value equal to the current one returns before updateText, so repeated assignments
     * don't rebuild the spannable.
     */
    var primaryText: CharSequence? = null
        set(t) {
            if (t == primaryText) return
            field = t
            updateText()
        }

    /**
     * Style resource id for the primary part; null means no TextAppearanceSpan is added and the
     * part keeps the button's own text style.
     */
    private var primaryTextAppearance: Int? = null

    var secondaryText: CharSequence? = null
        set(t) {
            if (t == secondaryText) return
            field = t
            updateText()
        }

    private var secondaryTextAppearance: Int? = null

    /**
     * When false, the secondary text and its newline are left out of the displayed text, and its
     * appearance is not applied.
     */
    var secondaryTextVisible = true
        set(visible) {
            if(visible == secondaryTextVisible) return
            field = visible
            updateText()
        }

    /**
     * Attributes are read only when an AttributeSet is given, always with defStyleAttr 0, so the
     * Widget_Letras_LetrasRadioButton style supplies the defaults.
     */
    init {
        initAttributes(attrs, 0)
    }

    fun setPrimaryTextAppearance(appearance: Int) {
        if(appearance == primaryTextAppearance) return
        primaryTextAppearance = appearance
        updateText()
    }

    /**
     * Same pattern as the primary setter: an unchanged id returns early; otherwise the text is
     * rebuilt with the new secondary span.
     */
    fun setSecondTextAppearance(appearance: Int) {
        if(appearance == secondaryTextAppearance) return
        secondaryTextAppearance = appearance
        updateText()
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        initializing = true
        // Indices read below: 0 primary text, 1 primary appearance, 2 secondary text, 3 secondary
        // appearance, 4 secondary visibility.
        val ta = context.obtainStyledAttributes(attrs, StyleableAttributes.letrasRadioButtonAttrs, defStyleAttr, R.style.Widget_Letras_LetrasRadioButton)

        var primaryTextAttr: String? = null
        var primaryTextAppearanceAttr: Int? = null
        var secondaryTextAttr: String? = null
        var secondaryTextAppearanceAttr: Int? = null
        var isSecondaryTextVisible: Boolean? = null

        try {
            primaryTextAttr = ta.getString(0)
            secondaryTextAttr = ta.getString(2)
            isSecondaryTextVisible = ta.getBoolean(4, true)
            // hasValue keeps an absent appearance as null instead of resource id 0, so no span is
            // created for it.
            primaryTextAppearanceAttr = if(ta.hasValue(1)) ta.getResourceId(1, 0) else null
            secondaryTextAppearanceAttr = if(ta.hasValue(3)) ta.getResourceId(3, 0) else null
        } catch (e: Exception) {
            // If reading fails, any value not yet read stays null; null texts become empty
            // strings, and a null visibility leaves the current flag unchanged.
            Log.e(TAG, e.localizedMessage)
        } finally {
            ta.recycle()
        }

        // These go through the setters, but with initializing set they only store the value; the
        // single updateText at the end builds the text.
        primaryText = primaryTextAttr
        secondaryText = secondaryTextAttr

        this.primaryTextAppearance = primaryTextAppearanceAttr
        this.secondaryTextAppearance = secondaryTextAppearanceAttr

        if(isSecondaryTextVisible != null) {
            this.secondaryTextVisible = isSecondaryTextVisible
        }
        initializing = false
        updateText()
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            loadAttributes(attrs, defStyleAttr)
        }
    }

    //rebuilds the displayed text from the primary and secondary parts
    private fun updateText() {
        // Called from every setter; skipped during attribute loading and run once when loading
        // ends.
        if(initializing) return

        val primaryTxt = primaryText ?: ""
        val secondaryTxt = secondaryText ?: ""

        val primaryLength = primaryTxt.length
        // The secondary span starts one past the primary length to skip the newline. For "Rock"
        // and "Live": text "Rock\nLive", primary span 0..4, secondary span 5..9, ends exclusive.
        val spanFirstIndex = primaryLength + 1
        val spanLastIndex = spanFirstIndex + secondaryTxt.length

        //multiline if secondary text visible
        val spannable = if(secondaryTextVisible) {
            SpannableString("$primaryTxt\n$secondaryTxt")
        } else {
            SpannableString(primaryTxt)
        }

        //apply appearance to primary text
        primaryTextAppearance?.let {
            spannable.setSpan(TextAppearanceSpan(context, it), 0, primaryLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        //apply appearance to secondary only if its visible
        if(secondaryTextVisible) {
            // Only applied when visible, because with the secondary part hidden these indices
            // would point past the end of the primary-only string.
            secondaryTextAppearance?.let {
                spannable.setSpan(TextAppearanceSpan(context, it), spanFirstIndex, spanLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        text = spannable
    }

    companion object {
        private val TAG = LetrasRadioButton::class.java.simpleName
    }
}
