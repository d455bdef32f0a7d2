/*
 * An EditText that colors its text and switches its background drawable state by whether its
 * content passes validate, which uses an optional regex from the pattern XML attribute or a
 * setter. Styling runs again when text is set, when focus is lost and when the Done action is
 * pressed. Done also hides the keyboard and moves focus to nextEditTextToSelect. Most color and
 * state changes are posted to the view's message queue, so they run after the current call and the
 * latest post wins.
 */
package com.fennenex.loginccid.CustomView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.util.regex.Pattern
import unnamed.ButtonStyles
import unnamed.ColorRes
import unnamed.ContextColors
import unnamed.Dimens
import unnamed.StateAttr
import unnamed.Styleable

/**
 * Needs a non-null AttributeSet, because init dereferences attrs.
 */
class CustomInputText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Receives focus and the keyboard after the Done action; null leaves focus here.
     */
    var nextEditTextToSelect: EditText? = null
    private var patternRegex: Pattern? = null
    /**
     * Kept so validate can compile the pattern later if patternRegex is still null.
     */
    private var patternString: String? = null
    var scrollView: ScrollView? = null

    init {
        readAttributes(attrs!!)
        initView()
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    fun requestFocusAndShowKeyboard() {
        requestFocus()
        showKeyboard()
    }

    fun focusEditTextAndShowKeyboard(customInputText: EditText) {
        customInputText.requestFocus()
        showKeyboard()
    }

    fun updateStyle() {
        // Empty text gets the inactive color and the error state at once, without posting.
        if (text?.length == 0) {
            setTextColor(ContextColors.getColor(context, ColorRes.inactive))
            background.state = intArrayOf(StateAttr.stateError)
        } else {
            // validate itself posts the validText color through setValidInput; the focused color
            // posted next runs later, so valid text ends up in the focused color.
            if (validate("$text")) {
                post {
                    setTextColor(ContextColors.getColor(context, ColorRes.focused))
                    if (hasFocus()) {
                        background.state = intArrayOf(StateAttr.stateFocused)
                    } else {
                        background.state = intArrayOf(StateAttr.stateDefault)
                    }
                }
            } else {
                post {
                    setTextColor(ContextColors.getColor(context, ColorRes.error))
                    background.state = intArrayOf(StateAttr.stateError)
                }
            }
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun readAttributes(attrs: AttributeSet) {
        // Reads the optional pattern attribute and recycles the typed array once read; an invalid
        // regex throws from Pattern.compile while the view is being constructed.
        val a = context.obtainStyledAttributes(attrs, Styleable.CustomInputText)
        patternString = a.getString(Styleable.CustomInputText_pattern)
        if (patternString != null) {
            patternRegex = Pattern.compile(patternString)
        }
        a.recycle()
    }

    fun initView() {
        val borderRadius = resources.getDimensionPixelSize(Dimens.borderRadius).toFloat()
        val borderSize = resources.getDimensionPixelSize(Dimens.borderSize)

        // The background reacts to the drawable states set elsewhere (default, focused and error),
        // using the inactive, focused and error border colors.
        background = ButtonStyles.createInputBackground(
                ContextColors.getColor(context, ColorRes.inputBackground),
                ContextColors.getColor(context, ColorRes.inactive),
                ContextColors.getColor(context, ColorRes.focused),
                ContextColors.getColor(context, ColorRes.error),
                borderSize,
                borderRadius
        )

        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // On gaining focus the view performs a click, then posts the focused style
                // whatever the content.
                performClick()
                post {
                    setTextColor(ContextColors.getColor(context, ColorRes.focused))
                    background.state = intArrayOf(StateAttr.stateFocused)
                }
            } else {
                hideKeyboard()
                updateStyle()
            }
        }

        // Forces the Done action; the listener consumes only that action and returns false for
        // others so default handling goes on.
        val mImeOptions: Int = EditorInfo.IME_ACTION_DONE
        imeOptions = mImeOptions
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == mImeOptions) {
                hideKeyboard()
                if (validate("${this.text}")) {
                    post {
                        setTextColor(ContextColors.getColor(context, ColorRes.focused))
                        background.state = intArrayOf(StateAttr.stateFocused)
                    }
                } else {
                    post {
                        setTextColor(ContextColors.getColor(context, ColorRes.error))
                        background.state = intArrayOf(StateAttr.stateError)
                    }
                }

                if (nextEditTextToSelect != null) {
                    focusEditTextAndShowKeyboard(nextEditTextToSelect!!)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // Starts in the default state until the first focus change or validation.
        background.state = intArrayOf(StateAttr.stateDefault)
    }

    fun setPatternRegex(pattern: Pattern) {
        patternRegex = pattern
    }

    /**
     * Compiles at once, so a malformed pattern throws here.
     */
    fun setPatternRegex(patternStr: String) {
        patternRegex = Pattern.compile(patternStr)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Restyles after every text change made through setText, programmatic ones included.
        updateStyle()
    }

    /**
     * true uses the validText color and the focused or default state by current focus; false uses
     * the error color and state.
     */
    fun setValidInput(valid: Boolean) {
        post {
            if (valid) {
                setTextColor(ContextColors.getColor(context, ColorRes.validText))
                if (hasFocus()) {
                    background.state = intArrayOf(StateAttr.stateFocused)
                } else {
                    background.state = intArrayOf(StateAttr.stateDefault)
                }
            } else {
                setTextColor(ContextColors.getColor(context, ColorRes.error))
                background.state = intArrayOf(StateAttr.stateError)
            }
        }
    }

    /**
     * Returns the result and also applies it through setValidInput. Example: with pattern [0-9]+,
     * 12 is valid and 12a invalid; without a pattern, abc is valid; empty text is invalid in both
     * cases. matches needs the whole text to match, not a substring.
     */
    fun validate(text: CharSequence): Boolean {
        var valid: Boolean
        var matches = false
        if (patternRegex == null && patternString != null) {
            patternRegex = Pattern.compile(patternString)
        }
        if (!TextUtils.isEmpty(text) && patternRegex != null) {
            val matcher = patternRegex!!.matcher(text)
            matches = matcher.matches()
        }

        // Empty text is never valid; without a pattern any other text is
        valid = if (matches) true else !TextUtils.isEmpty(text) && patternRegex == null
        setValidInput(valid)
        return valid
    }

    fun isValid(): Boolean {
        // Null text counts as invalid and is not restyled.
        return if (text != null) validate("$text") else false
    }
}
