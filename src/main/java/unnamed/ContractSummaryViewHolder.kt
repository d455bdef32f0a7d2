/*
 * Fills a contract summary row from a ContractSummaryData. bind runs one helper per view, and each
 * helper reads one nullable field, falling back to defaultText() when that field or the built text
 * is null. The three pinned cards receive SpannableStrings in which the number or plan label is
 * enlarged with increased_text_size and made bold. The manage button forwards clicks, together
 * with the bound data, to data.listener. Every view is looked up once when the holder is
 * constructed, so bind can run many times on a recycled row.
 */
package unnamed

import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.disclaimer.DisclaimerCardView
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import com.talmeto.teachers.teachers.customviews.PinnedCardView
import com.talmeto.teachers.teachers.myteachers.model.ClassDuration

class ContractSummaryViewHolder(itemView: View): BaseViewHolder(itemView) {

    private val manageContractButton: CosmosButton = itemView.findViewById(R.id.manage_contract)

    private val bookedLessonsView: AppCompatTextView = itemView.findViewById(R.id.booked_lessons)
    private val studiedHoursView: AppCompatTextView = itemView.findViewById(R.id.studied_hours)

    private val disclaimerCardView: DisclaimerCardView = itemView.findViewById(R.id.disclaimer_card_view)

    private val hourPerClassCard: PinnedCardView = itemView.findViewById(R.id.hour_per_class)
    private val classPerMonthCard: PinnedCardView = itemView.findViewById(R.id.class_per_month)
    private val planNameCard: PinnedCardView = itemView.findViewById(R.id.plan_name)
    private val studentSinceView: AppCompatTextView = itemView.findViewById(R.id.student_since)
    private val completedClassesView: AppCompatTextView = itemView.findViewById(R.id.completed_classes)

    /**
     * Every bind replaces the click listener and all texts, so a recycled row never keeps values
     * from earlier data. The only exception is whatever bindDisclaimer leaves on the disclaimer
     * card, which is not set here.
     */
    fun bind(contractSummary: ContractSummaryData) {

        bindManageButton(contractSummary)
        bindBookedLessons(contractSummary)
        bindStudiedHours(contractSummary)
        bindDisclaimer(context, disclaimerCardView, contractSummary)

        bindHourPerClass(contractSummary)
        bindClassPerMonth(contractSummary)
        bindPlanName(contractSummary)
        bindStudentSince(contractSummary)
        bindCompletedClasses(contractSummary)

    }

    private fun bindBookedLessons(data: ContractSummaryData) {

        val defaultText = defaultText()

        // The booked-lessons text shows monthlyClasses, the same field the class-per-month card
        // uses. A value of 0 shows "0"; only null shows the default text.
        val bookedClassText = data.monthlyClasses?.let {
            it.toString()
        }
            ?: defaultText

        bookedLessonsView.text = bookedClassText

    }

    private fun bindHourPerClass(data: ContractSummaryData) {

        val defaultText = defaultText()

        // buildHourPerClassText returns null both when classDuration is null and for any duration
        // other than THIRTY or SIXTY, so both cases show the default text.
        val hourPerClassText = buildHourPerClassText(data)
            ?: SpannableString(defaultText)

        hourPerClassCard.setText(hourPerClassText)

    }

    private fun bindClassPerMonth(data: ContractSummaryData) {

        val defaultText = defaultText()

        val classPerMonthText = buildClassPerMonthText(data)
            ?: SpannableString(defaultText)

        classPerMonthCard.setText(classPerMonthText)

    }

    private fun bindCompletedClasses(data: ContractSummaryData) {

        val defaultText = defaultText()

        // A concludedClasses value of 0 is still shown as "0"; only null falls back to the default
        // text.
        val completedClassesText = data.concludedClasses?.let {
            it.toString()
        }
            ?: defaultText

        completedClassesView.text = completedClassesText

    }

    private fun bindPlanName(data: ContractSummaryData) {

        val defaultText = defaultText()

        val planNameText = buildPlanNameText(data)
            ?: SpannableString(defaultText)

        planNameCard.setText(planNameText)

    }

    private fun bindManageButton(data: ContractSummaryData) {

        // The lambda captures this bind's data, so a click always reports the summary most
        // recently bound to this row.
        manageContractButton.setOnClickListener { view ->
            onManageClick(data, view)
        }

    }

    private fun onManageClick(data: ContractSummaryData, view: View) {
        // With no listener set, the click is ignored.
        data.listener?.onManageClick(data)
    }

    private fun bindStudentSince(data: ContractSummaryData) {

        val defaultText = defaultText()

        // The start date is formatted with the STUDENT_SINCE style using the row's resources; a
        // null startDate shows the default text.
        val studentSince = data.startDate?.let { startDate ->
            val resources = context.resources
            DateFormatter.format(date = startDate, resources = resources, dateFormat = DateDisplayFormat.Style.STUDENT_SINCE)
        }
            ?: defaultText

        studentSinceView.text = studentSince

    }

