/*
 * Pairs a key with a composable transition lambda. Equality and hashing use both, so two items
 * with equal keys are unequal unless their transitions are also equal.
 */
package unnamed

import androidx.compose.runtime.Composer

class FadeInFadeOutItem<T>(
    val key: T,
    val transition: TriFunction<Function2<Composer, Int, Unit>, Composer, Int, Unit>
) {
    /**
     * Allows destructuring to just the key, as in val (k) = item.
     */
    operator fun component1(): T = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutItem<*>) return false

        if (key != other.key) return false
        if (transition != other.transition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + transition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }
}
