package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talmeto.analytics.core.PageTrackerObserver
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory

/**
 * A courses page: reports its page view once per start, and makes its view models with the
 * courses' factory.
 */
abstract class BasePageFragment : Fragment() {

    abstract fun createPageView(): AnalyticsPage
    abstract fun bindPageView(pageView: AnalyticsPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        PageTrackerObserver(lifecycle) { bindPageView(createPageView()) }
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoursesViewModelFactory(requireContext().applicationContext)
}
