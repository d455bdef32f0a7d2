/*
 * Shows a single billing-details card in a RecyclerView. Assigning billingDetails stores the
 * record, forces a full rebind and sets the item count to 1, or to 0 when null. onCreateViewHolder
 * inflates the layout, and the holder looks up its views once. onBindViewHolder then fills in the
 * price, plan, renewal date and payment method, and shows or hides the renewal actions. Clicks on
 * the modify and cancel views go to the optional listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import java.util.Date

class BillingDetailsAdapter() : RecyclerView.Adapter<BillingDetailsAdapter.BillingDetailsViewHolder>() {

    var billingDetails: BillingDetails? = null
        set(value) {
            field = value
            // The item count flips between 0 and 1 and every field may change, so the whole list
            // is invalidated rather than a single item.
            notifyDataSetChanged()
        }
    var listener: BillingActionListener? = null

    override fun onBindViewHolder(holder: BillingDetailsViewHolder, position: Int) {
        val context = holder.itemView.context
        // getItemCount returns 1 only when billingDetails is non-null, so a bind that finds null
        // means the data and the count disagree, and it throws.
        val details = billingDetails ?: throw IllegalArgumentException("null billing details")

        // The listener is read at click time, so a listener assigned after binding still receives
        // clicks; with no listener the clicks do nothing.
        holder.modifyAction.setOnClickListener {
            listener?.onModifyClick()
        }
        holder.cancelRenovation.setOnClickListener {
            listener?.onCancelRenovation()
        }

        val numInstallments = details.installmentsNumber
        val formattedPrice = TeacherLanguageFormatter.instance.formatPrice(
            details.contractPrice,
            details.currency.representation ?: "",
            details.currency.decimal
        )
        // With installmentsNumber 3 and formatted price P the text is "3x P"; zero or a negative
        // count shows P alone.
        holder.coursePriceDesc.text = when {
            numInstallments > 0 -> "${numInstallments}x $formattedPrice"
            else -> formattedPrice
        }
        holder.planTypeDesc.text = CourseDuration(details.contractDuration).getLabel(context)
        holder.automaticRenovationDesc.text = DateFormatter.format(
            date = details.renovationDate,
            resources = context.resources,
            style = DateFormatStyle.Standalone
        )

        // A boleto shows its own name resource and a card shows its number through
        // payment_card_number; any other type falls back to the Unknown name. The icon below comes
        // from the type's iconRes in every case.
        holder.paymentDesc.text = when (val paymentType = details.paymentMethodType) {
            is PaymentMethodType.Boleto -> context.getString(paymentType.nameRes)
            is PaymentMethodType.Card -> holder.itemView.context.getString(StringRes.payment_card_number, paymentType.number)
            else -> context.getString(PaymentMethodType.Unknown.nameRes)
        }
        holder.paymentCard.setImageDrawable(
            ContextColors.getDrawable(context, details.paymentMethodType.iconRes)
        )

        when {
            // Renewal actions appear only when cancellation is allowed and the payment is by card;
            // a cancellable boleto contract still gets the unavailable branch.
            details.canCancelRenovation && (details.paymentMethodType is PaymentMethodType.Card) -> {
                // A recycled holder may still show the unavailable text from the other branch, so
                // the layout's original label is put back.
                holder.automaticRenovation.text = holder.automaticRenovationDefaultText
                holder.cancelRenovation.visibility = View.VISIBLE
                holder.modifyAction.visibility = View.VISIBLE
                holder.renovationText.visibility = View.VISIBLE
                holder.renovationText.text = holder.itemView.context.getString(
                    StringRes.renovation_date_text,
                    DateFormatter.format(
                        date = details.renovationDate,
                        resources = context.resources,
                        style = DateFormatStyle.InSentence
                    )
                )
            }
            else -> {
                // GONE rather than INVISIBLE, so the hidden actions take no space in the card.
                holder.automaticRenovation.text = context.getString(StringRes.automatic_renovation_unavailable)
                holder.cancelRenovation.visibility = View.GONE
                holder.modifyAction.visibility = View.GONE
                holder.renovationText.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingDetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_billing_details, parent, false)
        return BillingDetailsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (billingDetails != null) 1 else 0
    }

    class BillingDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val planTypeDesc: AppCompatTextView = view.findViewById(ResourceIds2.plan_type_desc)
        val coursePriceDesc: AppCompatTextView = view.findViewById(ResourceIds2.course_price_desc)
        val paymentCard: AppCompatImageView = view.findViewById(ResourceIds2.payment_card)
        val paymentDesc: AppCompatTextView = view.findViewById(ResourceIds2.payment_desc)
        val automaticRenovation: AppCompatTextView = view.findViewById(ResourceIds2.automatic_renovation)
        /**
         * Read at construction, before any bind overwrites the text, so that the first branch of
         * onBindViewHolder can restore the layout's default label.
         */
        val automaticRenovationDefaultText: CharSequence = automaticRenovation.text
        val automaticRenovationDesc: AppCompatTextView = view.findViewById(ResourceIds2.automatic_renovation_desc)
        val modifyAction: AppCompatTextView = view.findViewById(ResourceIds2.modify_action)
        val cancelRenovation: View = view.findViewById(ResourceIds2.cancel_renovation)
        val renovationText: AppCompatTextView = view.findViewById(ResourceIds2.renovation_text)

    }

    data class BillingDetails(
        val contractId: String,
        val contractPrice: Int,
        val installmentsNumber: Int,
        val contractDuration: Int,
        val renovationDate: Date,
        val paymentMethodType: PaymentMethodType,
        val canCancelRenovation: Boolean,
        val currency: ContractManagerDataQuery.Currency,
    )

    /**
     * Receives the two action clicks; the adapter calls it through the nullable listener property.
     */
    interface BillingActionListener {
        fun onCancelRenovation()
        fun onModifyClick()
    }

}
