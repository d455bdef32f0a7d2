/*
 * Holds typed references to the payment-method row's views. Each property is looked up by id once,
 * in declaration order, while bind constructs the object. The switches are cast to SwitchCompat
 * and the total to TextView, so an id that names a view of another type throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * View binding of layout view_holder_payment_method.
 */
class ViewHolderPaymentMethodBinding private constructor(val root: View) {
    val boletoView: View = root.findViewById(R.id.boleto_view)
    val creditCardView: View = root.findViewById(R.id.credit_card_view)
    val creditCardSwitch: SwitchCompat = root.findViewById(R.id.credit_card_switch)
    val totalText: TextView = root.findViewById(R.id.total_text)
    val boletoGroup: View = root.findViewById(R.id.boleto_group)
    val boletoTitle: TextView = root.findViewById(R.id.boleto_title)
    val boletoSwitch: SwitchCompat = root.findViewById(R.id.boleto_switch)
    val boletoDisabledGroup: View = root.findViewById(R.id.boleto_disabled_group)
    val payView: View = root.findViewById(R.id.pay_view)

    companion object {
        fun bind(root: View) = ViewHolderPaymentMethodBinding(root)
    }
}
