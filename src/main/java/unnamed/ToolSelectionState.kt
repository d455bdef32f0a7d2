package unnamed

/**
 * A mutable holder whose fields stay null until they are assigned.
 */
class ToolSelectionState {
    var item: LyricsEntity? = null
    var items: List<LyricsEntity>? = null
    var category: Category? = null
}
