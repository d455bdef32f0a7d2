package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The contract the contract-management screen shows, under the "contractId" key its senders write. */
data class ContractManagementFragmentArgs(val contractId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ContractManagementFragmentArgs(
            requireNotNull(bundle.getString("contractId")) { "Required argument \"contractId\" is missing" }
        )
    }
}
