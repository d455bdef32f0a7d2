/*
 * Holds three immutable values as a serializable tuple, with last as an alias for third. Equality
 * compares all three components in order, and the hash code mixes them with factor 31, counting
 * null as 0, so equal triples hash alike.
 */
package unnamed

import java.io.Serializable

public class Triple<out A, out B, out C>(
    public val first: A,
    public val second: B,
    public val third: C
) : Serializable {
    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    override fun toString(): String = "($first, $second, $third)"
    public val last: C get() = third
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any Triple qualifies regardless of its type arguments; only the component values decide
        // equality.
        if (other !is Triple<*, *, *>) return false


        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false



        return true
    }
    override fun hashCode(): Int {
        // Example: components with hashes 1, 2 and 3 give (31·1+2)·31+3 = 1026.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }
}
