package unnamed

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * Sets up this Toolbar for use with the given [NavController].
 *
 * @param navController The NavController managing app navigation.
 * @param configuration Additional configuration for how the Toolbar interacts
 * with the navigation graph.
 */
public fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) {
    // The toolbar's title and up button then follow the controller's current destination, as the
    // configuration decides.
    NavigationUI.setupWithNavController(this, navController, configuration)
}
