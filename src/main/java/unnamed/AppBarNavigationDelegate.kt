/*
 * Applies navigation icon and title changes to a Toolbar reached only through a weak reference, so
 * this delegate does not keep the toolbar alive. Each override reads the reference first. Once the
 * toolbar has been collected, icon and title updates do nothing, and navigation events skip the
 * base handling and hand this delegate to the controller instead.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference

class AppBarNavigationDelegate(toolbar: Toolbar, configuration: AppBarConfiguration) : NavigationDelegate(
    context = toolbar.context,
    configuration = configuration,
) {
    private val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

    override fun setNavigationIcon(icon: Drawable?, contentDescription: Int) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            // Computed before the icon is replaced, because afterwards navigationIcon would
            // already be null. It is true only when an existing icon is being removed.
            val shouldToggleNavigation = icon == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = icon
            toolbar.setNavigationContentDescription(contentDescription)
            if (shouldToggleNavigation) {
                nma.a(toolbar)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        toolbarRef.get().apply {
            this?.setTitle(title)
        }
    }

    override fun onNavigate(navController: NavController, destination: NavDestination, arguments: Bundle?) {
        val toolbar = toolbarRef.get()
        // With the toolbar gone, the base handling is skipped and the controller is called with
        // this delegate before returning.
        if (toolbar == null) {
            navController.l0(this)
            return
        }
        super.onNavigate(navController, destination, arguments)
    }
}
