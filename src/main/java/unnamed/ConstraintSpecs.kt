package unnamed

import androidx.constraintlayout.core.state.Dimension

/**
 * Interface for possible constraint specs that layouts can opt into.
 */
interface ConstraintSpecs {

    /**
     * A factory to create constraint spec implementations.
     */
    companion object ConstraintSpecFactory {
        /**
         * A constraint spec that wraps its content.
         */
        fun wrapWidth(): ConstraintSpecs {
            return ConstraintDimensionBuilder {
                // Fixed with WRAP_DIMENSION sizes the widget to its content.
                Dimension.Fixed(Dimension.WRAP_DIMENSION)
            }
        }

        /**
         * A constraint spec that spreads to fill its constraints.
         */
        fun spreadWidth(): ConstraintSpec {
            return ConstraintDimensionBuilder {
                // Suggested with SPREAD_DIMENSION lets the width grow to fill its constraints.
                Dimension.Suggested(Dimension.SPREAD_DIMENSION)
            }
        }
    }

    /**
     * Subtype used as the declared return type of spreadWidth.
     */
    interface ConstraintSpec : ConstraintSpecs
}
