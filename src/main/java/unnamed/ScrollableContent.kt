package unnamed

/** A tab's scrolling page: the main screen scrolls it back to the top when its tab is chosen again. */
interface ScrollableContent {
    fun scrollToTop() {}

    fun refreshCurrentPage() {}
}
