/*
 * Immutable set of type flags with bound references. Predefined combinations live in the
 * companion, and withVariance picks one of the bounds for a given variance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

class TypeFlags(
    val nullable: Boolean = true,
    val notNull: Boolean = true,
    val readOnly: Boolean = false,
    val reified: Boolean = false,
    val starProjection: Boolean = false,
    val lowerBound: TypeFlags? = null,
    val flexible: Boolean = true,
    val inBound: TypeFlags? = lowerBound,
    val outBound: TypeFlags? = lowerBound,
    val erased: Boolean = false
) {
    companion object {
        /**
         * Defined first because later constants use DEFAULT and ERASED as lower bounds.
         */
        @JvmField val DEFAULT: TypeFlags = TypeFlags()

        @JvmField val ERASED: TypeFlags = TypeFlags(erased = true)

        @JvmField val READ_ONLY: TypeFlags = TypeFlags(notNull = true)

        /**
         * inBound and outBound default to lowerBound, so all three bounds of FLEXIBLE are DEFAULT.
         */
        @JvmField val FLEXIBLE: TypeFlags = TypeFlags(nullable = false, notNull = false, lowerBound = DEFAULT)

        @JvmField val FLEXIBLE_ERASED: TypeFlags = TypeFlags(
            nullable = false, notNull = false, lowerBound = ERASED,
            erased = true
        )

        @JvmField val FLEXIBLE_READ_ONLY: TypeFlags = TypeFlags(
            nullable = false, notNull = true,
            lowerBound = DEFAULT
        )

        @JvmField val IN_BOUND: TypeFlags = TypeFlags(reified = true, lowerBound = DEFAULT)

        @JvmField val IN_BOUND_ERASED: TypeFlags = TypeFlags(
            reified = true, flexible = false,
            lowerBound = DEFAULT
        )

        @JvmField val OUT_BOUND: TypeFlags = TypeFlags(nullable = false, notNull = false, readOnly = true, lowerBound = DEFAULT)
    }

    /**
     * Keeps this when asMutable and readOnly both hold. Otherwise out variance picks lowerBound,
     * in variance picks inBound and invariant picks outBound, falling back to this when that bound
     * is null.
     */
    fun withVariance(effectiveVariance: Variance, asMutable: Boolean): TypeFlags =
        if (asMutable && readOnly)
            this
        else (when (effectiveVariance) {
            Variance.OUT_VARIANCE -> lowerBound
            Variance.IN_VARIANCE -> inBound
            Variance.INVARIANT -> outBound
        } ?: this)

    /**
     * Copies every field but sets notNull to true; erased is not passed, so it falls back to
     * false.
     */
    fun withMarkedNullable(): TypeFlags = TypeFlags(
        nullable = nullable, notNull = true, readOnly = readOnly,
        reified = reified, starProjection = starProjection, lowerBound = lowerBound,
        flexible = flexible, inBound = inBound, outBound = outBound
    )
}
