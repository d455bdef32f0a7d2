/*
 * Holds two cached composable lambdas whose bodies do no work beyond opening and closing a trace
 * section. When nothing changed and the composer is skipping, they skip the group instead.
 */
package unnamed

internal object CompositionComposableSingletons {

  internal val lambda1 : Function2<Composer, Int, Unit> = composableLambdaInstance(954879418, false,
      { composer: Composer, changed: Int ->
        // Skips to the group end when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
          // The start and end checks are separate, so a trace section is closed only if tracing is
          // active at both points.
          if (isTraceInProgress()) {
            traceEventStart(954879418, changed, -1,
                "androidx.compose.runtime.ComposableSingletons\$CompositionKt.lambda-1.<anonymous> (Composition.kt:505)")
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      })

  /**
   * Same shape as lambda1 but with its own key and trace label, so the two stay distinct in
   * traces.
   */
  internal val lambda2 : Function2<Composer, Int, Unit> = composableLambdaInstance(1918065384, false,
      { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1918065384, changed, -1,
                "androidx.compose.runtime.ComposableSingletons\$CompositionKt.lambda-2.<anonymous> (Composition.kt:596)")
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      })
}
