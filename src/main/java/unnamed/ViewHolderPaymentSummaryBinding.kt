/*
 * Holds typed references to the payment summary's views, each found by id once while bind
 * constructs the object, in declaration order.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.teachers.customviews.PurchasePriceInfoCardView

/**
 * View binding of layout view_holder_payment_summary.
 */
class ViewHolderPaymentSummaryBinding private constructor(val root: View) {
    /**
     * The card and the pay button are custom view types, so each id must resolve to that type or
     * the assignment throws ClassCastException; the remaining text fields likewise expect
     * TextView.
     */
    val youHaveSavedCard: PurchasePriceInfoCardView = root.findViewById(R.id.you_have_saved_card)
    val subtotalView: TextView = root.findViewById(R.id.subtotal_view)
    val summaryGroup: View = root.findViewById(R.id.summary_group)
    val installmentSavingsLabel: TextView = root.findViewById(R.id.installment_savings_label)
    val installmentSavingsView: TextView = root.findViewById(R.id.installment_savings_view)
    val feesView: TextView = root.findViewById(R.id.fees_view)
    val infoButton: View = root.findViewById(R.id.info_button)
    val discountValueView: TextView = root.findViewById(R.id.discount_value_view)
    val totalLabel: TextView = root.findViewById(R.id.total_label)
    val totalValueView: TextView = root.findViewById(R.id.total_value_view)
    val totalValueWithTaxes: TextView = root.findViewById(R.id.total_value_with_taxes)
    val payButton: CosmosButton = root.findViewById(R.id.pay_button)

    companion object {
        fun bind(root: View) = ViewHolderPaymentSummaryBinding(root)
    }
}
