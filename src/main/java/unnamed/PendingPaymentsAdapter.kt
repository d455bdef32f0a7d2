/*
 * Shows pending payments in a RecyclerView, each as either a boleto card or an update-data card.
 * replacePendingPayments swaps the whole backing list. getItemViewType maps each payment's
 * subclass to a type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Boleto text includes a duration line built from loyalty-specific
 * string resources. Clicks reach the listener given to setListener; while that is null, clicks do
 * nothing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.HtmlMarkedTextView
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import java.util.Date
import java.util.Locale

class PendingPaymentsAdapter(
) :
  RecyclerView.Adapter<PendingPaymentsAdapter.ViewHolder>() {
  /**
   * Nullable; each click handler calls it with a safe call, so clicks before setListener is
   * called, or after it is cleared, are dropped.
   */
  private var listener: PaymentActionListener? = null
  /**
   * The adapter owns this list and copies entries into it, so later changes to the list passed to
   * replacePendingPayments do not show here.
   */
  private val pendingPayments: ArrayList<PendingPayment> = ArrayList()

  /**
   * The cast holds because only bindBoletoViewHolder attaches this handler, and it passes a
   * BoletoPayment.
   */
  private fun onBoletoLinkClick(item: PendingPayment, view: View) {
    listener?.onBoletoLinkClicked((item as PendingPayment.BoletoPayment).boletoLink)
  }

  /**
   * Attached only to the copy icon of a boleto card, so the cast matches.
   */
  private fun onBoletoCodeCopyClick(item: PendingPayment, view: View) {
    listener?.onBoletoCodeCopied((item as PendingPayment.BoletoPayment).boletoCode)
  }

  /**
   * Attached only by bindUpdateDataViewHolder with a ContractPayment, so the cast matches.
   */
  private fun onUpdateDataClick(item: PendingPayment, view: View) {
    listener?.onContractUpdateClicked((item as PendingPayment.ContractPayment).contractId)
  }

  /**
   * Each holder looks up its views once, when it is created, so binding only sets text and
   * listeners.
   */
  sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class BoletoViewHolder(itemView: View) : ViewHolder(itemView) {
      /**
       * Both holder types look up body_first, so each of the two layouts needs a view with that
       * id.
       */
      val bodyFirst: HtmlMarkedTextView =
        itemView.findViewById(R.id.body_first)
      val boletoCodeView: AppCompatTextView = itemView.findViewById(R.id.boleto_code_number)
      val bodyThird: AppCompatTextView = itemView.findViewById(R.id.body_third)
      val copyImageView: AppCompatImageView = itemView.findViewById(R.id.copy_image_view)
      val seeBoletoButton: CosmosButton =
        itemView.findViewById(R.id.see_boleto_button)
    }

    class UpdateDataViewHolder(itemView: View) : ViewHolder(itemView) {
      val bodyFirst: HtmlMarkedTextView =
        itemView.findViewById(R.id.body_first)
      val updatePaymentButton: CosmosButton =
        itemView.findViewById(R.id.update_payment_data)
    }
  }

  /**
   * Uses the longer description format, which also names the class length, when a class-length
   * resource exists, and otherwise the shorter label format. For example, SIXTY yields a resource
   * id and goes to formatLoyaltyDuration, while an unmapped duration yields null and goes to
   * formatLoyalty.
   */
  private fun formatDuration(
    context: Context,
    courseDuration: CourseDuration,
    monthlyClasses: Int,
    classDurationStringResourceId: Int?
  ): String =
    classDurationStringResourceId?.let {
      courseDuration.formatLoyaltyDuration(context, monthlyClasses, it)
    } ?: courseDuration.formatLoyalty(context, monthlyClasses)

  private fun CourseDuration.formatLoyaltyDuration(
    context: Context,
    monthlyClasses: Int,
    classDurationStringResourceId: Int
  ): String {
    val loyaltyDescriptionRes = getLoyalty().getLoyaltyDescriptionRes()
    // For MONTHLY, SEMIANNUAL or ANNUAL the chosen string gets two arguments, the monthly class
    // count and the class-length text. For UNKNOWN it also gets the month count from getMonths as
    // a third argument.
    return if (getLoyalty() != CourseDuration.Loyalty.UNKNOWN) {
      loyaltyDescriptionRes.formatMonthlyClassesWithDuration(
        context,
        monthlyClasses,
        classDurationStringResourceId
      )
    } else {
      loyaltyDescriptionRes.formatLoyaltyWithMonths(
        context,
        this,
        monthlyClasses,
        classDurationStringResourceId
      )
    }
  }

  /**
   * The receiver is the format resource id. The argument order must match that string's
   * placeholders: class count first, then class-length text.
   */
  private fun Int.formatMonthlyClassesWithDuration(
    context: Context,
    monthlyClasses: Int,
    classDurationStringResourceId: Int
  ): String =
    context.resources.getString(
      this,
      monthlyClasses.toString(),
      context.resources.getString(classDurationStringResourceId)
    )

  /**
   * With monthlyClasses 8 and getMonths 6, the first placeholder gets "8", the second the
   * class-length text and the third "6".
   */
  private fun Int.formatLoyaltyWithMonths(
    context: Context,
    courseDuration: CourseDuration,
    monthlyClasses: Int,
    classDurationStringResourceId: Int
  ): String =
    context.resources.getString(
      this,
      monthlyClasses.toString(),
      context.resources.getString(classDurationStringResourceId),
      courseDuration.getMonths().toString()
    )

  private fun CourseDuration.formatLoyalty(context: Context, monthlyClasses: Int): String {
    val loyaltyLabelRes = getLoyalty().getLoyaltyLabelRes()
    // Same loyalty split as formatLoyaltyDuration, but these label strings take no class length.
    return if (getLoyalty() != CourseDuration.Loyalty.UNKNOWN) {
      loyaltyLabelRes.formatMonthlyClasses(context, monthlyClasses)
    } else {
      loyaltyLabelRes.formatMonthlyClassesAndMonths(context, this, monthlyClasses)
    }
  }

  private fun Int.formatMonthlyClasses(
    context: Context,
    monthlyClasses: Int
  ): String = context.resources.getString(this, monthlyClasses.toString())

  /**
   * Passes the class count, then the months, so the months label string must place its
   * placeholders in that order.
   */
  private fun Int.formatMonthlyClassesAndMonths(
    context: Context,
    courseDuration: CourseDuration,
    monthlyClasses: Int
  ): String =
    context.resources.getString(
      this,
      monthlyClasses.toString(),
      courseDuration.getMonths().toString()
    )

  /**
   * Maps each loyalty to a label resource. UNKNOWN maps to the months variant, which formatLoyalty
   * fills with the month count.
   */
  private fun CourseDuration.Loyalty.getLoyaltyLabelRes(): Int =
    when (this) {
      CourseDuration.Loyalty.MONTHLY -> R.string.pending_payment_monthly
      CourseDuration.Loyalty.SEMIANNUAL -> R.string.pending_payment_semiannual
      CourseDuration.Loyalty.ANNUAL -> R.string.pending_payment_annual
      CourseDuration.Loyalty.UNKNOWN -> R.string.pending_payment_months
    }.exhaustive

  /**
   * Mirrors getLoyaltyLabelRes with the with-class-duration strings. The two maps must stay in
   * step so that each loyalty keeps its expected argument count.
   */
  private fun CourseDuration.Loyalty.getLoyaltyDescriptionRes(): Int =
    when (this) {
      CourseDuration.Loyalty.MONTHLY -> R.string.pending_payment_monthly_with_class_duration
      CourseDuration.Loyalty.SEMIANNUAL -> R.string.pending_payment_semiannual_with_class_duration
      CourseDuration.Loyalty.ANNUAL -> R.string.pending_payment_annual_with_class_duration
      CourseDuration.Loyalty.UNKNOWN -> R.string.pending_payment_months_with_class_duration
    }.exhaustive

  /**
   * The safe cast means a mismatched entry leaves the holder untouched instead of throwing.
   */
  private fun bindBoletoViewHolder(holder: ViewHolder.BoletoViewHolder, position: Int) {
    val context = holder.itemView.context
    (pendingPayments[position] as? PendingPayment.BoletoPayment)?.let { payment ->
      holder.bodyFirst.text =
        context.resources.getString(
          R.string.pending_payment_boleto_message,
          payment.teacherLanguage.name,
          payment.teacherName,
          DateFormatter.format(payment.dueDate, context.resources, DateStyles.Default)
        )
      // The raw Int courseDuration is wrapped in CourseDuration to supply loyalty and months. A
      // class duration with no resource gives null, which selects the label format.
      holder.bodyThird.text = formatDuration(context,
        CourseDuration(payment.courseDuration),
        payment.monthlyClasses,
        payment.classDuration.toStringResourceId())
      holder.bodyThird.visibility = View.VISIBLE
      holder.boletoCodeView.text = payment.boletoCode
      // Listeners are reassigned on every bind, so a recycled holder reports the payment now at
      // its position.
      holder.seeBoletoButton.setOnClickListener { onBoletoLinkClick(payment, it) }
      holder.copyImageView.setOnClickListener { onBoletoCodeCopyClick(payment, it) }
    }
  }

  private fun bindUpdateDataViewHolder(holder: ViewHolder.UpdateDataViewHolder, position: Int) {
    val context = holder.itemView.context
    // Same safe-cast pattern as the boleto bind. The teacher name is capitalized using the
    // device's default locale.
    pendingPayments[position].let {
      it as? PendingPayment.ContractPayment
    }?.let { payment ->
      holder.bodyFirst.text =
        context.getString(
          R.string.pending_payment_update_data_message,
          payment.teacherLanguage.name,
          payment.teacherName.capitalize(Locale.getDefault())
        )
      holder.updatePaymentButton.setOnClickListener { onUpdateDataClick(payment, it) }
    }
  }

  override fun getItemCount(): Int = pendingPayments.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Any type other than UPDATE_DATA_TYPE is bound as boleto; onCreateViewHolder only creates
    // these two holder types, so the casts match.
    when (getItemViewType(position)) {
      UPDATE_DATA_TYPE ->
        bindUpdateDataViewHolder(holder as ViewHolder.UpdateDataViewHolder, position)
      else -> bindBoletoViewHolder(holder as ViewHolder.BoletoViewHolder, position)
    }
  }

  /**
   * Only BOLETO_TYPE and UPDATE_DATA_TYPE come from getItemViewType, so the throw marks an unmapped type.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    when (viewType) {
      BOLETO_TYPE -> {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        val view =
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pending_payment_boleto, parent, false)
        ViewHolder.BoletoViewHolder(view)
      }
      UPDATE_DATA_TYPE -> {
        val view =
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pending_payment_update_data, parent, false)
        ViewHolder.UpdateDataViewHolder(view)
      }
      else -> throw IllegalStateException()
    }

  /**
   * Sealed subclasses make this exhaustive; a new PendingPayment subtype needs a type constant, a
   * holder in onCreateViewHolder and a bind branch.
   */
  override fun getItemViewType(position: Int): Int =
    when (pendingPayments[position]) {
      is PendingPayment.ContractPayment -> UPDATE_DATA_TYPE
      is PendingPayment.BoletoPayment -> BOLETO_TYPE
    }

  /**
   * Replaces every row at once, and an empty list clears the screen. notifyDataSetChanged redraws
   * all rows, so this must run on the main thread.
   */
  fun replacePendingPayments(payments: List<PendingPayment>) {
    pendingPayments.clear()
    pendingPayments.addAll(payments)
    notifyDataSetChanged()
  }

  /**
   * Click lambdas read this field when the click happens, so a new listener, or null, also applies
   * to rows already bound.
   */
  fun setListener(listener: PaymentActionListener?) {
    this.listener = listener
  }

  /** Represents a pending payment */
  sealed class PendingPayment {
    class ContractPayment(val contractId: String, val teacherName: String, val teacherLanguage: Language) :
      PendingPayment()

    /**
     * courseDuration stays a raw Int until bind time. A classDuration without a string resource
     * switches the duration line to the shorter format.
     */
    class BoletoPayment(
      val teacherName: String,
      val dueDate: Date,
      val boletoCode: String,
      val boletoLink: String,
      val monthlyClasses: Int,
      val classDuration: ClassDuration,
      val courseDuration: Int,
      val teacherLanguage: Language
    ) : PendingPayment()
  }

  /**
   * Implemented by the host to handle clicks. Each method receives the relevant string from the
   * payment, not the payment itself.
   */
  interface PaymentActionListener {
    /** Called when the user clicks on the see boleto link button */
    fun onBoletoLinkClicked(boletoLink: String)

    /** Called when the user clicks on the update payment data button */
    fun onContractUpdateClicked(contractId: String)

    /** Called when the user copies the boleto code */
    fun onBoletoCodeCopied(boletoCode: String)
  }

  companion object {
    /**
     * The values must stay distinct, since getItemViewType, onCreateViewHolder and
     * onBindViewHolder compare against them.
     */
    private const val BOLETO_TYPE = 1
    private const val UPDATE_DATA_TYPE = 2
  }
}

/** The class length's words for the pending boleto's text; none for an unknown length. */
private fun ClassDuration.toStringResourceId(): Int? = when (this) {
  // Only THIRTY and SIXTY map to a resource. Every other value returns null, which routes the text
  // through formatLoyalty.
  ClassDuration.THIRTY -> StringResources.classDurationThirty
  ClassDuration.SIXTY -> StringResources.classDurationSixty
  else -> null
}
