/*
 * Models a three-valued boolean: Undefined, or a Defined true or false. Negation keeps Undefined
 * as Undefined, coalesce prefers a defined side and ORs two defined sides, and ordering ranks
 * Undefined below false below true.
 */
package unnamed

sealed class TriBool : Comparable<TriBool> {
    object Undefined : TriBool()

    sealed class Defined(private val value: Boolean) : TriBool() {
        object DefinedTrue : Defined(true)
        object DefinedFalse : Defined(false)

        override fun toBooleanOrNull(): Boolean? = when (this) {
            DefinedFalse -> false
            DefinedTrue -> true
        }

        /**
         * Negating a Defined value always yields a Defined value, never Undefined.
         */
        override operator fun not(): Defined = value.not().toTriBool()

        infix fun or(other: Defined): Defined {
            return (this.value or other.value).toTriBool()
        }
    }

    /**
     * Examples: Undefined coalesce DefinedFalse gives DefinedFalse; DefinedFalse coalesce
     * DefinedTrue gives DefinedTrue by OR; DefinedTrue coalesce Undefined gives DefinedTrue.
     */
    infix fun coalesce(other: TriBool): TriBool {
        return when {
            this !is Undefined && other !is Undefined -> (this as Defined) or other as Defined
            this is Undefined -> other
            else -> this
        }
    }

    open operator fun not(): TriBool = when (this) {
        is Undefined -> Undefined
        else -> (this as Defined).not()
    }

    open fun toBooleanOrNull(): Boolean? {
        return when (this) {
            TriBool.Undefined -> {
                null
            }
            TriBool.Defined.DefinedFalse -> {
                false
            }
            TriBool.Defined.DefinedTrue -> {
                true
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Undefined maps to the given default, so Undefined.toDefined(false) gives DefinedFalse while
     * defined values pass through unchanged.
     */
    fun toDefined(undefinedResult: Boolean): Defined {
        return when (this) {
            Defined.DefinedFalse -> Defined.DefinedFalse
            Defined.DefinedTrue -> Defined.DefinedTrue
            Undefined -> undefinedResult.toTriBool()
        }
    }

    override fun compareTo(other: TriBool): Int {
        // Equal objects return 0 directly; otherwise ranks decide, so Undefined compared with
        // DefinedTrue gives a negative result.
        return if (this == other) {
            0
        } else {
            rank().compareTo(other.rank())
        }
    }

    private fun rank(): Int = when (this) {
        Undefined -> 0
        Defined.DefinedFalse -> 1
        Defined.DefinedTrue -> 2
    }

    companion object
}
