/*
 * Base dialog fragment that binds the player and media services on each resume and releases them
 * on each pause. It also reports its analytics page on every resume but sends the screen-view
 * event only once per instance. Except in PlayerFragment, it logs start and stop through
 * CrashlyticsHelper. Its listener callbacks do nothing here, so subclasses override only the ones
 * they need.
 */
package unnamed

import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.MediaLibrary
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.customviews.player.PlayerFragment
import androidx.fragment.app.DialogFragment as BaseDialogFragment2

abstract class BasePlayerFragment2 : BaseDialogFragment2(), PlayerMediaBridge.PlayerServiceListener, MediaServiceManager.MediaServiceAvailableListener, MediaLibrary.LoadListener {

    /**
     * Set on the first tracked resume and never reset, which limits ScreenViewEvent to once per
     * fragment instance.
     */
    private var pageTracked = false

    protected abstract fun getPage(): AnalyticsPage?
    abstract fun getPageName(): String

    override fun onResume() {
        super.onResume()
        bindPlayerService()
        trackCurrentPage()
    }

    override fun onStart() {
        if (this !is PlayerFragment) CrashlyticsHelper.trackFragmentLifecycle(getPageName(), CrashlyticsHelper.LifeCyclePeriod.ON_START)
        super.onStart()
    }

    override fun onStop() {
        if (this !is PlayerFragment) CrashlyticsHelper.trackFragmentLifecycle(getPageName(), CrashlyticsHelper.LifeCyclePeriod.ON_STOP)
        super.onStop()
    }

    /**
     * Returns null until the bridge reports a live service, so callers must handle a missing
     * facade.
     */
    protected fun getPlayerFacade(): PlayerFacade? {
        return if (isPlayerServiceBound) {
            PlayerMediaBridge.getInstance().service!!.playerFacade
        } else null
    }

    fun bindPlayerService() {
        // A detached fragment has no context, so nothing is bound.
        val context = context ?: return
        MediaServiceManager.loadService(context, this, this)
        // An IllegalStateException from init is logged and swallowed, so onResume still goes on to
        // page tracking.
        try {
            PlayerMediaBridge.getInstance().init(context, this)
        } catch (e: IllegalStateException) {
            CrashlyticsHelper.logException(e)
        }
    }

    protected val isPlayerServiceBound: Boolean
        get() = PlayerMediaBridge.getInstance().isServiceAlive()

    private fun trackCurrentPage() {
        // Subclasses that return null from getPage send no events at all.
        val page = getPage() ?: return

        AnalyticsMgr.sendEvent(page)
        trackPage(page)
    }

    protected open fun trackPage(page: AnalyticsPage) {
        if (!pageTracked) {
            pageTracked = true
            AnalyticsMgr.sendEvent(ScreenViewEvent(page.pageName))
        }
    }

    override fun onPause() {
        // Mirrors the binding in onResume, so a paused fragment holds no service connections or
        // load listeners.
        MediaServiceManager.removeLoadListener(this)
        MediaServiceManager.removeAvailableListener(this)
        MediaServiceManager.unbindMediaService(context)
        PlayerMediaBridge.getInstance().unbind(context)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bridge listener is removed only at destroy, not at pause.
        PlayerMediaBridge.getInstance().removeListener(this)
    }

    override fun onPlayerServiceAvailable(service: PlayerService) {

    }

    override fun onMediaServiceAvailable() {

    }

    override fun onMediaLibraryLoadSucceeded() {

    }

    override fun onMediaLibraryLoadFailed(failCode: MediaLibrary.FailCode) {

    }
}
