/*
 * Base for fragments inside a navigation graph that serve as their own Hilt component holder,
 * taking the component and view-model factory from FragmentComponentManager. On resume it reports
 * an analytics page when a subclass supplies one. onViewCreated registers an auth listener, ties
 * the toolbar to the NavController with a back button that pops the stack or finishes the
 * activity, and adds a destination listener. onDestroyView removes both listeners, so the calls
 * stay paired.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.fennenex.player.letras.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

abstract class TeachersNavigableBaseFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built on first use, so the component is resolved only when first requested.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The fragment component of the hosting activity, which the Hilt bases inject from. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Overridden by each Hilt base, which injects its fragment. */
    open fun inject() {}

    /** View models are created by the view-model component, as Hilt does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The page that this screen reports when shown; none by default. */
    open fun createPageView(): AnalyticsPage? = null

    /**
     * Does nothing by default; onResume calls it only when createPageView returns a page.
     */
    open fun setPageView(pageView: AnalyticsPage) {}

    override fun onResume() {
        super.onResume()
        createPageView()?.let { setPageView(it) }
    }

    private val showBackButton: Boolean = true
    private val loginServiceListener = object : AcademyLoginServiceInterface.AuthListener() {
        override fun onAuthFailed() {
            // Auth callbacks may arrive off the main thread or while the fragment is not resumed;
            // in those cases the reaction is deferred until the fragment next resumes.
            if (isMainThread() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                onLoginStateChanged()
            } else {
                lifecycleScope.launchWhenResumed { onLoginStateChanged() }
            }
        }
    }
    protected var toolbar: Toolbar? = null
    /**
     * Sets the back icon again on every destination change, so it shows even where the toolbar
     * setup would set its own icon.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
        toolbar?.setNavigationIcon(R.drawable.ic_back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ServiceLocator.loginService?.addAuthListener(loginServiceListener)

        toolbar = view.findViewById(R.id.toolbar)

        toolbar?.let {
            val navController = findNavController()
            // No drawer layout is used, and the fallback returns false when navigating up is not
            // possible.
            val appbarConfiguration =
                AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }.build()

            it.setupWithNavController(navController, appbarConfiguration)
            // Set after setupWithNavController so it replaces that call's click handling; when
            // nothing is left to pop, the activity is finished.
            it.setNavigationOnClickListener {
                if (navController.popBackStack().not()) {
                    requireActivity().finish()
                }
            }
        }

        // Needs the fragment to sit in a navigation host, because findNavController fails
        // otherwise.
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    /** Runs [action] only while the fragment is attached to its activity. */
    protected fun runWhenAttached(action: () -> Unit) {
        if (isAdded) action()
    }

    open fun shouldShowNavigation(): Boolean {
        return this.showBackButton
    }

    protected fun onLoginStateChanged() {
        shouldShowNavigation()
    }

    protected fun finishActivity() {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while the NavController is still reachable, matching
        // the addition in onViewCreated.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()

        // Pairs with the registration in onViewCreated.
        ServiceLocator.loginService?.removeAuthListener(loginServiceListener)
    }
}
