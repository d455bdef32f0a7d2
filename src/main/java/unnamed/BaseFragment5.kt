package unnamed

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr

/**
 * A fragment that names its analytics page (createPresenter) and its screen; the page is sent
 * each time the fragment is shown.
 */
abstract class BaseFragment5 : BaseFragment() {
    abstract fun createPresenter(): AnalyticsPage
    abstract fun getScreenName(): String

    override fun getCurrentPage(): AnalyticsPage? = createPresenter()

    override fun showPage(page: AnalyticsPage) {
        AnalyticsMgr.sendEvent(page)
    }
}
