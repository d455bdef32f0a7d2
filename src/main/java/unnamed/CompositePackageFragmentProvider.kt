package unnamed

/**
 * An [OverflowItemsSource] that merges package fragments from several delegate providers.
 *
 * @param providers The list of delegate providers.
 * @param debugName The name of this composite provider for debug purposes.
 */
class CompositePackageFragmentProvider(
    private val providers: List<ElementQueryProvider>,
    private val debugName: String,
) : OverflowItemsSource {

    init {
        // The sizes are computed but not checked.
        providers.size
        providers.toSet().size
    }

    /**
     * Every provider, in list order, adds into the caller's collection.
     */
    override fun populate(fqName: FqName, packageFragments: Collection<ItemElement>) {
        for (provider in providers) {
            provider.addPackageFragments(fqName, packageFragments)
        }
    }

    /**
     * Visible only if every provider has fragments; an empty provider list gives true.
     */
    override fun isVisible(fqName: FqName): Boolean =
        providers.all { it.hasPackageFragments(fqName) }

    /**
     * All providers append into one list in provider order, and a copy is returned.
     */
    override fun getItemsFor(fqName: FqName): List<ItemElement> {
        val fragments = mutableListOf<ItemElement>()
        for (provider in providers) {
            provider.addPackageFragments(fqName, fragments)
        }
        return fragments.toList()
    }

    /**
     * Collected into a hash set, so a name reported by several providers appears once.
     */
    override fun filterReachable(
        fqName: FqName,
        nameFilter: (ElementName) -> Boolean,
    ): Collection<FqName> =
        providers
            .flatMapTo(hashSetOf()) { provider ->
                provider.filterReachable(fqName, nameFilter)
            }

    override fun toString(): String = debugName
}
