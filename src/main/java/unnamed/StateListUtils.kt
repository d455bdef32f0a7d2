/*
 * Shared guards: both throwers raise IllegalStateException for modification through an iterator,
 * checkIndex requires 0 <= index < size (index 3 with size 3 throws), and UNSET is a unique
 * identity sentinel.
 */
package unnamed

fun throwUnsupportedOperation(): Nothing = throwStateListModification()
fun checkIndex(index: Int, size: Int) = checkIndexBounds(index, size)
fun throwStateListModification(): Nothing {
    error("Cannot modify a state list through an iterator")
}

fun checkIndexBounds(index: Int, size: Int) {
    if (!(index >= 0 && index < size)) {
        throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
    }
}

@Suppress("PropertyName")
val UNSET = Any()
