/*
 * Formats an object as name@hash, using the given name or else its class name; for example, hash
 * 255 becomes "00000ff".
 */
package unnamed

fun describe(obj: Any, name: String?): String =
    "%s@%s".format(
        name ?: if (obj::class.java.isAnonymousClass) obj::class.java.name else obj::class.java.simpleName,
        String.format("%07x", System.identityHashCode(obj))
    )
