package unnamed

/**
 * text is a non-null String, so implementations must return text, possibly empty.
 */
interface TextProvider {

    val text: String

}
