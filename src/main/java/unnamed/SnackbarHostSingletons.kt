/*
 * Holds one cached composable lambda that renders a snackbar for the given SnackbarData, skipping
 * work when Compose reports the input unchanged.
 */
package unnamed

internal object SnackbarHostSingletons {
    var lambda1: TriFunction<SnackbarData, Composer2, Int, UnitValue> =
        ComposableLambdas.composableLambdaInstance(996639038, false, SnackbarLambda1)

    internal object SnackbarLambda1 : Lambda(3),
        TriFunction<SnackbarData, Composer2?, Int, UnitValue> {


        override fun apply(
            it: SnackbarData,
            composer: Composer2?,
            changed: Int
        ): UnitValue {

            var changedVar = changed
            // When the caller passes no change info for it, the composer is asked: 0x4 marks it
            // changed, 0x2 unchanged.
            if ((changedVar and 0x000e) == 0) {
                changedVar = changedVar or if (composer!!.changed(it)) {
                    0x0004
                } else {
                    0x0002
                }
            }
            // Skips only when the masked bits equal 0x12 and the composer is skipping; for example
            // changed 0x12 keeps its bits and skips, while 0 becomes 0x2 or 0x4 and composes.
            if ((changedVar and 0x005b) != 0x0012 || !composer!!.skipping) {
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                    996639038,
                    changedVar,
                    -1,
                    "androidx.compose.material.ComposableSingletons\$SnackbarHostKt.lambda-1.<anonymous> (SnackbarHost.kt:153)"
                )
                // Only the change bits for it (mask 0x000e) are forwarded to snackbar.
                SnackbarComponents.snackbar(
                    it, null, false,
                    null, 0L, 0L, 0L, 0f, composer, changedVar and 0x000e,
                    0x00fe
                )
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
            } else {
                // Inputs unchanged and the composer is skipping
                composer!!.skipToGroupEnd()
            }
            return UnitValue.Instance
        }
    }
}
