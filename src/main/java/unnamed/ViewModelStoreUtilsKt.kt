/*
 * Returns a Hilt view model factory, built from the composition's current Context, when the owner
 * is a navigation back stack entry, and null for any other owner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

@Composable
fun resolveViewModelStore(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    return if (viewModelStoreOwner is NavBackStackEntry) {
        HiltViewModelFactory(LocalContext.current, viewModelStoreOwner)
    } else null
}
