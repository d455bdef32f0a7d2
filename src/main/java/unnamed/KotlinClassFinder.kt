/*
 * Declares lookups that find a Kotlin class from a request, find a package's parts and list the
 * class names known in a package.
 */
package unnamed

interface KotlinClassFinder {
    fun findKotlinClass(request: Request): KotlinClass?

    fun findPackage(packageFqName: FqName, resolveAnnotations: Boolean): PackageParts?

    fun knownClassNamesInPackage(packageFqName: FqName): Set<String>?

    data class Request(
        val classId: ClassId,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: KotlinClass? = null
    )
}
