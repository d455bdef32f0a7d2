/*
 * Fills a contract summary list row from a ContractSummaryData value. bind runs each per-view
 * binder in turn, and each one writes its own view from the data alone, so the order does not
 * matter and a rebind overwrites every view. Missing numbers, labels and prices fall back to
 * defaultText(), and the manage button passes clicks to the data's own listener.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType

class ContractSummaryViewHolder2(itemView: View) : BaseViewHolder2(itemView) {
    /**
     * Public so callers can reach the button; its click listener is replaced on every bind.
     */
    val manageContractButton: CosmosButton = itemView.findViewById(R.id.manage_contract)
    private val planTypeView: AppCompatTextView = itemView.findViewById(R.id.plan_type)
    private val bookedLessonsView: AppCompatTextView = itemView.findViewById(R.id.booked_lessons)
    private val studiedHoursView: AppCompatTextView = itemView.findViewById(R.id.studied_hours)
    private val coursePriceView: AppCompatTextView = itemView.findViewById(R.id.course_price)
    private val paymentDescView: AppCompatTextView = itemView.findViewById(R.id.payment_desc)
    private val paymentCardView: AppCompatImageView = itemView.findViewById(R.id.payment_card)

    fun bind(contractSummary: ContractSummaryData) {
        bindManageButton(contractSummary)
        bindPlanType(contractSummary)
        bindBookedLessons(contractSummary)
        bindStudiedHours(contractSummary)
        bindCoursePrice(contractSummary)
        bindPaymentDescription(contractSummary)
        bindPaymentCard(contractSummary)
    }

    private fun bindManageButton(contractSummary: ContractSummaryData) {
        // The listener captures this row's data, so each bind replaces the previous one and clicks
        // always report the latest bound item.
        manageContractButton.setOnClickListener { onManageContractClick(contractSummary, it) }
        manageContractButton.setStandardAndDisabledText(contractSummary.manageButtonTextRes())
    }

    /**
     * Only INACTIVE contracts get the inactive label; every other contract type falls into else
     * and uses the active one.
     */
    private fun ContractSummaryData.manageButtonTextRes() = when (contractType) {
        ContractSummaryType.INACTIVE -> R.string.manageContractInactive
        else -> R.string.manageContractActive
    }

    private fun bindPaymentCard(contractSummary: ContractSummaryData) {
        // The drawable is set only when a payment method is present. A null method clears the
        // image.
        contractSummary.paymentMethod?.let {
            paymentCardView.setImageDrawable(context.getIconDrawable(it.getIconRes()))
        } ?: paymentCardView.setImageDrawable(null)
    }

    private fun bindBookedLessons(contractSummary: ContractSummaryData) {
        // monthlyClasses is shown as its plain number, so 8 becomes "8"; null shows the default
        // text.
        bookedLessonsView.text = contractSummary.monthlyClasses?.toString() ?: defaultText()
    }

    private fun bindPlanType(contractSummary: ContractSummaryData) {
        planTypeView.text = contractSummary.courseDuration?.getLabel(context) ?: defaultText()
    }

    private fun bindStudiedHours(contractSummary: ContractSummaryData) {
        // studiedHoursText may return null, which shows the default text.
        studiedHoursView.text = studiedHoursText(context, contractSummary) ?: defaultText()
    }

    fun bindCoursePrice(contractSummary: ContractSummaryData) {
        coursePriceView.text = contractSummary.priceFormatted ?: defaultText()
    }

    fun bindPaymentDescription(contractSummary: ContractSummaryData) {
        // Card shows its number inside paymentCardDesc, Boleto shows its own name, and any other
        // type, including null, shows the Unknown name.
        paymentDescView.text = when (val type = contractSummary.paymentMethod) {
            is PaymentMethodType.Card -> context.getString(R.string.paymentCardDesc, type.number)
            is PaymentMethodType.Boleto -> context.getString(type.getNameRes())
            else -> context.getString(PaymentMethodType.Unknown.getNameRes())
        }
    }

    private fun onManageContractClick(contractSummary: ContractSummaryData, view: View) {
        // A null listener makes the click do nothing.
        contractSummary.listener?.onManageContract(contractSummary)
    }
}
