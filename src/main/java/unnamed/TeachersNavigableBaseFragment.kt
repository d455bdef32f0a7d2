package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.talmeto.teachers.fragments.ViewModelFactoryProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.fennenex.player.letras.R

abstract class TeachersNavigableBaseFragment : Fragment() {

    private val showBackButton: Boolean = true
    private val loginServiceListener = object : AcademyLoginServiceInterface.AuthListener() {
        override fun onAuthFailed() {
            // Acts at once only on the main thread while resumed. Otherwise the call waits until
            // the fragment is resumed again.
            if (isMainThread() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                onLoginStateChanged()
            } else {
                lifecycleScope.launchWhenResumed { onLoginStateChanged() }
            }
        }
    }
    private var toolbar: Toolbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added per view and removed in onDestroyView, so a recreated view does not register the
        // listener twice.
        ServiceLocator.loginService?.addAuthListener(loginServiceListener)
        createPageView()?.let { trackPageView(it) }

        toolbar = view.findViewById(R.id.toolbar)

        toolbar?.let {
            val navController = findNavController()
            val appbarConfiguration =
                AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }.build()

            it.setupWithNavController(navController, appbarConfiguration)
            it.setNavigationOnClickListener {
                // popBackStack returns false when nothing is left to pop, so back closes the
                // activity.
                if (navController.popBackStack().not()) {
                    requireActivity().finish()
                }
            }
        }

        // After each destination change the back icon is set again, so it shows even on
        // destinations the toolbar setup treats as top-level.
        findNavController().addOnDestinationChangedListener { _, _, _ ->
            toolbar?.setNavigationIcon(R.drawable.ic_back)
        }
    }

    /** The screen's page view, tracked through [trackPageView] once its view is created. */
    open fun createPageView(): AnalyticsPage? = null

    open fun trackPageView(pageView: AnalyticsPage) {}

    /** Runs [action] only while the fragment is attached to its activity. */
    protected fun runWhenAttached(action: () -> Unit) {
        if (isAdded) action()
    }

    /** View models come from the host activity's factory (the app's view-model component). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryProvider(this, lazy { requireActivity() }).invoke()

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
        super.onDestroyView()

        ServiceLocator.loginService?.removeAuthListener(loginServiceListener)
    }
}
