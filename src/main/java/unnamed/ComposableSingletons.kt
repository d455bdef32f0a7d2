/*
 * Builds two composable lambdas for a lazy list: one draws a section title, the other a row with a
 * round placeholder icon and a description string. Each field is created once by
 * ComposableLambdas.composableLambda from a singleton object whose apply just forwards to its
 * invoke, and the getters hand back those same fields. Both invoke bodies keep one order on the
 * shared composer: skip check, optional trace start, layout calls, optional trace end. The item
 * body hands its row content to a private invoke overload that takes a RowScope.
 */
package unnamed

import com.fennenex.player.letras.R

/**
 * This is a collection of lambdas which are used on [LibraryMenu].
 */
internal object ComposableSingletons {
    /**
     * A public, mutable field, so reassigning it changes what getRecentTitleLambda returns; its
     * key matches the one RecentTitleComposable passes to traceEventStart.
     */
    @JvmField
    var libraryRecentTitleLambda: TriFunction<LazyItemScope, Composer2, Int, Unit> =
        ComposableLambdas.composableLambda(
            -1832593714,
            false,
            RecentTitleComposable
        )
    /**
     * Mutable like the field above; its key matches the one MenuItemComposable passes to
     * traceEventStart, so keep the two numbers equal when editing.
     */
    @JvmField
    var libraryMenuItemLambda: TriFunction<LazyItemScope, Composer2, Int, Unit> =
        ComposableLambdas.composableLambda(
            1517746363,
            false,
            MenuItemComposable
        )

    /**
     * Three-argument lambda object; apply only forwards to invoke so this singleton can serve
     * wherever a TriFunction is expected.
     */
    object RecentTitleComposable : Lambda(3),
        TriFunction<LazyItemScope, Composer2, Int, Unit> {
        override fun apply(
            p1: LazyItemScope,
            p2: Composer2,
            p3: Int,
        ) = invoke(p1, p2, p3)

        fun invoke(
            item: LazyItemScope,
            composer: Composer2,
            changed: Int,
        ) {
            // Only the bits of changed selected by 0x51 are compared; when they equal 0x10 and the
            // composer is skipping, nothing is emitted and the composer jumps to the end of this
            // group.
            if (changed and 0x51 == 0x10 &&
                composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Trace start and end are each guarded by isTraceInProgress and bracket all the
                // content, so new content must go between them.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1832593714,
                        changed,
                        -1,
                        "com.fennenex.player.letras.library.presenter.menu.ComposableSingletons${'$'}LibraryMenuKt.lambda-1.<anonymous> (LibraryMenu.kt:125)"
                    )
                }
                // An 8 dp spacer comes before the title text.
                Spacer(
                    modifier = Modifier.size(8.0f.dp),
                    composer,
                    6
                )
                // The title fills the width, is padded through paddingXY with 16 dp and 12 dp,
                // uses 20 sp, the neutral colour resource and the default font family, and leaves
                // the other style parameters null or zero.
                Text(
                    text = stringResource(
                        R.string.library_recent_title,
                        composer,
                        0
                    ),
                    modifier = Modifier.fillMaxWidth().paddingXY(16.0f.dp, 12.0f.dp),
                    color = colorResource(R.color.cosmos_neutral_600, composer, 0),
                    fontSize = 20.sp,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = FontFamilyHolder.defaultFamily(),
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer,
                    3120,
                    0,
                    130992
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Emits one row followed by a 16 dp spacer; the row's children come from the private invoke
     * overload further down.
     */
    object MenuItemComposable : Lambda(3),
        TriFunction<LazyItemScope, Composer2, Int, Unit> {
        override fun apply(
            p1: LazyItemScope,
            p2: Composer2,
            p3: Int,
        ) = invoke(p1, p2, p3)

        fun invoke(
            item: LazyItemScope,
            composer: Composer2,
            changed: Int,
        ) {
            if (changed and 0x51 == 0x10 &&
                composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1517746363,
                        changed,
                        -1,
                        "com.fennenex.player.letras.library.presenter.menu.ComposableSingletons${'$'}LibraryMenuKt.lambda-2.<anonymous> (LibraryMenu.kt:164)"
                    )
                }
                // The block lambda's call to invoke picks the private overload by its RowScope
                // argument type; changing that overload's first parameter to LazyItemScope would
                // make this call resolve to the outer invoke instead.
                Row(
                    modifier = paddingStartTop(
                        Modifier,
                        16.0f.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    block = { scope: RowScope, rowComposer: Composer2, rowChanged: Int ->
                        invoke(
                            scope,
                            rowComposer,
                            rowChanged
                        )
                    },
                    composer,
                    48
                )
                Spacer(
                    modifier = Modifier.size(16.0f.dp),
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        // Content of the row: placeholder icon, spacing and the empty description.
        private fun invoke(
            row: RowScope,
            composer: Composer2,
            changed: Int,
        ) {
            // The icon sits in a 40 dp tall box clipped to RoundedCornerShape(50) and filled with
            // gray 3; inside, the icon has 8 dp padding, fills the box height, is tinted gray 7
            // and has no content description.
            Box(
                modifier = height(
                    clip(Modifier, RoundedCornerShape(50)).background(
                        color = colorResource(R.color.letras_system_gray_3, composer, 0)
                    ),
                    40.0f.dp
                ),
                alignment = Alignment.TopStart,
                propagateMinConstraints = false,
                content = { box: BoxScope, boxComposer: Composer2, boxChanged: Int ->
                    Icon(
                        painter = painterResource(
                            R.drawable.ic_recent_placeholder,
                            boxComposer,
                            0
                        ),
                        contentDescription = null,
                        modifier = fillMaxHeight(
                            paddingAll(
                                Modifier,
                                8.0f.dp
                            )
                        ),
                        tint = colorResource(R.color.letras_system_gray_7, boxComposer, 0),
                        boxComposer,
                        440,
                        0
                    )
                },
                composer,
                0,
                4
            )
            // A 16 dp horizontal gap separates the icon box from the description text.
            Spacer(
                modifier = width(Modifier, 16.0f.dp),
                composer,
                6
            )
            // Only the colour, gray 6, is set directly here; size, font family and modifier are
            // left at zero or null while the style comes from TextStyles.body().
            Text(
                text = stringResource(
                    R.string.recent_items_empty_description,
                    composer,
                    0
                ),
                modifier = null,
                color = colorResource(R.color.letras_system_gray_6, composer, 0),
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = TextStyles.body(),
                composer,
                0,
                0,
                65530
            )
        }
    }

    /**
     * Returns whatever the mutable field currently holds, not a newly built lambda.
     */
    fun getRecentTitleLambda(): TriFunction<LazyItemScope, Composer2, Int, Unit> {
        return libraryRecentTitleLambda
    }

    fun getMenuItemLambda(): TriFunction<LazyItemScope, Composer2, Int, Unit> {
        return libraryMenuItemLambda
    }

}
