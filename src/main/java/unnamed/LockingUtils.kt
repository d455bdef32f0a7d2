/*
 * Creates a mutex, optionally already locked, and defines two named marker constants.
 */
package unnamed

fun createMutex(locked: Boolean = false): je6 = ke6(locked)

val NO_OWNER: r2a = r2a("NO_OWNER")

@JvmField
val ALREADY_LOCKED_BY_OWNER: r2a = r2a(
    "ALREADY_LOCKED_BY_OWNER"
)
