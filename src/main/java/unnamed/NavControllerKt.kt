/*
 * Creates a NavController for Compose that survives saved-state restoration. rememberNavController
 * keeps it in rememberSaveable with a Saver that stores the Bundle from saveState and rebuilds a
 * controller from it. Each controller built here gets ComposeNavigator and DialogNavigator first,
 * and the caller's navigators are added on every composition.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

internal fun navControllerSaver(context: Context): Saver<NavController, *> =
    Saver<NavController, Bundle>(
        save = { navController -> navController.saveState() },
        restore = { bundle ->
            createNavController(context).apply { restoreState(bundle) }
        },
    )

/**
 * First creation and restore both go through here, so a restored controller already has the same
 * two navigators before restoreState runs.
 */
private fun createNavController(context: Context) =
    NavController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

@Composable
public fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavController {
    val context = LocalContext.current
    // The navigators are passed as inputs, so a different set of navigators discards the saved
    // controller and creates a new one.
    return rememberSaveable(*navigators, saver = navControllerSaver(context), init = { createNavController(context) }).apply {
        // This loop runs on every recomposition, not only when the controller is created.
        for (navigator in navigators) {
            navigatorProvider.addNavigator(navigator)
        }
    }
}
