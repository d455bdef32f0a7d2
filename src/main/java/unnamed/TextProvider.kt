package unnamed

/**
 * getText returns a non-null String, so implementations must return text, possibly empty.
 */
interface TextProvider {

    fun getText(): String

}
