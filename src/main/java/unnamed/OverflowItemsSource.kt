/*
 * Fills items under a root name and reports item visibility.
 */
package unnamed

internal interface OverflowItemsSource : ElementQueryProvider {
    fun populate(
        root: FqName,
        elements: Collection<ElementDescriptor>
    )

    fun isVisible(item: FqName): Boolean
}
