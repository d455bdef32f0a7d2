package unnamed

/**
 * Interface for a source of data
 */
interface ContentSource {
	/**
	 * Obtains a [ClassDescriptor] by its [ClassId]
	 *
	 * @param classId The [ClassId] of the requested [ClassDescriptor]
	 */
	fun findById(classId: ClassId): ClassDescriptor?

	/**
	 * Obtains all [ClassDescriptor]s for a given [FqName]
	 *
	 * @param fqName The [FqName] to look up
	 */
	fun findAll(fqName: FqName): Collection<ClassDescriptor>

	/**
	 * Returns whether an entry is available for the given [FqName] and [Settings]
	 *
	 * @param fqName The [FqName] to check
	 * @param settings The [Settings] to check
	 */
	fun isAvailable(fqName: FqName, settings: Settings): Boolean
}
