/*
 * Composable lazy-list item that draws a section banner with horizontal padding and the
 * private-class header asset, then a 20 dp spacer. When the change bits report nothing new and the
 * composer is skipping, it jumps to the end of its group instead. The drawing is wrapped in trace
 * events while tracing is on.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object PrivateClassSectionLambda : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer2, Int, Unit> {
    override operator fun invoke(
        itemScope: LazyItemScope,
        composer: Composer2,
        changed: Int
    ) {
        if (changed and 0x51 == 16 && composer.skipping) {

            composer.skipToGroupEnd()
        } else {

            if (isTracing) {
                traceEventStart(
                    1215866299,
                    changed,
                    -1,
                    "com.talmeto.academy.presenter.ui.screens.pages.sectionState.ComposableSingletons\$PrivateClassSectionKt.lambda-1.<anonymous> (privateClassSection.kt:146)"
                )
            }

            SectionBanner(
                padding(
                    Modifier,
                    Spacing.horizontalPadding
                ),
                SectionAssets.privateClassHeader,
                composer,
                0,
                0
            )

            Spacer(
                size(Modifier,
                    20.dp
                ),
                composer,
                0x6
            )

            if (isTracing) {
                traceEventEnd()
            }
        }
    }
}
