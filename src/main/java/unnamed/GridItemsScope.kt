package unnamed

/**
 * Receiver for declaring grid content: items adds a counted batch built per index, and item adds a
 * single entry.
 */
interface GridItemsScope {
    /**
     * Adds [count] items.
     *
     * @param count the count of items
     * @param key a factory of keys for the items, by index
     * @param span a factory of the item span, by index
     * @param contentType a factory of the content type, by index
     * @param itemContent the content displayed by a single item
     */
    fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        span: (GridSpanScope.(index: Int) -> GridSpan)?,
        contentType: (index: Int) -> Any?,
        itemContent: GridItemContentScope.(index: Int, composer: ComposerState, changed: Int) -> Unit
    )

    /**
     * Adds one item.
     *
     * @param key the key of the item
     * @param span a factory of the item span
     * @param contentType the type of the content of this item
     * @param content the content of the item
     */
    fun item(
        key: Any? = null,
        span: (GridSpanScope.() -> GridSpan)? = null,
        contentType: Any? = null,
        content: GridItemContentScope.(composer: ComposerState, changed: Int) -> Unit
    )
}
