/*
 * Holds two prebuilt composable lambdas: one draws a 20 dp close icon tinted with the icon colour,
 * and the other renders AppBarWithCloseButton with an empty lambda. Each lambda runs its body
 * unless the composer reports that it can skip, in which case it jumps to the group end. Trace
 * events bracket the body only while a trace is in progress.
 */
package unnamed

internal object AppBarWithCloseButtonComposableSingletons {
    /**
     * Content for the close button is a vector close icon with no content description, sized 20 dp
     * and tinted through a colour resource.
     */
    val lambda1: (Composer2, Int) -> Unit = composableLambdaInstance(
        functionKey = 1682076990,
        tracked = false,
        block = { composer: Composer2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                // Tracing is checked on each run, so the start event is recorded only while a
                // trace is active.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        key = 1682076990,
                        dirty1 = changed,
                        dirty2 = -1,
                        info = "com.talmeto.letrasdesignsystem.compose.components.appbar.ComposableSingletons\$AppBarWithCloseButtonKt.lambda-1.<anonymous> (AppBarWithCloseButton.kt:41)"
                    )
                }
                ImageComposable.image(
                    VectorResources.vectorResource(Drawables.closeIcon, composer, 0),
                    null,
                    SizeKt.size(Modifier, Dp.floatOf(20)),
                    null,
                    null,
                    0.0f,
                    ColorFilterWrapper.tint(
                        ColorResources.colorResource(Colors.iconTint, composer, 0)
                    ),
                    composer,
                    440,
                    56
                )
                // The end event is emitted under the same in-progress check as the start event,
                // and both branches return right after the body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                    return@composableLambdaInstance
                }
                return@composableLambdaInstance
            }
            composer.skipToGroupEnd()
        }
    )
    /**
     * Renders the app bar itself instead of an icon.
     */
    val lambda2: (Composer2, Int) -> Unit = composableLambdaInstance(
        functionKey = 58210062,
        tracked = false,
        block = { composer: Composer2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        key = 58210062,
                        dirty1 = changed,
                        dirty2 = -1,
                        info = "com.talmeto.letrasdesignsystem.compose.components.appbar.ComposableSingletons\$AppBarWithCloseButtonKt.lambda-2.<anonymous> (AppBarWithCloseButton.kt:58)"
                    )
                }
                // Passes an empty lambda as the first argument, so any action it stands for does
                // nothing here.
                AppBarWithCloseButton({}, composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                    return@composableLambdaInstance
                }
                return@composableLambdaInstance
            }
            composer.skipToGroupEnd()
        }
    )
}
