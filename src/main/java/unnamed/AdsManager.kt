package unnamed

import android.app.Activity
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialBaseManager

/**
 * The ads manager that the fallback interstitial screen reports its life to: while that screen is
 * up, the interstitial listeners hear that an interstitial shows (the player pauses a video around
 * it), and that it is gone once the screen is finished or destroyed.
 */
class AdsManager private constructor() {

    /** The banner slots that a BannerContainer is given. */
    enum class Banner { INTERSTITIAL }

    private var showing: Activity? = null

    /** Nothing is heard until the screen is up. */
    fun onInterstitialCreated(activity: Activity) {}

    fun onInterstitialShown(activity: Activity) {
        showing = activity
        InterstitialBaseManager.dispatchShow()
    }

    fun onInterstitialFinished(activity: Activity) {
        if (showing !== activity) return
        showing = null
        InterstitialBaseManager.dispatchDismiss()
    }

    /** A screen destroyed without being finished (the system closed it) is gone all the same. */
    fun onInterstitialDestroyed(activity: Activity) = onInterstitialFinished(activity)

    companion object {
        @JvmStatic
        val instance = AdsManager()
    }
}
