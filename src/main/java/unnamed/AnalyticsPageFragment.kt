package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talmeto.analytics.core.PageTrackerObserver

/**
 * A fragment that reports its page view each time it starts.
 */
abstract class AnalyticsPageFragment : Fragment() {
    abstract fun createPageView(): AnalyticsPage
    abstract fun bindPageView(pageView: AnalyticsPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        PageTrackerObserver(lifecycle) { bindPageView(createPageView()) }
        super.onCreate(savedInstanceState)
    }
}
