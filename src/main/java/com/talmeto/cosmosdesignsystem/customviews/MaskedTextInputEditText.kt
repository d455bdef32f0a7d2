package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that writes what is typed into a mask such as "(##) #####-####": each
 * [inputtable character][setInputtableCharRepresentation] of the mask takes the next typed
 * character that is [allowed][setAllowedChars], the others are written as they stand. [rawText]
 * is the typed characters without the mask.
 */
class MaskedTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var mask: String? = null
    private var inputtableChar = '#'
    private var allowedChars: String? = null
    private var keepHint = false
    private var shouldKeepText = false
    private var formatting = false

    /** The typed characters, without the mask's own. */
    var rawText: String = ""
        private set

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable) {
                if (formatting) return
                rawText = unmask(editable.toString())
                reformat()
            }
        })
    }

    fun setMask(mask: String) {
        if (mask == this.mask) return
        this.mask = mask
        if (!shouldKeepText) rawText = ""
        reformat()
        updateHint()
    }

    fun setInputtableCharRepresentation(char: Char) {
        inputtableChar = char
    }

    fun setAllowedChars(chars: String) {
        allowedChars = chars
    }

    /** Whether the mask shows as the hint while the field is empty. */
    fun setKeepHint(keep: Boolean) {
        keepHint = keep
        updateHint()
    }

    /** Whether the typed characters stay when the mask changes. */
    fun setShouldKeepText(keep: Boolean) {
        shouldKeepText = keep
    }

    private fun updateHint() {
        if (keepHint) hint = mask
    }

    private fun unmask(text: String): String {
        val chars = allowedChars
        val mask = mask
        val typed = StringBuilder()
        var maskIndex = 0
        for (c in text) {
            if (mask != null && maskIndex < mask.length && mask[maskIndex] != inputtableChar && c == mask[maskIndex]) { maskIndex++; continue }
            if (if (chars == null) !c.isLetterOrDigit() else c !in chars) continue
            if (mask == null) { typed.append(c); continue }
            while (maskIndex < mask.length && mask[maskIndex] != inputtableChar) maskIndex++
            if (maskIndex == mask.length) break
            typed.append(c)
            maskIndex++
        }
        return typed.toString()
    }

    private fun applyMask(raw: String): String {
        val mask = mask ?: return raw
        if (raw.isEmpty()) return ""
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == raw.length) break
            if (c == inputtableChar) out.append(raw[next++]) else out.append(c)
        }
        return out.toString()
    }

    private fun reformat() {
        // Without a mask the field keeps what is typed.
        if (mask == null) return
        val masked = applyMask(rawText)
        if (masked == text?.toString()) return
        formatting = true
        setText(masked)
        setSelection(masked.length)
        formatting = false
    }
}
