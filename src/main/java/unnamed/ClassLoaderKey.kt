/*
 * Map key for a class loader: the hash is the loader's identity hash taken at construction, and
 * equality compares the weakly held loaders by reference rather than by equals.
 */
package unnamed

import java.lang.ref.WeakReference

/** Wrapper to use a [ClassLoader] as a key, compared by identity. */
class ClassLoaderKey(classLoader: ClassLoader) {
    private val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)
    private val identityHash: Int = System.identityHashCode(classLoader)
    var loader: ClassLoader? = classLoader

    override fun equals(other: Any?): Boolean =
        other is ClassLoaderKey && loaderRef.get() === other.loaderRef.get()

    override fun hashCode(): Int = identityHash

    override fun toString(): String = loaderRef.get()?.toString() ?: "<null>"
}
