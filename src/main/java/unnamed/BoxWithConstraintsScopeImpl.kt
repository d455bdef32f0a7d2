/*
 * Holds the density and constraints of a box-with-constraints scope, delegates box behavior to
 * BoxScopeInstance, and compares instances by value.
 */
package unnamed

internal class BoxWithConstraintsScopeImpl(
    private val density: DensityScope,
    override val constraints: Constraints
) : BoxWithConstraintsScope, BoxScope by BoxScopeInstance {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxWithConstraintsScopeImpl) return false

        if (density != other.density) return false
        if (constraints != other.constraints) return false

        return true
    }

    /**
     * Hashes exactly the two fields that equals compares, combined with multiplier 31, so equal
     * scopes hash alike.
     */
    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=$density, constraints=$constraints)"
    }
}
