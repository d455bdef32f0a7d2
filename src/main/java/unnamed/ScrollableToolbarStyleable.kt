/*
 * Gathers the generated R.styleable arrays and attribute indexes for the scrolling toolbar, its
 * children's layout params and the search toolbar under one object. Kotlin and Java code then read
 * them from one place.
 */
package unnamed

/** Styleables of ScrollableToolbar, of its children's layout params and of SearchToolbar. */
object ScrollableToolbarStyleable {
    @JvmField val ScrollableToolbar: IntArray = R.styleable.ScrollableToolbar
    const val ScrollableToolbar_magnet = R.styleable.ScrollableToolbar_magnet
    const val ScrollableToolbar_magnetThreshold = R.styleable.ScrollableToolbar_magnetThreshold
    @JvmField val ScrollableToolbar_Layout: IntArray = R.styleable.ScrollableToolbar_Layout
    const val ScrollableToolbar_Layout_layout_childType = R.styleable.ScrollableToolbar_Layout_layout_childType
    const val ScrollableToolbar_Layout_layout_pinnedPosition = R.styleable.ScrollableToolbar_Layout_layout_pinnedPosition
    const val ScrollableToolbar_Layout_layout_dependency = R.styleable.ScrollableToolbar_Layout_layout_dependency
    /**
     * The search attributes have short names here, while their R entries carry the searchToolbar_
     * prefix.
     */
    @JvmField val searchToolbar: IntArray = R.styleable.searchToolbar
    const val searchTextColor = R.styleable.searchToolbar_searchTextColor
    const val searchHint = R.styleable.searchToolbar_searchHint
    const val searchHintColor = R.styleable.searchToolbar_searchHintColor
    const val songIdentifierImage = R.styleable.searchToolbar_songIdentifierImage
    const val micImage = R.styleable.searchToolbar_micImage
    const val clearImage = R.styleable.searchToolbar_clearImage
}
