/*
 * Compose helpers that fetch a ViewModel of a given class from a ViewModelStoreOwner. By default
 * the owner comes from LocalViewModelStoreOwner, and an IllegalStateException is thrown when none
 * is provided. Both public functions defer to createViewModel, which picks a factory and reads the
 * instance from the owner's store. Repeated calls with the same owner, class and key therefore
 * return the stored instance instead of a new one.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun <VM : ViewModel> composeViewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null
): VM {
    return createViewModel(viewModelStoreOwner, modelClass, key, factory)
}

/**
 * Like [composeViewModel] but accepts custom [CreationExtras].
 */
@Composable
fun <VM : ViewModel> composeViewModelWithExtras(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
        viewModelStoreOwner.defaultViewModelCreationExtras
    else
        CreationExtras.Empty
): VM {
    return createViewModel(viewModelStoreOwner, modelClass, key, factory, extras)
}

private fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: Class<VM>,
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory)
        owner.defaultViewModelCreationExtras
    else
        CreationExtras.Empty
): VM {
    // An explicit factory wins, then the owner's default factory, and both receive the extras;
    // with neither, ViewModelProvider(owner) applies its own defaults.
    val provider = if (factory != null) {
        ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        ViewModelProvider(owner)
    }
    // A key keeps several instances of one class apart in the same store; without one, the
    // provider uses its default key for the class.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}
