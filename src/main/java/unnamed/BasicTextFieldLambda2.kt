/*
 * Composable lambda that only draws the inner text field passed to it. It records whether that
 * argument changed, then either skips its group or invokes the field, with trace start and end
 * events around the call while tracing is enabled.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object BasicTextFieldLambda2 : Lambda<Unit>(3),
    Function3<Function2<Composer2, Int, Unit>, Composer2, Int, Unit> {
    override operator fun invoke(
        innerTextField: Function2<Composer2, Int, Unit>,
        composer: Composer2,
        changed: Int
    ) {
        var dirty = changed

        if (dirty and 0xe == 0) {

            dirty =
                dirty or if (composer.changed(innerTextField)) 4
                else 2
        }
        // The group is skipped only if the argument is unchanged and the composer is skipping.
        // Otherwise the field is drawn again.
        if (dirty and 0x5b != 0x12 || !composer.skipping) {

            if (isTracing) {
                traceEventStart(
                    2105616367,
                    dirty,
                    -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-2.<anonymous> (BasicTextField.kt:285)"
                )
            }

            innerTextField(composer, dirty and 0xe)

            if (isTracing) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
