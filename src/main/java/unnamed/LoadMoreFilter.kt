package unnamed

/** The last chip: it opens the list of all genres to pick one. */
class LoadMoreFilter(label: CharSequence?) : FilterItem<CharSequence>(label) {
    override val name: String? = label?.toString()
    override val dns: String? = null
}
