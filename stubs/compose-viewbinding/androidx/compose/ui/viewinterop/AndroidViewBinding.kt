// Stand-in for androidx.compose.ui:ui-viewbinding (served only by Google's Maven repository, which
// this build cannot reach): AndroidViewBinding shows a view binding's root inside Compose, as the
// library does, through AndroidView; when it leaves, the fragments that its FragmentContainerViews
// added are removed, so a later binding with the same container id adds its own.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    // Inside a fragment, the binding is inflated with the fragment's inflater, so the fragments
    // its layout names (FragmentContainerView) become that fragment's children.
    val localView = LocalView.current
    val parentFragment = remember(localView) {
        try {
            FragmentManager.findFragment<Fragment>(localView)
        } catch (e: IllegalStateException) {
            null
        }
    }
    AndroidView(
        factory = { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            holder[0] = binding
            binding.root
        },
        modifier = modifier,
        onRelease = { root ->
            val manager = parentFragment?.childFragmentManager ?: (root.context as? FragmentActivity)?.supportFragmentManager
            for (container in fragmentContainers(root)) {
                val fragment = manager?.findFragmentById(container.id) ?: continue
                if (!manager.isStateSaved) manager.beginTransaction().remove(fragment).commitNow()
            }
        },
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T?)?.update()
        }
    )
}

private fun fragmentContainers(view: View): List<FragmentContainerView> = when (view) {
    is FragmentContainerView -> listOf(view)
    is ViewGroup -> view.children.flatMap { fragmentContainers(it) }.toList()
    else -> emptyList()
}
