/*
 * A named provider that exposes read-only availability, items, source, visibility and state.
 */
package unnamed

interface ContentStateProvider : Named {
    val isAvailable: Boolean
    val items: Collection<ContentItem>
    val contentSource: ClassId
    val isVisible: Boolean
    val state: KotlinClass
}
