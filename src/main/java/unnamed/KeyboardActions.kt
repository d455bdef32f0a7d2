/*
 * Holds optional IME action callbacks, one per action and null when unset. Default has all six set
 * to null, and instances compare by their callbacks.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActions(
    val onDone: ((KeyboardActionScope.() -> Unit))? = null,
    val onGo: ((KeyboardActionScope.() -> Unit))? = null,
    val onNext: ((KeyboardActionScope.() -> Unit))? = null,
    val onPrevious: ((KeyboardActionScope.() -> Unit))? = null,
    val onSearch: ((KeyboardActionScope.() -> Unit))? = null,
    val onSend: ((KeyboardActionScope.() -> Unit))? = null
) {

    /**
     * Instances are equal only when all six callbacks compare equal pairwise, so two instances
     * holding the same lambda objects match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardActions) return false

        return onDone == other.onDone &&
            onGo == other.onGo &&
            onNext == other.onNext &&
            onPrevious == other.onPrevious &&
            onSearch == other.onSearch &&
            onSend == other.onSend
    }

    /**
     * Chains each callback's hash with multiplier 31, using 0 for null, to stay consistent with
     * equals. With every callback null each step gives 31*0+0, so Default hashes to 0.
     */
    override fun hashCode(): Int {
        var result = onDone?.hashCode() ?: 0
        result = 31 * result + (onGo?.hashCode() ?: 0)
        result = 31 * result + (onNext?.hashCode() ?: 0)
        result = 31 * result + (onPrevious?.hashCode() ?: 0)
        result = 31 * result + (onSearch?.hashCode() ?: 0)
        result = 31 * result + (onSend?.hashCode() ?: 0)
        return result
    }

    companion object {
        val Default = KeyboardActions()
    }
}
