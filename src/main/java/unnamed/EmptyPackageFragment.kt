/*
 * Represents a package with a given qualified name that holds nothing. Annotation, class and
 * subpackage lookups return empty results or null, whatever filter is passed, and isEmpty is true.
 * Equality and hashing depend only on the name, so two instances with the same name are
 * interchangeable.
 */
package unnamed

class EmptyPackageFragment(private val fqName: FqName) : AbstractPackageFragment(), PackageParts {

    override fun getFqName() = fqName

    override fun getAnnotations(): List<ContentStateProvider> = emptyList()

    override fun getKotlinClasses(nameFilter: (Name) -> Boolean): Collection<KotlinClass> = emptyList()

    override fun findAnnotation(fqName: FqName): ContentStateProvider? = null

    override fun getSubPackages(): Collection<PackageParts> = emptyList()

    override fun isEmpty(): Boolean = true

    override fun equals(other: Any?): Boolean {
        return other is EmptyPackageFragment && fqName == other.fqName
    }

    override fun hashCode(): Int {
        return fqName.hashCode()
    }

    override fun toString() = "${EmptyPackageFragment::class.java.name}: $fqName"
}
