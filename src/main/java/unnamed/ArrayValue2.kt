package unnamed

/**
 * @property values The element values of the array.
 */
class ArrayValue2(
    context: ArgumentName?,
    private val values: Array<Any?>,
) : ValueArgument(context), ItemGroup {
    /**
     * Rebuilt on every access; a null element throws a NullPointerException.
     */
    override val items: List<ValueArgument>
        get() = values.map { ValueArgument.create(it!!, null) }
}
