/*
 * Composable lambda that draws only the inner text field it receives. It works out change bits for
 * that argument, then either skips the group or calls the field with the composer, wrapping the
 * call in trace events when tracing is on.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object BasicTextFieldLambda1 : Lambda<Unit>(3),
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
        // Skips only when the bits show the argument unchanged and the composer allows skipping,
        // so the earlier output is reused.
        if (dirty and 0x5b != 0x12 || !composer.skipping) {

            if (isTracing) {
                traceEventStart(
                    997835932,
                    dirty,
                    -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-1.<anonymous> (BasicTextField.kt:139)"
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
