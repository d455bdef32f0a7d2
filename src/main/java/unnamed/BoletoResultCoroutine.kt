/*
 * Asks the super-user API to pay all of the user's boleto contracts and shows a snackbar with the
 * success text or failure text.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R

suspend fun boletoResultCoroutine(
    fragment: SettingsFragment,
    activity: FragmentActivity
) {
    ApiSuperUser
        .payAllUserBoletoContracts { errorMessage: String, success: Boolean ->
            val message = if (success) {
                fragment.getString(R.string.super_user_pay_boleto_success)
            } else {
                "${fragment.getString(R.string.super_user_pay_boleto_failure)}$errorMessage"
            }
            // Posted through runOnUiThread so the snackbar shows on the UI thread, whatever thread
            // the callback runs on.
            activity.runOnUiThread { Snackbar2.Toaster.from(activity).show(message) }
        }
}
