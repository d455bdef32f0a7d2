/*
 * Base fragment for screens that may have a toolbar. It builds a PageTrackerObserver on the
 * fragment's lifecycle that renders the current view state, and it logs each lifecycle callback
 * through logMessage, which does nothing unless a subclass overrides it. When the inflated view
 * contains ViewIds.toolbar, the toolbar's navigation click goes first to the controller from bf3.a
 * and falls back to the activity's back press. A destination-changed listener that resets the
 * toolbar icon is handed to that controller in onViewCreated and removed in onDestroyView. Context
 * and layout inflater are wrapped so that views inflate with ThemeStyles.Theme_Cosmos.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.talmeto.analytics.core.PageTrackerObserver

/**
 * Base [Fragment] used for screens which may use a [Toolbar] widget.
 * If a view with the id [ViewIds.toolbar] exists, it is considered a toolbar and
 * initialized accordingly. This also enables the home navigation for
 * returning to the previous screen.
 */
abstract class BaseToolbarFragment : Fragment() {

    /**
     * Stays null when the layout has no view with ViewIds.toolbar; it is set in onViewCreated.
     */
    private var toolbar: Toolbar? = null

    private var pageTrackerObserver: PageTrackerObserver? = null

    /**
     * The safe call makes this a no-op when there is no toolbar, so the listener can be handed
     * over even when the toolbar is absent.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, _, _ ->
        toolbar?.setNavigationIcon(Drawables.navigationIcon)
    }

    /**
     * A null result means the observer callback renders nothing.
     */
    abstract fun getViewState(): ViewState?

    abstract fun renderViewState(viewState: ViewState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback renders only a non-null state, so subclasses must be able to return null
        // before their state exists.
        pageTrackerObserver = PageTrackerObserver(lifecycle) { getViewState()?.let { renderViewState(it) } }

        logMessage("onCreate: $this")
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logMessage("onCreateView: $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logMessage("onActivityCreated: $this")
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        logMessage("onStart: $this")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        logMessage("onResume: $this")
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        logMessage("onPause: $this")
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        logMessage("onStop: $this")
    }

    @CallSuper
    override fun onDestroyView() {
        // This runs before super so the listener, which captures this fragment, is taken off the
        // same controller it was given to in onViewCreated.
        bf3.a(this).removeOnDestinationChangedListener(destinationChangedListener)
        super.onDestroyView()
        logMessage("onDestroyView: $this")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        logMessage("onDestroy: $this")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessage("onViewCreated: $this")

        // The let returns the same Toolbar, so the field is the found view, or null with no click
        // listener set.
        toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)?.let {
            val navController = bf3.a(this)

            // When navController.Z() returns false, the click falls through to the activity's
            // onBackPressed.
            it.setNavigationOnClickListener { _ ->
                if (!navController.Z()) {
                    requireActivity().onBackPressed()
                }
            }

            it
        }

        // This runs whether or not a toolbar was found, which is why the listener null-checks the
        // toolbar.
        bf3.a(this).p(destinationChangedListener)
    }

    /**
     * Returns null before the fragment is attached; otherwise it returns the host context passed
     * through ContextWrappers.wrap.
     */
    override fun getContext(): Context? {
        return super.getContext()?.let { ContextWrappers.wrap(it) }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The context here is the overridden getContext(), so the theme overlay sits on top of the
        // wrapped context.
        val clonedInflater = inflater.cloneInContext(ContextThemeWrapper(context, ThemeStyles.Theme_Cosmos))

        return clonedInflater
    }

    companion object {
        const val INNER_PADDING = 8
    }

    // No-op by default; subclasses may override it to log lifecycle events.
    open fun logMessage(message: String) {
    }
}
