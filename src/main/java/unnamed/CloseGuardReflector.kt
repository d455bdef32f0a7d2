/*
 * Reaches the platform CloseGuard class through reflection so callers can open a guard with a
 * label and later ask it to warn if it was never closed. Callers keep the object returned by open
 * and pass it to warnIfOpenGuard.
 */
package unnamed

import java.lang.reflect.Method

internal class CloseGuardReflector(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    companion object {
        fun create(): CloseGuardReflector {
            var getter: Method? = null
            var open: Method? = null
            var warnIfOpen: Method? = null
            return try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getter = closeGuardClass.getMethod("get")
                open = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpen = closeGuardClass.getMethod("warnIfOpen")
                CloseGuardReflector(getter, open, warnIfOpen)
            } catch (_: Exception) {
                // A failed lookup leaves the getter null, so open then returns null and
                // warnIfOpenGuard returns false.
                CloseGuardReflector(null, null, warnIfOpen)
            }
        }
    }

    fun open(closer: String): Any? {
        getMethod ?: return null
        return try {
            val instance = getMethod.invoke(null)
            openMethod!!.invoke(instance, closer)
            instance
        } catch (_: Exception) {
            null
        }
    }

    fun warnIfOpenGuard(closeGuardInstance: Any?): Boolean {
        if (closeGuardInstance == null) {
            return false
        }
        return try {
            // If the method is missing, the null assertion throws inside the try, so the result is
            // false rather than a crash.
            warnIfOpenMethod!!.invoke(closeGuardInstance)
            true
        } catch (_: Exception) {
            false
        }
    }
}
