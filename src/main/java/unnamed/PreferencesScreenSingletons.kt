/*
 * Holds six composable lambdas, each created once through composableLambdaInstance with its own
 * fixed key and stored in a mutable JVM field, so all callers share one instance. The first two
 * take a LazyItemScope and render a single list item each: the app bar, and the header with its
 * two localized strings. The other four take no scope and call PreferencesScreen with fixed
 * booleans, a modal state and no-op callbacks. Every lambda has the same shape: a skip check on
 * its changed flags, an optional trace span, then the call. Only the first two have getters.
 */
package unnamed

import com.talmeto.onboard.letras.presenter.states.ModalState

/**
 * Lambdas composables compartidas de la pantalla de preferencias: los dos elementos de cabecera
 * de la lista y cuatro variantes de la pantalla completa con callbacks vacíos.
 */
@Suppress("UNCHECKED_CAST")
internal object PreferencesScreenSingletons {
    @JvmField
    var lambda1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1562849544, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // The body is skipped only when the flags masked by 0x51 (bits 0, 4 and 6) leave
                // exactly bit 4 set and the composer is skipping. Example: changed 16 skips, while
                // 17 runs because bit 0 is set.
                composer.skipToGroupEnd()
            } else {
                // The span is opened only while tracing is active and closed by the matching check
                // after the call, so the two checks must stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1562849544,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-1.<anonymous> (PreferencesScreen.kt:78)",
                    )
                }

                // The app bar receives null in its first position with a defaults mask of 1 and
                // changed flags of 0, and it does not use the item scope.
                PreferencesAppBar(null, composer, 0, 1)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Uses the same sharing and cast rules as lambda1, but has its own key.
     */
    @JvmField
    var lambda2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(973926511, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        973926511,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-2.<anonymous> (PreferencesScreen.kt:81)",
                    )
                }

                // Title and subtitle are looked up with stringResource each time the body runs, so
                // they follow the current resources. They are passed second and third, with null
                // first and a defaults mask of 1.
                PreferencesHeader(
                    null,
                    stringResource(PreferenceStrings.headerTitle, composer, 0),
                    stringResource(PreferenceStrings.headerSubtitle, composer, 0),
                    composer,
                    0,
                    1,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (LazyItemScope, Composer, Int) -> Unit

    // Vistas previas de la pantalla con distintos ajustes y callbacks vacíos.
    @JvmField
    var lambda3: (Composer, Int) -> Unit =
        composableLambdaInstance(755463460, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // For these parameterless lambdas the mask is 0xb (bits 0, 1 and 3). The body
                // skips only if bit 1 alone of those is set and the composer is skipping. Example:
                // changed 2 skips; changed 3 runs.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        755463460,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-3.<anonymous> (PreferencesScreen.kt:192)",
                    )
                }
                // This is the reference configuration for the next three calls: booleans true,
                // true, false, true, true, true, false; modal CLOSED; then false, null, eight
                // empty callbacks, and the flag words 14380470, 14380470 and 768, which all four
                // calls repeat unchanged.
                PreferencesScreen(
                    true,
                    true,
                    false,
                    true,
                    true,
                    true,
                    false,
                    ModalState.CLOSED,
                    false,
                    null,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    14380470,
                    14380470,
                    768,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * This field, like lambda5 and lambda6, has no getter in this object and is read directly.
     */
    @JvmField
    var lambda4: (Composer, Int) -> Unit =
        composableLambdaInstance(-996901958, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -996901958,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-4.<anonymous> (PreferencesScreen.kt:217)",
                    )
                }
                // Differs from the lambda3 call only in the first, fourth and fifth booleans,
                // which are all false here; the modal state stays CLOSED.
                PreferencesScreen(
                    false,
                    true,
                    false,
                    false,
                    false,
                    true,
                    false,
                    ModalState.CLOSED,
                    false,
                    null,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    14380470,
                    14380470,
                    768,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit

    @JvmField
    var lambda5: (Composer, Int) -> Unit =
        composableLambdaInstance(631832319, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        631832319,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-5.<anonymous> (PreferencesScreen.kt:243)",
                    )
                }
                // Same as the lambda3 call except that the fourth boolean is false and the modal
                // state is OPENED.
                PreferencesScreen(
                    true,
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    ModalState.OPENED,
                    false,
                    null,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    14380470,
                    14380470,
                    768,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit

    @JvmField
    var lambda6: (Composer, Int) -> Unit =
        composableLambdaInstance(2068227625, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2068227625,
                        changed,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.preferences.ComposableSingletons\$PreferencesScreenKt.lambda-6.<anonymous> (PreferencesScreen.kt:268)",
                    )
                }
                // Same as the lambda3 call except that the fifth boolean is false and the modal
                // state is OPENED. So lambda5 and lambda6 differ only in the fourth and fifth
                // booleans.
                PreferencesScreen(
                    true,
                    true,
                    false,
                    true,
                    false,
                    true,
                    false,
                    ModalState.OPENED,
                    false,
                    null,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    14380470,
                    14380470,
                    768,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * Returns whatever lambda1 holds at call time, so callers see any reassignment of the field.
     */
    fun getLambda1(): (LazyItemScope, Composer, Int) -> Unit = lambda1

    /**
     * Behaves like getLambda1 but returns lambda2.
     */
    fun getLambda2(): (LazyItemScope, Composer, Int) -> Unit = lambda2
}
