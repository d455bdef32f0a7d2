package unnamed

import android.view.View
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import com.talmeto.cosmosdesignsystem.customviews.AcademyInfoView

/**
 * Retries the info screen that is shown when the connection comes back: the screen's container
 * takes the click that calls its retry callback (screens without one do nothing).
 */
class AcademyInfoNetworkListener(private val infoView: AcademyInfoView) : ConnectivityMonitor.ConnectionStateListener {
    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected && infoView.visibility == View.VISIBLE) {
            infoView.getChildAt(0)?.performClick()
        }
    }
}
