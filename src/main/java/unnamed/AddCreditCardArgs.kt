package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The card form's arguments, under the keys its senders' directions write: the contract, whether
 * the anti-fraud check asks for the billing address, and whether the form is part of paying the
 * contract (else it changes the contract's card).
 */
data class AddCreditCardArgs(
    val contractId: String,
    val antiFraud: Boolean = false,
    val isPayingContract: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCreditCardArgs = AddCreditCardArgs(
            bundle.getString("contractId")!!, bundle.getBoolean("antiFraud"), bundle.getBoolean("isPayingContract")
        )
    }
}
