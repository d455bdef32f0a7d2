/*
 * Sealed family of typed value holders; toString prints whatever getValue returns.
 */
package unnamed

/**
 * The constructor argument for the String, Int and Boolean holders; the Long, Float and Double
 * holders pass null and keep their value in a mutable field instead.
 */
sealed class ValueHolder5(@JvmField val rawValue: Any?) {

    abstract fun getValue(): Any

    override fun toString(): String {
        return getValue().toString()
    }

    class StringHolder(private val value: String) : ValueHolder5(value) {
        override fun getValue(): String {
            return value
        }
    }

    class IntHolder(private val value: Int) : ValueHolder5(value) {
        override fun getValue(): Int {
            return value
        }
    }

    /**
     * The value starts at 0 and is set through the public value field; rawValue stays null
     * whatever value holds.
     */
    class LongHolder protected constructor() : ValueHolder5(null) {
        @JvmField
        var value: Long = 0

        override fun getValue(): Long {
            return value
        }
    }

    class FloatHolder protected constructor() : ValueHolder5(null) {
        @JvmField
        var value: Float = 0f

        override fun getValue(): Float {
            return value
        }
    }

    class DoubleHolder protected constructor() : ValueHolder5(null) {
        @JvmField
        var value: Double = 0.0

        override fun getValue(): Double {
            return value
        }
    }

    class BooleanHolder(private val value: Boolean) : ValueHolder5(value) {
        override fun getValue(): Boolean {
            return value
        }
    }
}
