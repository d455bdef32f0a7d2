package unnamed

/**
 * Lazily computed list of declarations that never reports itself as empty.
 *
 * @param [storageManager] the [StorageManager] passed on to [LazyCollection].
 */
class LazyList(storageManager: StorageManager, compute: () -> List<TypedDeclaration>): LazyCollection(storageManager, compute) {
    /**
     * Answers without running compute, even when compute would return an empty list.
     */
    override fun isEmpty(): Boolean = false
}
