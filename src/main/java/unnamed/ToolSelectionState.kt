/*
 * Mutable holder for a selected item, an item list and a category, all starting as null.
 */
package unnamed

class ToolSelectionState {
    var item: Contributor? = null
    var items: List<Contributor>? = null
    var category: LyricsEntity? = null
}
