/*
 * Looks up a class by name through this loader without initializing it, returning null if not
 * found.
 */
package unnamed

fun ClassLoader.findClassOrNull(fqName: String): Class<*>? = try {
    Class.forName(fqName, false, this)
} catch (e: ClassNotFoundException) {
    null
}
