package unnamed

import java.util.Collections

/**
 * An utils class to make some common operations for List objects.
 */
open class MutableListUtils : ListUtilsBase() {

    companion object {

        /**
         * Reverses a given list in place.
         *
         * @param list The list to reverse.
         */
        @JvmStatic
        fun <T> reverseInPlace(list: MutableList<T>) {
            // Mutates the given list in place and returns nothing; an empty list stays unchanged.
            Collections.reverse(list)
        }
    }
}
