/*
 * Provides one shared composable lambda that draws nothing: when the composer must run it, it only
 * opens and closes a trace event while tracing is on, and otherwise it skips to the end of its
 * group.
 */
package unnamed

object ComposableSingletons2 {
    val content: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1741544742, false
        ) { composer: Composer, changed: Int ->
            // Skip only when the parameters are unchanged and the composer allows skipping
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1741544742, changed, -1,
                        "androidx.compose.ui.layout.ComposableSingletons\$SubcomposeLayoutKt.lambda-1.<anonymous> (SubcomposeLayout.kt:424)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps what this group produced last time, and this lambda emits nothing
                // anyway.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
