/*
 * Decides whether work that needs an unmetered network may run. It applies to specs requiring
 * UNMETERED, or TEMPORARILY_UNMETERED on API 30 and above. Such work is held back while the
 * network is disconnected or metered.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType

class NetworkTypeConstraintController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        return type == NetworkType.UNMETERED ||
            Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isConstrained(value: NetworkState) = !value.isConnected || value.isMetered
}
