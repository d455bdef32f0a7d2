package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The boleto-hired screen's arguments, under the keys the payment screen's directions write.
 */
data class BoletoArgs(
    val url: String,
    val teacherId: String,
    val dueDate: Long,
    val value: String,
    val invoiceCode: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoletoArgs = BoletoArgs(
            bundle.getString("boletoLink")!!, bundle.getString("teacherId")!!, bundle.getLong("dueDateInMs"),
            bundle.getString("valueFormatted")!!, bundle.getString("invoiceCode")!!
        )
    }
}
