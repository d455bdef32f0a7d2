/*
 * Reports CCID availability as a Boolean from CCIDManager's login flow.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.talmeto.utilccid.CCIDManager

class CcidAvailabilityChecker : CcidAvailabilityCheckable {
    override fun checkCcidAvailability(
        contextActivity: Activity,
        launcher: Launcher<Intent>?,
        forceCheck: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // The callback gets true when the login returns a non-null string, and false otherwise.
        // The error argument is ignored.
        CCIDManager.loginWithActivityResult(contextActivity, launcher, forceCheck) { s: String?, error: CCIDManager.Error? -> callback(s != null) }
    }
}
