package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds shared composable lambdas so they are created only once.
 */
internal object ComposableSingletons3 {

    // Default decoration: draws the inner text field unchanged.
    val lambda1: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
}
