/*
 * Adapters for the my-teachers list. ContractSummaryCardAdapter binds one ContractSummaryData to
 * each card and sends every tap to the single ContractSummaryListener set on it. FooterAdapter
 * shows plain strings below the cards. The card adapter keeps no expansion state of its own. A tap
 * on expand only reports the wanted state, so the listener must update the item's isExpanded and
 * rebind before the details open or close. Both adapters replace their whole list on setItems and
 * redraw every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import com.talmeto.teachers.teachers.myteachers.model.ClassDuration
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType

/** What my teachers does with a tap on a contract's card. */
interface ContractSummaryListener {
    fun onTeacherClicked(teacherId: String, bucket: String?)
    fun onShareClicked(contractSummary: ContractSummaryData)
    /**
     * Receives the adapter position at the time of the tap and the opposite of the item's current
     * expansion.
     */
    fun onExpandedChanged(position: Int, expanded: Boolean)
    fun onCourseClicked(contractSummary: ContractSummaryData)
    fun onPaymentClicked(contractSummary: ContractSummaryData)
    fun onBoletoClicked(contractSummary: ContractSummaryData)
    fun onContractSummaryClicked(contractSummary: ContractSummaryData)
}

/**
 * One card a contract: the teacher, the plan's details (shown while expanded), a boleto waiting to
 * be paid, and the buttons to schedule, see the teacher's contacts, change the card, manage the
 * contract or hire the teacher again.
 */
