/*
 * Material Chip that switches between an unselected and a selected text appearance whenever its
 * selected state is set, keeping the text colors it already had, and reports each selected change
 * to a replaceable callback. At construction android:textAppearance becomes the base for both
 * states, and the custom styleable can then override either one. The end padding read at
 * construction is restored whenever the close icon is toggled while the chip is unselected.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.CompoundButton

import com.google.android.material.chip.Chip
import com.fennenex.player.letras.R

import unnamed.CheckedChangeHandler
import unnamed.StyleableAttributes

class LetrasChip(context: Context, attrs: AttributeSet?) : Chip(context, attrs) {

    private var unselectedTextAppearance: Int? = null
    private var selectedTextAppearance: Int? = null

    /**
     * Captured once in initAttributes, after the superclass has applied the style.
     */
    private var defaultTextEndPadding: Float = 0f

    /**
     * Starts as a no-op so setSelected can invoke it without a null check.
     */
    private var onSelectedChangeListener: (CompoundButton, Boolean) -> Unit = { _, _ -> }

    companion object {
        val TAG = LetrasChip::class.java.simpleName
    }

    init {
        initAttributes(attrs, R.attr.chipStandaloneStyle)
    }

    /**
     * A missing attribute falls back to the default chip appearance; an exception leaves null,
     * which stops setSelected from changing the appearance.
     */
    fun readTextAppearance(attrs: AttributeSet?, defStyleAttr: Int) {
        // first search for textAppearance value
        val textAppearanceAttributes = arrayOf(android.R.attr.textAppearance).toIntArray()

        context.obtainStyledAttributes(attrs, textAppearanceAttributes, defStyleAttr, 0).apply {
            unselectedTextAppearance = try {
                getResourceId(
                    textAppearanceAttributes.indexOf(android.R.attr.textAppearance),
                    R.style.TextAppearance_Letras_Chip
                )
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage)

                null
            } finally {
                recycle()
            }
        }

        selectedTextAppearance = unselectedTextAppearance
    }

    fun readStateTextAppearances(attrs: AttributeSet?, defStyleAttr: Int) {
        var definedUnselectedTextAppearance: Int? = null
        var definedSelectedTextAppearance: Int? = null

        // search for state-based textAppearance values
        context.obtainStyledAttributes(attrs, StyleableAttributes.letrasChip, defStyleAttr, 0).apply {
            try {
                // override the default textAppearance from above if selected/unselected textAppearance styles are defined
                if (hasValue(1)) {
                    // Index 1 holds the unselected appearance and index 2 the selected one; for
                    // example, defining only index 1 makes both states use that style.
                    definedUnselectedTextAppearance = getResourceId(
                        1,
                        R.style.TextAppearance_Letras_Chip
                    )
                }

                if (hasValue(2)) {
                    definedSelectedTextAppearance = getResourceId(
                        2,
                        R.style.TextAppearance_Letras_Chip
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage)

            } finally {
                recycle()
            }
        }

        definedUnselectedTextAppearance?.let { textAppearance ->
            unselectedTextAppearance = textAppearance
        }

        // fall back to the unselected text appearance when no selected one is defined
        selectedTextAppearance = definedSelectedTextAppearance ?: unselectedTextAppearance
    }

    fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Without an attribute set both appearances stay null, so selection never changes the text
        // appearance.
        attrs?.let {
            readTextAppearance(attrs, defStyleAttr)
            readStateTextAppearances(attrs, defStyleAttr)
        }

        defaultTextEndPadding = textEndPadding
    }

    fun setOnSelectedChangeListener(listener: CheckedChangeHandler) {
        // Binds the handler's onCheckedChanged as the callback, replacing any earlier one.
        onSelectedChangeListener = listener::onCheckedChanged
    }

    override fun setCloseIconVisible(visible: Boolean) {
        super.setCloseIconVisible(visible)

        // While selected the end padding is zero; otherwise it returns to the value captured at
        // construction.
        textEndPadding = if (isSelected) 0f else defaultTextEndPadding
    }

    override fun setTextAppearance(resId: Int) {
        // remember original colors since textAppearance setter will reset colorState set on XML layout
        val defaultTextColors = textColors

        // Every call, including those from setSelected, keeps the colors from before the change.
        super.setTextAppearance(resId)

        setTextColor(defaultTextColors)
    }

    fun setOnSelectedChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        onSelectedChangeListener = listener
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // apply correct textappearance according to "selected" status
        val currentTextAppearance = selectedTextAppearance

        // isSelected is read after the superclass call, so it reflects the new state.
        if (isSelected && (currentTextAppearance != null)) {
            setTextAppearance(currentTextAppearance)
        } else if (!isSelected) {
            unselectedTextAppearance?.let { notSelectedTextAppearance ->
                setTextAppearance(notSelectedTextAppearance)
            }
        }

        // Fires on every call, even when the selected state did not change.
        onSelectedChangeListener(this, isSelected)
    }
}
