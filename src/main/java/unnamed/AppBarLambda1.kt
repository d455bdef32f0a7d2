/*
 * A composable lambda body that emits nothing. It only opens and closes a trace event when tracing
 * is active, or skips its group.
 */
package unnamed

object AppBarLambda1 : Function3<ml8, Composer, Int, Unit> {
    override fun invoke(
        scope: ml8,
        composer: Composer,
        changed: Int,
    ) {
        // Runs the body unless the masked change flags equal 0b10000 and the composer is skipping.
        if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -771938130,
                    changed,
                    -1,
                    "androidx.compose.material.ComposableSingletons\$AppBarKt.lambda-1.<anonymous> (AppBar.kt:80)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
