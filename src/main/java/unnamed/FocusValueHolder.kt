/*
 * A single shared FocusProperties whose canFocus is kept in a nullable field. Reading it before a
 * set, or after clearValue, throws IllegalStateException through checkNotNull.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

object FocusValueHolder : FocusProperties {
    private var value: Boolean? = null

    override var canFocus: Boolean
        get() = checkNotNull(value)
        set(newValue) {
            value = newValue
        }

    fun hasValue(): Boolean = value != null
    fun clearValue() {
        value = null
    }
}
