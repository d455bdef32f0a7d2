/*
 * Groups the Compose drawer state and snackbar host state so they can be passed together.
 */
package unnamed

import androidx.compose.material.DrawerState
import androidx.compose.material.SnackbarHostState

class ScaffoldStateHolder(
    val drawerState: DrawerState,
    val snackbarHostState: SnackbarHostState,
)
