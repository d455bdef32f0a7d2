/*
 * Routes a value to the change callback of the field registered under an id; an unknown id does
 * nothing.
 */
package unnamed

class FieldValueRegistry {
    val fields = mutableMapOf<Int, FieldValueHolder>()

    fun setFieldValue(id: Int, value: String) =
        fields[id]?.onValueChange?.let { it(value) }
}
