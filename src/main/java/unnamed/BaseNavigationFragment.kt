/*
 * Base fragment that receives navigation, AcademyLogin and connectivity helpers by injection and,
 * in onCreate, attaches a PageTrackerObserver to its lifecycle whose callback asks the subclass
 * for its current screen.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talmeto.analytics.core.PageTrackerObserver
import javax.inject.Inject

abstract class BaseNavigationFragment : Fragment() {

    @Inject lateinit var navigation: Navigation

    @Inject lateinit var academyLogin: AcademyLogin

    @Inject lateinit var networkConnection: NetworkConnection

    private lateinit var pageTracker: PageTrackerObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTracker = PageTrackerObserver(lifecycle) {
            // A null screen ends this callback without calling onScreenReady.
            val page = getCurrentScreen() ?: return@PageTrackerObserver
            onScreenReady(page)
        }
    }

    abstract fun getCurrentScreen(): AnalyticsPage?

    abstract fun onScreenReady(screen: AnalyticsPage)
}
