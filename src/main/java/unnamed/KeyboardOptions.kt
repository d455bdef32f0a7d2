/*
 * Holds four keyboard settings as an immutable value with defaults and turns them into IME options
 * on demand. Equality, hashing and the text form cover all four fields, so two instances built
 * with the same settings compare equal.
 */
package unnamed

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

class KeyboardOptions(capitalization: KeyboardCapitalization = KeyboardCapitalization.None, autoCorrect: Boolean = true, keyboardType: KeyboardType = KeyboardType.Text, imeAction: ImeAction = ImeAction.Default) {
    val capitalization: KeyboardCapitalization
    val autoCorrect: Boolean
    val keyboardType: KeyboardType
    val imeAction: ImeAction

    /**
     * Only singleLine comes from the caller; the four stored settings pass through unchanged.
     */
    fun toImeOptions(singleLine: Boolean): ImeOptions = ImeOptions(singleLine, capitalization, autoCorrect, keyboardType, imeAction)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return if (other !is KeyboardOptions) false else (capitalization == other.capitalization && autoCorrect == other.autoCorrect && keyboardType == other.keyboardType && imeAction == other.imeAction)
        }
    }

    override fun hashCode(): Int {
        // Folds the four hashes with factor 31 in the same field order that equals compares, so
        // equal options hash alike.
        return ((capitalization.hashCode() * 31 + autoCorrect.hashCode()) * 31 + keyboardType.hashCode()) * 31 + imeAction.hashCode()
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=" + capitalization + ", autoCorrect=" + autoCorrect + ", keyboardType=" + keyboardType + ", imeAction=" + imeAction + ')'
    }

    /**
     * Copies the constructor parameters into the properties declared above, once per instance.
     */
    init {
        this.capitalization = capitalization
        this.autoCorrect = autoCorrect
        this.keyboardType = keyboardType
        this.imeAction = imeAction
    }

    companion object {
        /**
         * Shared instance built from all defaults: no capitalization, autocorrect on, a text
         * keyboard and the default IME action.
         */
        val DEFAULT: KeyboardOptions = KeyboardOptions()
    }
}
