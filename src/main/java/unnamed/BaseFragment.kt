/*
 * Provides a shared fragment base that wires page tracking into creation, logs each lifecycle
 * callback, and themes both its context and its layout inflater. Subclasses supply the current
 * page and how to show it, and the tracker built in onCreate calls back into those two methods.
 * Helpers cover hiding the soft keyboard, opening resource links with a UTM medium, and running
 * work on the main thread.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.talmeto.analytics.core.PageTrackerObserver

abstract class BaseFragment : Fragment() {

    companion object {}

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pageTracker: PageTrackerObserver
    /**
     * Bound to the main looper whichever thread builds the fragment, so posted actions run on the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    abstract fun getCurrentPage(): AnalyticsPage?
    abstract fun showPage(page: AnalyticsPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up page tracking before super.onCreate
        pageTracker = PageTrackerObserver(lifecycle, {
            // When no current page is available, the callback returns without calling showPage.
            val currentPage = getCurrentPage() ?: return@PageTrackerObserver
            showPage(currentPage)
        })

        super.onCreate(savedInstanceState)
        logLifecycle("onCreate: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logLifecycle("onCreateView: $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifecycle("onViewCreated: $this")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logLifecycle("onActivityCreated: $this")
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("onStart: $this")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("onResume: $this")
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("onPause: $this")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop: $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifecycle("onDestroyView: $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy: $this")
    }

    /**
     * The page's toolbar, when its layout has one.
     */
    fun getToolbarView(): View? = view?.findViewById(R.id.toolbar)

    fun hideKeyboard(view: View) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Lifecycle logging is a no-op in this build
    fun logLifecycle(message: String) {
    }

    fun openLinkWithUtm(context: Context, linkResId: Int, utmMedium: String) {
        // The link text comes from the string resource on the passed context, not from this
        // fragment's context.
        val link = UrlBuilder.build(
            text = context.getString(linkResId),
            utmMedium = utmMedium
        )
        context.openLinkInBrowser(link)
    }

    fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once and synchronously; elsewhere it is queued and
        // runs later.
        if (isMainThread()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    override fun getContext(): Context? {
        // Every context lookup, including requireContext in hideKeyboard, returns the
        // primary-themed wrapper rather than the host's raw context.
        return super.getContext()?.let { it.withPrimaryTheme() }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Reads context through the override above, so inflated views get Theme_LetrasAcademy
        // layered over the primary theme.
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(context, R.style.Theme_LetrasAcademy))
    }
}
