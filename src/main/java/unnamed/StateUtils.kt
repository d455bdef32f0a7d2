package unnamed

/**
 * Utils for operating with [InitializableValue] instances.
 */
open class StateUtils : BaseStateUtils() {
    public companion object {
        /**
         * Wrap a value with an [InitializableValue].
         *
         * @param value The value to wrap.
         * @return An [InitializableValue] instance with the received [value].
         */
        @JvmStatic
        public fun <T> stateOf(value: T): InitializableValue<T> {
            // Each call creates a new InitializedValue wrapper around value.
            return InitializedValue(value)
        }
    }
}
