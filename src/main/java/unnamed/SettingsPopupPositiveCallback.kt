/*
 * Yes/no listener that, on yes, clears the user's contract data through the super-user API for the
 * given activity; no and cancel do nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsPopupPositiveCallback(
    private val scope: CoroutineScope,
    private val activity: FragmentActivity
) : YesNoDialogFragment.YesNoListener {
    override fun onYesClick() {
        // The call runs in a coroutine of the supplied scope, so cancelling that scope also
        // cancels the clearing call.
        scope.launch {
            ApiSuperUser
                .clearUserContractData(
                    ApiSuperUser.ClearUserContractData(activity)
                )
        }
    }

    override fun onNoClick() {
        // no need to do anything here
    }

    override fun onCancel() {
        // no need to do anything here
    }
}
