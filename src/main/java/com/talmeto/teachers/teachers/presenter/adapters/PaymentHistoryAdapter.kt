/*
 * Builds a payment history list for a RecyclerView in which each month header is followed by that
 * month's payments. setData sorts payments newest first, groups them by month, flattens headers
 * and payments into one list and computes visibleCount. getItemViewType maps each entry to a
 * ViewType ordinal, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends
 * the holder to bindHeader or bindItem. Both binders set a timeline indicator mode from the
 * entry's position in the whole flattened list, headers included.
 */
package com.talmeto.teachers.teachers.presenter.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.HtmlMarkedTextView
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.customviews.TimelineIndicatorView
import java.util.Date
import unnamed.ContractManagerDataQuery
import unnamed.DateFormatter
import unnamed.DateStyles
import unnamed.TeacherLanguageFormatter
import unnamed.DateFormatStyles
import unnamed.normalize

class PaymentHistoryAdapter : RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder>() {

    /**
     * Assigned only in setData: the full entry count plus one, or a smaller cutoff when there are
     * many payments. On empty data setData returns early, so the previous value stays.
     */
    var visibleCount: Int = 0
        private set

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
            val timelineIndicator: TimelineIndicatorView = itemView.findViewById(R.id.timeline_indicator)
            val titleView: AppCompatTextView = itemView.findViewById(R.id.title_view)
        }

        class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
            val timelineIndicator: TimelineIndicatorView = itemView.findViewById(R.id.timeline_indicator)
            val dateView: AppCompatTextView = itemView.findViewById(R.id.date_view)
            val valueView: HtmlMarkedTextView = itemView.findViewById(R.id.value_view)
            val paymentMethodView: AppCompatTextView = itemView.findViewById(R.id.method_payment_view)
        }
    }

    sealed class PaymentHistoryData {
        class Header(val title: String): PaymentHistoryData()
        class Item(val item: PaymentHistoryItem): PaymentHistoryData()
    }

    enum class ViewType {
        HEADER, ITEM
    }


    private val items: ArrayList<PaymentHistoryData> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal returned here is turned back into a ViewType by values()[viewType] in
        // onCreateViewHolder, so both rely on the same enum order.
        return when (items[position]) {
            is PaymentHistoryData.Header -> ViewType.HEADER.ordinal
            is PaymentHistoryData.Item -> ViewType.ITEM.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_history_header, parent, false)
                ViewHolder.HeaderViewHolder(itemView)
            }
            ViewType.ITEM -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_history_item, parent, false)
                ViewHolder.ItemViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder.HeaderViewHolder -> bindHeader(viewHolder, position)
            is ViewHolder.ItemViewHolder -> bindItem(viewHolder, position)
        }
    }

    private fun bindHeader(viewHolder: ViewHolder.HeaderViewHolder, position: Int) {
        // The cast relies on the holder type having been chosen by getItemViewType for this same
        // position.
        val item = items[position] as PaymentHistoryData.Header
        viewHolder.titleView.text = item.title.normalize()
        viewHolder.timelineIndicator.mode = getTimelineMode(position)
    }

    private fun bindItem(viewHolder: ViewHolder.ItemViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val resources = viewHolder.itemView.resources

        val paymentItem = items[position] as PaymentHistoryData.Item
        val item = paymentItem.item

        viewHolder.dateView.text =
            DateFormatter.format(item.date, resources, DateStyles.Long).normalize()

        // toInt() drops the fractional part, so 49.9 is formatted as 49; a null currency
        // representation is passed as an empty string.
        val formattedPrice = TeacherLanguageFormatter.formatPrice(
            item.value.toInt(),
            item.currency.representation ?: "",
            item.currency.decimal
        )
        // The text is HTML-marked: 3 installments gives "3x <strong>price</strong>", while zero or
        // a negative count shows only the bold price.
        viewHolder.valueView.text =
            if (item.numInstallments > 0) "${item.numInstallments}x <strong>$formattedPrice</strong>"
            else "<strong>$formattedPrice</strong>"

        // The method icon goes in the start (left) slot; the 0 arguments leave the other three
        // sides without a drawable.
        viewHolder.paymentMethodView.setCompoundDrawablesWithIntrinsicBounds(
            item.paymentMethod.iconRes,
            0,
            0,
            0
        )
        // For cards the name resource is used as a format string that receives the card number;
        // every other method shows its name resource as is.
        when (val paymentMethod = item.paymentMethod) {
            is PaymentMethodType.Card -> viewHolder.paymentMethodView.text =
                context.getString(paymentMethod.nameRes).format(paymentMethod.number)
            is PaymentMethodType.Boleto -> viewHolder.paymentMethodView.text =
                context.getString(paymentMethod.nameRes)
            else -> viewHolder.paymentMethodView.text = context.getString(paymentMethod.nameRes)
        }

        viewHolder.timelineIndicator.mode = getTimelineMode(position)
    }

    /**
     * itemCount counts headers too. With 5 entries, position 0 is FIRST, 4 is LAST and 1 to 3 are
     * IN_BETWEEN; a list of one entry is ALONE.
     */
    private fun getTimelineMode(position: Int) = when {
        itemCount <= 1 -> TimelineIndicatorView.Mode.ALONE
        position == 0 -> TimelineIndicatorView.Mode.FIRST
        position == itemCount - 1 -> TimelineIndicatorView.Mode.LAST
        else -> TimelineIndicatorView.Mode.IN_BETWEEN
    }

    fun setData(data: List<PaymentHistoryItem>, resources: Resources) {
        // Clearing before the empty check makes empty input leave an empty list.
        items.clear()
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        // Newest payments first, grouped by month
        val sorted = data.sortedByDescending { it.date }
        // The key is the first day of each payment's month; groupBy keeps keys in first-seen
        // order, so months stay newest first and payments inside a month stay in descending date
        // order.
        val grouped = sorted.groupBy {
            Date(it.date.year, it.date.month, 1)
        }
        val itemList = arrayListOf<PaymentHistoryData>()
        grouped.forEach {
            itemList.add(
                PaymentHistoryData.Header(
                    DateFormatter.format(
                        it.key,
                        resources,
                        DateFormatStyles.header
                    )
                )
            )
            itemList.addAll(it.value.map { item -> PaymentHistoryData.Item(item) })
        }
        items.addAll(itemList)

        visibleCount = itemList.size + 1
        // itemList.size minus the key count is the number of payments; the cutoff applies only
        // when there are more than DEFAULT_SIZE / 2 (4) payments.
        if (itemList.size - grouped.keys.size > DEFAULT_SIZE / 2) {
            var countItems = 0
            var countBoth = 0
            // countBoth counts the entries before the fourth payment. For header, p, p, header, p,
            // p, p the loop stops at the fourth payment with countBoth 5, giving visibleCount 6.
            for (item in itemList) {
                if (item is PaymentHistoryData.Item) countItems++
                if (countItems >= DEFAULT_SIZE / 2) break
                countBoth++
            }
            visibleCount = countBoth + 1
        }
        notifyDataSetChanged()
    }

    data class PaymentHistoryItem(
        val date: Date,
        val value: Float,
        val numInstallments: Int,
        val paymentMethod: PaymentMethodType,
        val currency: ContractManagerDataQuery.Currency
    )

    companion object {
        /**
         * Half of this value is the payment count at which setData stops counting visible entries.
         */
        private const val DEFAULT_SIZE = 8
    }
}
