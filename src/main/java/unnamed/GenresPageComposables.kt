/*
 * Holds eight prebuilt composable lambdas. Four are LazyItemScope item bodies: an AppBar, a 10.dp
 * spacer, a GenresHeader with resource strings and a 24.dp spacer. The other four render
 * GenresPageScreen in a fixed state: success with three sample genres, loading, server error and
 * no internet. Each lambda has the same shape: test the changed bits and skip when the composer
 * allows it, otherwise run its content between a trace start and end. The trace calls only happen
 * while a trace is in progress.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.onboard.letras.presenter.states.PageState

/**
 * As an object, its lambdas are built once, on first use, and then shared. Every composition that
 * reads a field gets the same instance, so the same key.
 */
object GenresPageComposables {
    /**
     * The key -2100125070 is given both to composableLambdaInstance and to traceEventStart, so a
     * change to one must be copied to the other. The mask 81 keeps bits 0, 4 and 6 of i. The skip
     * test holds only when bit 4 alone is set: i = 16 gives 16 and may skip, while i = 17 gives 17
     * and runs the body.
     */
    val itemLambda1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -2100125070,
        false,
        { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                // Skipping keeps what this group emitted last time and runs none of the body,
                // including the trace calls.
                composer.skipToGroupEnd()
            } else {
                // The guard means nothing is recorded when no trace is running; the string is only
                // a label shown in the trace.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2100125070,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-1.<anonymous> (GenresPageScreen.kt:173)"
                    )
                }
                // AppBar gets no modifier and this lambda's composer, so its content becomes part
                // of this item's group.
                AppBar(
                    modifier = null,
                    composer = composer,
                    i = 0,
                    i2 = 1
                )
                // The end call sits under the same guard as the start, so trace sections stay
                // paired whenever tracing is on.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Same skip and trace pattern as itemLambda1, under its own key 1980599387; the item only adds
     * vertical room of 10.dp.
     */
    val itemLambda2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1980599387,
        false,
        { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1980599387,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-2.<anonymous> (GenresPageScreen.kt:176)"
                    )
                }
                // The 6 passed as the Spacer's changed value is a fixed constant, the same one the
                // 24.dp spacer in itemLambda4 uses.
                Spacer(
                    dd9.o(
                        Modifier,
                        10.dp
                    ),
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Same pattern under key 1226575098; this item draws the header block of the page.
     */
    val itemLambda3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1226575098,
        false,
        { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1226575098,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-3.<anonymous> (GenresPageScreen.kt:179)"
                    )
                }
                // Both strings are read from resources inside composition each time this body
                // runs, so they follow the current configuration rather than being cached in the
                // object.
                GenresHeader(
                    modifier = null,
                    title = stringResource(
                        R.string.genres_title,
                        composer,
                        0
                    ),
                    description = stringResource(
                        R.string.genres_description,
                        composer,
                        0
                    ),
                    composer = composer,
                    i = 0,
                    i2 = 1
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Matches itemLambda2 except for its key 472550809 and a larger gap of 24.dp.
     */
    val itemLambda4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        472550809,
        false,
        { scope: LazyItemScope, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        472550809,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-4.<anonymous> (GenresPageScreen.kt:186)"
                    )
                }
                Spacer(
                    dd9.o(
                        Modifier,
                        24.dp
                    ),
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * For these two-argument lambdas the mask 11 keeps bits 0, 1 and 3. Only bit 1 alone passes: i
     * = 2 gives 2 and may skip, while i = 3 gives 3 and renders.
     */
    val successStateLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1936339920,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                // When skipped, the screen drawn last time stays as it was and none of the sample
                // data below is built.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1936339920,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-5.<anonymous> (GenresPageScreen.kt:256)"
                    )
                }
                // Fixed success data: three Genre entries, and a selection list whose only string
                // "rb" equals the first Genre's first argument. All three callbacks are empty, so
                // clicks and actions in this instance do nothing.
                GenresPageScreen(
                    genresListState = PageState.SUCCESS,
                    genresList = listOf(
                        Genre(
                            "rb",
                            "R&B",
                            "https://cdn.example/desktop/static/img/generos/icones/genre-rb.png",
                            -8497214
                        ),
                        Genre(
                            "rock-roll",
                            "Rock'n'Roll",
                            "https://cdn.example/desktop/static/img/generos/icones/genre-rock-roll.png",
                            -12434878
                        ),
                        Genre(
                            "sertanejo",
                            "Sertanejo",
                            "https://cdn.example/desktop/static/img/generos/icones/genre-sertanejo.png",
                            -22746
                        )
                    ),
                    selectedGenres = listOf("rb"),
                    onGenreClick = {
                    },
                    onFirstAction = {
                    },
                    onSecondAction = {
                    },
                    composer = composer,
                    i = 224646
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
    /**
     * Same skip test as successStateLambda, under key -1412366124, rendering the loading state.
     */
    val loadingStateLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1412366124,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1412366124,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-6.<anonymous> (GenresPageScreen.kt:291)"
                    )
                }
                // Lists are empty here. This call and the two calls that follow differ only in
                // genresListState, and all three pass 224694, where the success call passes
                // 224646.
                GenresPageScreen(
                    genresListState = PageState.LOADING,
                    genresList = emptyList(),
                    selectedGenres = emptyList(),
                    onGenreClick = {
                    },
                    onFirstAction = {
                    },
                    onSecondAction = {
                    },
                    composer = composer,
                    i = 224694
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
    /**
     * Same structure as loadingStateLambda, under key -1193715285, showing the SERVER_ERROR state
     * with no genres.
     */
    val serverErrorStateLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1193715285,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1193715285,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-7.<anonymous> (GenresPageScreen.kt:307)"
                    )
                }
                // No genres and no selection, with empty callbacks, so any retry or action does
                // nothing in this instance.
                GenresPageScreen(
                    genresListState = PageState.SERVER_ERROR,
                    genresList = emptyList(),
                    selectedGenres = emptyList(),
                    onGenreClick = {
                    },
                    onFirstAction = {
                    },
                    onSecondAction = {
                    },
                    composer = composer,
                    i = 224694
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
    /**
     * The last state lambda, under key 37298473, renders NO_INTERNET_ERROR with the same empty
     * lists as the loading and server error lambdas.
     */
    val noInternetStateLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        37298473,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        37298473,
                        i,
                        -1,
                        "com.talmeto.onboard.letras.presenter.ui.screens.genres.ComposableSingletons\$GenresPageScreenKt.lambda-8.<anonymous> (GenresPageScreen.kt:324)"
                    )
                }
                GenresPageScreen(
                    genresListState = PageState.NO_INTERNET_ERROR,
                    genresList = emptyList(),
                    selectedGenres = emptyList(),
                    onGenreClick = {
                    },
                    onFirstAction = {
                    },
                    onSecondAction = {
                    },
                    composer = composer,
                    i = 224694
                )
                // As in every lambda here, traceEventEnd runs only inside the non-skipped branch,
                // matching the start above it.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
