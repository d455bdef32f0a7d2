/*
 * Builds NavOptions by applying the given lambda to a fresh NavOptionsBuilder.
 */
package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

fun buildOptions(optionsBuilder: Function1<NavOptionsBuilder, Unit>): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()
