/*
 * Keeps one banner view per banner type in memory. Each view is created through the provider on
 * first request, cached, loaded into the activity and destroyed when that activity is destroyed.
 * Banner data is read from the store in a coroutine started at construction, so getBanner returns
 * null until that read fills the map. getBannerView is the usual entry point: a cached view is
 * returned as it is; otherwise the view is created, cached, given destroy cleanup and then loaded.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.utils.runOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BannerManager(
    context: Context
) {
    /**
     * Runs on the main dispatcher, so the map writes from the init load happen on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val bannerStore: BannerStore = BannerStore()
    private val bannerViewProvider: BannerProvider = AdManagerBannerProvider()

    // Banners in memory
    private val banners = mutableMapOf<BannerType, Banner>()
    private val bannerViews = mutableMapOf<BannerType, View>()

    companion object {
        private var instance: BannerManager? = null

        // The context is used only when the instance is first created; later calls ignore it.
        fun getInstance(context: Context): BannerManager {
            return if (instance == null) {
                BannerManager(context).also { instance = it }
            } else {
                instance!!
            }
        }
    }


    init {
        scope.launch {
            val loadedBanners = bannerStore.loadItems()
            banners.putAll(
                loadedBanners.map { Pair(it.type, it) }
            )
        }
    }

    /**
     * On destroy, the view is destroyed only if its context is this activity, but the cache entry
     * is removed in every case.
     */
    fun registerOnDestroy(
        activity: Activity,
        banner: Banner
    ) {

        (activity as LifecycleOwner).runOnDestroy {
            getCachedBannerView(banner)?.let {
                releaseBannerView(it, activity)
                removeBannerView(banner)
            }
        }
    }

    fun putBannerView(view: View, banner: Banner) {
        val oldView = bannerViews[banner.type]
        // Re-putting the same view object keeps it alive; only a different, replaced view is
        // destroyed.
        val isNewView = oldView != null && oldView != view

        if (oldView != null && isNewView) {
            bannerViewProvider.destroyBanner(oldView)
        }
        bannerViews[banner.type] = view
    }

    fun removeBannerView(banner: Banner) {
        bannerViews.remove(banner.type)
    }

    fun createBannerView(activity: Activity, banner: Banner): View {
        return bannerViewProvider.createBannerView(activity, banner)
    }

    fun releaseBannerView(view: View, activity: Activity) {
        // A view whose context is another activity is left untouched, so that activity's banner
        // survives.
        if (view.context != activity) {
            return
        }
        bannerViewProvider.destroyBanner(view)
    }

    fun getBanner(bannerType: BannerType): Banner? = banners[bannerType]

    suspend fun getBannerView(activity: Activity, banner: Banner): View {
        val cachedView = getCachedBannerView(banner)
        if (cachedView != null) return cachedView

        val bannerView = createBannerView(activity, banner)
        putBannerView(bannerView, banner)
        registerOnDestroy(activity, banner)
        attachBannerView(activity, banner, bannerView)
        return bannerView
    }

    fun getCachedBannerView(banner: Banner): View? = bannerViews[banner.type]

    private suspend fun attachBannerView(activity: Activity, banner: Banner, bannerView: View) {
        bannerViewProvider.loadBanner(activity, banner, bannerView)
    }

    fun updateBannerSize(bannerType: BannerType, width: Int, height: Int) {
        val banner = banners[bannerType] ?: return

        // An unknown type is ignored; a known one is replaced with a copy holding the new size.
        banners[bannerType] = banner.copy(width = width, height = height)
    }
}
