package unnamed

import androidx.lifecycle.ViewModelStore

/**
 * A scope that owns [ViewModelStore].
 */
interface ViewModelStoreOwner {
    /**
     * Returns owned [ViewModelStore]
     *
     * @return a `ViewModelStore`
     */
    val viewModelStore: ViewModelStore?
}
