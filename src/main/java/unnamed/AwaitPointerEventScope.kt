/*
 * Declares a suspending scope that waits for pointer events in a chosen pass, defaulting to
 * PointerEventPass.Main, and exposes a view configuration plus helper members that implementers
 * supply.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

interface AwaitPointerEventScope : p42 {

    val viewConfiguration: y8b

    suspend fun awaitPointerEvent(
        pass: PointerEventPass = PointerEventPass.Main
    ): bd7

    fun e0(): Long {
        return bd9.b.b()
    }

    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T {
        return block()
    }

    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T? {
        return block()
    }

    fun z0(): bd7
    fun b(): Long
}
