/*
 * Supplies a regex Pattern per input type, using Android's Patterns.EMAIL_ADDRESS for email.
 */
package com.fennenex.loginccid.Backend

import android.util.Patterns
import java.util.regex.Pattern

class Validator {

    companion object {
        private var instance: Validator? = null

        fun getInstance(): Validator {
            return if (instance != null) {
                instance as Validator
            } else {
                Validator()
            }
        }
    }

    /**
     * Needs at least 8 characters and no whitespace anywhere, so "abcdefgh" matches and "abcd
     * efgh" does not.
     */
    private val passwordPattern = "^\\S{8,}$"
    /**
     * The lookahead rejects empty or whitespace-only text, so "   " fails and " a" passes.
     */
    private val defaultPattern = "^(?!\\s*\$).+" //~ Not Empty

    enum class InputTypes {
        PASSWORD, EMAIL, DEFAULT
    }

    fun getPattern(inputType: InputTypes): Pattern {
        return when (inputType) {
            InputTypes.PASSWORD -> Pattern.compile(passwordPattern)
            InputTypes.EMAIL -> Patterns.EMAIL_ADDRESS
            InputTypes.DEFAULT -> Pattern.compile(defaultPattern)
        }
    }
}
