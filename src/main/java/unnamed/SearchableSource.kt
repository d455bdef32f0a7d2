package unnamed

/**
 * A song that plays from a file the user picked (a path or content URI).
 */
interface SearchableSource {
    val path: String
}
