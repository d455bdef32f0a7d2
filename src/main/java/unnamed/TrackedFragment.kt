package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.talmeto.analytics.core.PageTrackerObserver

/**
 * Base fragment that passes its lifecycle callbacks to [logLifecycle] and reports page views
 * through a [PageTrackerObserver].
 */
abstract class TrackedFragment : Fragment() {

    companion object {}

    /**
     * Observes the fragment's lifecycle and reports the page from [getCurrentPage] through [trackPage]
     */
    lateinit var pageTracker: PageTrackerObserver

    /**
     * The page this fragment represents, or null to skip tracking
     */
    abstract fun getCurrentPage(): AnalyticsPage?

    /**
     * Called with the current page when [pageTracker] fires
     */
    abstract fun trackPage(analyticsPage: AnalyticsPage)

    /**
     * Each callback calls super before logging, so the message is written once the fragment has
     * reached that state.
     */
    override fun onResume() {
        super.onResume()
        logLifecycle("onResume: $this")
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("onStart: $this")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop: $this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifecycle("onViewCreated: $this")
    }

    /**
     * Hook for lifecycle messages; does nothing by default
     */
    open fun logLifecycle(message: String) {
    }

    /**
     * Null while the fragment is not attached. Otherwise every caller of context gets the result
     * of withThemeWrapper, not the raw context.
     */
    override fun getContext(): Context? {
        val context = super.getContext()
        return context?.withThemeWrapper()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logLifecycle("onActivityCreated: $this")
    }

    /**
     * Sets up the [pageTracker] inside of [onCreate],
     * delegating the logic of trackPage(AnalyticsPage) to implementations of [TrackedFragment]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit pageTracker is set before anything run by
        // the superclass call can read it. Reading it earlier would throw
        // UninitializedPropertyAccessException.
        pageTracker = PageTrackerObserver(lifecycle) {
            // A null page skips trackPage entirely.
            getCurrentPage()?.let { page ->
                trackPage(page)
            }
        }
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate: $this")
    }

    /**
     * Logged before super, because super returns the view and the method ends there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logLifecycle("onCreateView: $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy: $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifecycle("onDestroyView: $this")
    }

    /**
     * context here is the overridden getContext above. Views inflated through this inflater get
     * R.style.Theme_Cosmos on top of that wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(ContextThemeWrapper(context, R.style.Theme_Cosmos))
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("onPause: $this")
    }

}
