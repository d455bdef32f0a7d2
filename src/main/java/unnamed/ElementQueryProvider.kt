/*
 * Declares lookups of package fragments under a name, and of names reachable from a name that pass
 * a filter.
 */
package unnamed

interface ElementQueryProvider {
    fun getItemsFor(parent: FqName): List<PackageFragment>
    fun filterReachable(from: FqName, predicate: (ShortName?) -> Boolean): Collection<FqName>
}
