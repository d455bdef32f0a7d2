package unnamed

/**
 * A value of an analytics user property.
 */
sealed class UserPropertyValue {
    data class StringValue(val value: String) : UserPropertyValue()
}
