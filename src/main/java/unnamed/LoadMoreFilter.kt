package unnamed

/** The last chip: it opens the list of all genres to pick one. */
class LoadMoreFilter(private val text: CharSequence) : Filter<String>(null) {
    override fun label(): String = text.toString()
}
