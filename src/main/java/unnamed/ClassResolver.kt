package unnamed

/**
 * Finds the data of a class by asking the deserialized package fragments of the class's package.
 */
class ClassResolver(
    /**
     * Provider of the package fragments that are searched.
     */
    val packageFragmentProvider: PackageFragmentProvider,
) : ClassDataFinder {
    /**
     * The first fragment that yields data wins. Fragments that are not deserialized are passed
     * over, and null comes back when none matches.
     */
    override fun findClassData(classId: ClassId): ClassData? = packageFragmentProvider.packageFragments(classId.packageFqName).firstNotNullOfOrNull { (it as? DeserializedPackageFragment)?.classDataFinder?.findClassData(classId) }
}
