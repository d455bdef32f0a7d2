/*
 * Base fragment that connects a layout's toolbar to the fragment's NavController and reports the
 * current page to a lifecycle-bound page tracker. In onCreate a PageTrackerObserver is built on
 * the fragment lifecycle with a callback that asks the subclass for its page and passes it to
 * showScreen only when it is non-null. onViewCreated configures up navigation on the toolbar and
 * adds a destination listener, which onDestroyView removes, so the listener lives only as long as
 * the view.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.talmeto.analytics.core.PageTrackerObserver

abstract class BaseToolbarFragment : Fragment() {

    private var toolbar: Toolbar? = null

    private var pageTrackerObserver: PageTrackerObserver? = null

    /**
     * Kept in a field so that the listener removed in onDestroyView is the same object that
     * onViewCreated added.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener(::onDestinationChanged)

    fun getToolbar(): Toolbar? = toolbar

    abstract fun getCurrentScreen(): AnalyticsPage?

    abstract fun showScreen(page: AnalyticsPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver = PageTrackerObserver(lifecycle) {
            getCurrentScreen()?.let { showScreen(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is optional: if the layout has no R.id.toolbar, the field stays null and no
        // up navigation is set, but the destination listener is still added below.
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            val navHostController = findNavController()
            // No openable layout is given, so no drawer is involved, and the fallback listener
            // always answers false, so navigateUp reports failure when the graph cannot go up.
            val appBarConfiguration = AppBarConfiguration.Builder(navHostController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(FalseProvider)
                .build()
            setupWithNavController(navHostController, appBarConfiguration)

            // Replaces the click handling set by setupWithNavController; when navigateUp returns
            // false the click falls back to the activity's back handling.
            setNavigationOnClickListener { handleNavigationClick(navHostController, this@BaseToolbarFragment, it) }
        }

        findNavController().addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        super.onDestroyView()
    }

    private fun handleNavigationClick(navHostController: NavController, fragment: BaseToolbarFragment, view: View) {
        if (!navHostController.navigateUp()) {
            fragment.requireActivity().onBackPressed()
        }
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
        // Runs on every destination change, so this icon is set again whatever destination is
        // reached.
        toolbar?.setNavigationIcon(R.drawable.ic_navigation)
    }

    object FalseProvider: () -> Boolean {
        override fun invoke(): Boolean = false
    }
}
