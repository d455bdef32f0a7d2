package unnamed

import android.app.Activity
import android.view.View

/** Creates, loads and destroys the banner views of one ad network. */
interface BannerProvider {
    fun createBannerView(activity: Activity, banner: BannerConfig): View
    suspend fun loadBanner(activity: Activity?, banner: BannerConfig, bannerView: View)
    fun destroyBanner(bannerView: View)
}