    private fun bindStudiedHours(data: ContractSummaryData) {

        val defaultText = defaultText()

        // If buildStudiedHoursText yields null, the default text is shown instead.
        val studyHoursText = buildStudiedHoursText(context, data)
            ?: defaultText

        studiedHoursView.text = studyHoursText

    }

    /**
     * getQuantityString picks the plural form by monthlyClasses and also inserts that number into
     * the text. For example, 8 selects the month plural's form for 8, and the styling is then
     * applied to the text "8". The return inside let exits the function with the styled string.
     */
    private fun buildClassPerMonthText(contractSummaryData: ContractSummaryData): SpannableString? {

        return contractSummaryData.monthlyClasses?.let { monthlyClasses ->
            val classesPerMonthText = context.resources.getQuantityString(R.plurals.month, monthlyClasses, monthlyClasses)

            val classesPerMonthStringSpannable = SpannableString(classesPerMonthText)

            val classesPerMonthBoldString = monthlyClasses.toString()

            val increaseTextSize = DimenRes.increased_text_size

            val boldTextColor = context.resources

            val classesPerMonthWithBold = classesPerMonthStringSpannable.increaseFontSize(
                text = classesPerMonthBoldString,
                textSize = increaseTextSize,
                resources = boldTextColor
            ).makeBold(text = classesPerMonthBoldString)
            return classesPerMonthWithBold
        }
    }

    /**
     * The label from getLabel is the part that gets enlarged and bolded, but the visible text is
     * the loyalty description. UNKNOWN loyalty formats courseDuration.months into
     * duration_month_plan, while the other three loyalties use fixed strings.
     */
    private fun buildPlanNameText(contractSummaryData: ContractSummaryData): SpannableString? {

        val courseDuration = contractSummaryData.courseDuration
        return courseDuration?.let { courseDuration ->

            val courseDurationResources = context.resources

            val labelBoldText = courseDuration.getLabel(courseDurationResources)

            val loyaltyDescriptionText = when (courseDuration.loyalty) {
                CourseDuration.Loyalty.MONTHLY -> {
                    context.getString(R.string.duration_loyalty_monthly)
                }

                CourseDuration.Loyalty.SEMIANNUAL -> {
                    context.getString(R.string.duration_loyalty_semi_annual)
                }

                CourseDuration.Loyalty.ANNUAL -> {
                    context.getString(R.string.duration_loyalty_annual)
                }

                CourseDuration.Loyalty.UNKNOWN -> {
                    context.getString(R.string.duration_month_plan, courseDuration.months)
                }
            }.exhaustive

            val loyaltyDescriptionStringSpannable = SpannableString(loyaltyDescriptionText)

            val textSize = DimenRes.increased_text_size

            val boldResources = context.resources

            val totalPlanNameText = loyaltyDescriptionStringSpannable
                .increaseFontSize(text = labelBoldText, textSize = textSize, resources = boldResources)
                .makeBold(text = labelBoldText)

            return totalPlanNameText
        }
    }

    /**
     * THIRTY uses the min_per_class plural with quantity 30 and styles "30". SIXTY uses
     * hour_per_class with quantity 1 and styles "1".
     */
    private fun buildHourPerClassText(contractSummaryData: ContractSummaryData): SpannableString? {

        return contractSummaryData.classDuration?.let { classDuration ->

            when(classDuration) {

                ClassDuration.THIRTY -> {
                    val minutesInClassText = context.resources.getQuantityString(R.plurals.min_per_class, 30, 30)

                    val minutesInClassSpannable = SpannableString(minutesInClassText)

                    val boldText = 30.toString()
                    val textSize = DimenRes.increased_text_size
                    val boldResources = context.resources

                    val bodyPartForClassText = minutesInClassSpannable
                        .increaseFontSize(text = boldText, textSize = textSize, resources = boldResources)
                        .makeBold(text = boldText)
                    bodyPartForClassText
                }

                ClassDuration.SIXTY -> {
                    val hourPerClassText = context.resources.getQuantityString(R.plurals.hour_per_class, 1, 1)

                    val hourPerClassSpannable = SpannableString(hourPerClassText)

                    val boldText = 1.toString()
                    val textSize = DimenRes.increased_text_size
                    val boldResources = context.resources

                    val bodyPartForClassText = hourPerClassSpannable
                        .increaseFontSize(text = boldText, textSize = textSize, resources = boldResources)
                        .makeBold(text = boldText)
                    bodyPartForClassText
                }
                else -> null
            }
        }
    }
}
