/*
 * Writes ad state into Compose mutable state so readers recompose on change; loadedState belongs
 * to each instance, while the size state is shared by all.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

internal class FullScreenAdState : AdStateWriter {

    companion object {
        private val sharedSizeState = mutableStateOf(
            FullScreenDefaults.defaultSharedSize()
        )
    }

    val loadedState = mutableStateOf(false)

    override fun setSharedSize(value: SharedSize) {
        sharedSizeState.value = value
    }

    override fun setLoaded(value: Boolean) {
        loadedState.value = value
    }
}