class ContractSummaryCardAdapter(private val imageLoader: ImageLoader) :
    RecyclerView.Adapter<ContractSummaryCardAdapter.CardViewHolder>() {

    /**
     * The list is held by reference, not copied, so changes made to it elsewhere show only after a
     * notify.
     */
    private var items: MutableList<ContractSummaryData> = mutableListOf()
    /**
     * Null until setListener is called, so taps before that do nothing.
     */
    private var listener: ContractSummaryListener? = null

    fun setListener(listener: ContractSummaryListener) {
        this.listener = listener
    }

    fun setItems(items: MutableList<ContractSummaryData>) {
        this.items = items
        // Rebinds every row, with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contract_summary_card, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // A null teacher name falls back to the unknown-data string.
        holder.title.text = item.teacherName ?: context.getString(R.string.contract_summary_unknown_data)
        val language = item.teacherLanguage?.capitalizedName.orEmpty()
        // Trial contracts wrap the language in the trial-class text. Other contracts show the bare
        // language, which is empty when unknown.
        holder.subtitle.text = if (item.contractType == ContractSummaryType.TEST)
            context.getString(R.string.trial_class_language, language) else language
        // Loads the avatar asynchronously, cropped to a circle, with a colour placeholder while it
        // loads.
        imageLoader.enqueue(
            ImageRequest.Builder(context).data(item.avatarUrl).placeholder(R.color.placeholder)
                .transformations(CircleCropTransformation()).target(holder.avatar).build()
        )
        holder.header.setOnClickListener { listener?.onTeacherClicked(item.teacherId, item.teacherName) }

        holder.details.text = detailsText(holder, item)
        // Visibility comes only from item.isExpanded, so a recycled holder always shows its own
        // item's state.
        holder.details.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        holder.expand.setText(if (item.isExpanded) R.string.contract_summary_hide_details else R.string.contract_summary_show_details)
        // Uses bindingAdapterPosition rather than the bound position, so the tap reports the row's
        // current place after items move. The value is NO_POSITION (-1) once the row is gone.
        holder.expand.setOnClickListener { listener?.onExpandedChanged(holder.bindingAdapterPosition, !item.isExpanded) }

        // Only a PendingBoleto disclaimer shows the boleto block, and any other disclaimer, or
        // null, hides it.
        val boleto = item.disclaimerData as? DisclaimerData.PendingBoleto
        holder.pendingBoleto.visibility = if (boleto != null) View.VISIBLE else View.GONE
        // The text is null while the block is hidden. A boleto without an expiration gets an empty
        // date inside the string.
        holder.pendingBoletoText.text = boleto?.let {
            context.getString(R.string.contract_summary_pending_boleto,
                it.expiration?.let { date -> DateFormatter.format(date, context.resources, DateStyles.Default) }.orEmpty())
        }
        holder.seeBoleto.setOnClickListener { listener?.onBoletoClicked(item) }

        // Scheduling needs an active contract whose type is not INACTIVE, so an active TEST
        // contract still qualifies.
        val schedulable = item.isActive && item.contractType != ContractSummaryType.INACTIVE
        holder.schedule.visibility = if (schedulable) View.VISIBLE else View.GONE
        holder.schedule.setOnClickListener { listener?.onContractSummaryClicked(item) }
        holder.contact.setOnClickListener { listener?.onShareClicked(item) }
        // The card-update button shows only for an active contract paid by card.
        holder.updateCard.visibility = if (item.isActive && item.paymentMethod is PaymentMethodType.Card) View.VISIBLE else View.GONE
        holder.updateCard.setOnClickListener { listener?.onCourseClicked(item) }
        // Hidden for trial contracts and shown for every other type.
        holder.manage.visibility = if (item.contractType == ContractSummaryType.TEST) View.GONE else View.VISIBLE
        holder.manage.setOnClickListener { listener?.onPaymentClicked(item) }
        // Shown only when the contract is not active, so it is the inverse of isActive.
        holder.renew.visibility = if (item.isActive) View.GONE else View.VISIBLE
        holder.renew.setOnClickListener { listener?.onTeacherClicked(item.teacherId, item.teacherName) }
    }

    /**
     * Builds the expanded details line. Without a course duration it is only the count and the
     * length: 8 monthly classes become "8 " followed by the duration text. With a course duration,
     * the loyalty picks a string that takes the count, the length and the months. A null class
     * duration resolves through ClassDuration.UNKNOWN's text, and a null monthly count uses the
     * unknown-data string.
     */
    private fun detailsText(holder: CardViewHolder, item: ContractSummaryData): String {
        val resources = holder.itemView.resources
        val duration = resources.getString((item.classDuration ?: ClassDuration.UNKNOWN).getTimeStringResource())
        val monthly = item.monthlyClasses?.toString() ?: resources.getString(R.string.contract_summary_unknown_data)
        val course = item.courseDuration ?: return "$monthly $duration"
        // The when covers every Loyalty value, and UNKNOWN uses the generic months string.
        val description = when (course.getLoyalty()) {
            CourseDuration.Loyalty.MONTHLY -> R.string.pending_payment_monthly_with_class_duration
            CourseDuration.Loyalty.SEMIANNUAL -> R.string.pending_payment_semiannual_with_class_duration
            CourseDuration.Loyalty.ANNUAL -> R.string.pending_payment_annual_with_class_duration
            CourseDuration.Loyalty.UNKNOWN -> R.string.pending_payment_months_with_class_duration
        }
        // Each of the four strings receives the arguments in this order: monthly count, duration
        // text, then months.
        return resources.getString(description, monthly, duration, course.getMonths().toString())
    }

    /**
     * Views are looked up once per holder, and binding only sets texts, visibility and listeners.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: View = itemView.findViewById(R.id.teacher_header)
        val avatar: AppCompatImageView = itemView.findViewById(R.id.icon_image)
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
        val details: AppCompatTextView = itemView.findViewById(R.id.contract_details)
        val expand: AppCompatTextView = itemView.findViewById(R.id.expand_details)
        val pendingBoleto: View = itemView.findViewById(R.id.pending_boleto)
        val pendingBoletoText: AppCompatTextView = itemView.findViewById(R.id.pending_boleto_text)
        val seeBoleto: CosmosButton = itemView.findViewById(R.id.see_boleto_button)
        val schedule: CosmosButton = itemView.findViewById(R.id.schedule_classes_button)
        val contact: CosmosButton = itemView.findViewById(R.id.contact_button)
        val updateCard: CosmosButton = itemView.findViewById(R.id.update_card_button)
        val manage: CosmosButton = itemView.findViewById(R.id.manage_contract)
        val renew: CosmosButton = itemView.findViewById(R.id.renew_button)
    }
}

/** Texts shown below the contract cards, one a row. */
class FooterAdapter : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {
    private var items: List<String> = emptyList()

    /**
     * Keeps the given list by reference and redraws all rows.
     */
    fun setItems(items: ArrayList<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row is a bare AppCompatTextView created in code, with no layout resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FooterViewHolder(AppCompatTextView(parent.context))

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        holder.text.text = items[position]
    }

    class FooterViewHolder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)
}
