/*
 * Runs composable lambdas by casting them to plain two-argument functions and passing the composer
 * and the integer 1, with or without returning the lambda's value.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun identityHash(value: Any?): Int = System.identityHashCode(value)

// Calls the composable lambda directly with the given composer
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, composable: @Composable () -> Unit) {
    val function = composable as Function2<Composer, Int, Unit>
    function(composer, 1)
}

@Suppress("UNCHECKED_CAST")
fun <T> invokeComposableWithResult(composer: Composer, composable: @Composable () -> T): T {
    // Same cast as invokeComposable, but the lambda's value is returned to the caller.
    val function = composable as Function2<Composer, Int, T>
    return function(composer, 1)
}
