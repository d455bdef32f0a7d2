/*
 * Turns on a ScheduledThreadPoolExecutor's remove-on-cancel policy through reflection. It returns
 * true only when the call succeeds.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

public object ExecutorUtils {

    /**
     * The lookup runs once, when the object initializes, and is null if it fails.
     */
    private val removeOnCancelMethod =
        runCatching {
            ScheduledThreadPoolExecutor::class.java.getMethod(
                "setRemoveOnCancelPolicy",
                Boolean::class.javaPrimitiveType,
            )
        }.getOrNull()

    @JvmStatic
    public fun enableRemoveOnCancel(executor: Executor): Boolean =
        runCatching {
            // These returns leave the whole function from inside runCatching. Any exception from
            // invoke also ends as false.
            if (executor !is ScheduledThreadPoolExecutor) return false
            val method = removeOnCancelMethod ?: return false

            method.invoke(executor, true)

            true
        }.getOrDefault(false)
}
