/*
 * Gives composable content a LazySaveableStateHolder that is itself saved into the parent saveable
 * registry. It installs that holder as the registry the content sees. On first composition the
 * holder starts from an empty map.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

@Composable
internal fun LazySaveableStateHolderProvider(
    content: @Composable (SaveableStateHolder) -> Unit
) {
    val parentSaveableStateRegistry = LocalSaveableStateRegistry.current
    val holder = rememberSaveable(
        parentSaveableStateRegistry,
        saver = LazySaveableStateHolder.saver(parentSaveableStateRegistry)
    ) {
        LazySaveableStateHolder(parentSaveableStateRegistry, emptyMap())
    }
    CompositionLocalProvider(
        LocalSaveableStateRegistry provides holder
    ) {
        // Called inside the provider, so the inner holder registers with the lazy holder rather
        // than the parent registry.
        holder.wrappedHolder = rememberSaveableStateHolder()
        content(holder)
    }
}
