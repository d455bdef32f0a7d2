/*
 * Builds the flat list behind a contract-options RecyclerView from four option sections and a
 * footer. Each section setter rebuilds one section from query results, and a click on an option
 * goes through the wrapped listener, which moves the check mark locally before passing the click
 * on to the caller's listener. Every change that refreshes ends in refreshItems, which copies the
 * current items into a snapshot and diffs it against the previous one to dispatch fine-grained
 * updates. Row lookup (getItem, getItemCount, getItemViewType) reads the live section lists, while
 * the snapshot serves only for diffing. setViewModelChecker should run before the section setters,
 * because each option stores the listener that was current when it was built.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.entities.Language
import unnamed.ContractOptionsStandardQuery
import com.talmeto.teachers.teachers.contractoptions.standard.classes.CoursePricing
import unnamed.MinuteLabels
import unnamed.PluralRes
import unnamed.StringRes
import unnamed.compactWhitespace
import unnamed.exhaustive

class ContractOptionsAdapter : RecyclerView.Adapter<ContractOptionViewHolder>() {
    /**
     * Each section list is either empty or a TitledSection header followed by its options;
     * getAllItems joins them in this declaration order, so languages come first even though they
     * use SecondSection.
     */
    private val languageItems: ArrayList<ContractOption> = arrayListOf()
    private val classesMinutesItems: ArrayList<ContractOption> = arrayListOf()
    private val classCountItems: ArrayList<ContractOption> = arrayListOf()
    private val durationItems: ArrayList<ContractOption> = arrayListOf()

    /**
     * When set, the pricing card and a divider come before the terms button in the footer;
     * setCoursePricing turns it on.
     */
    private var showFinishButton = false

    /**
     * Single mutable button whose flags the terms setters change; the footer adds a copy of it, so
     * the diff sees a changed item rather than the same object twice.
     */
    private val termsItem = ContractOption.Button()
    /**
     * Replaced by setCoursePricing and shown only while showFinishButton is set.
     */
    private var coursePricing = ContractOption.PurchasePriceCard()

    /**
     * Wrapped listener from setViewModelChecker; null until then, and options built earlier keep
     * whatever value it had at build time.
     */
    private var sectionListener: OptionSelectListener? = null

    // Snapshot of the items last dispatched to the RecyclerView, used for diffing.
    private var items = buildItems()

    // Unchecks the currently checked option of the section (if exactly one) and checks the one whose index is position.
    private fun updateCheckedItem(position: Int, items: List<ContractOption>) {
        val optionsList = items.filterIsInstance<ContractOption.Option>()
        val checkedItems = optionsList.filter { it.isChecked }
        // Only a single checked option is cleared; with zero or several checked, none is unchecked
        // before the new one is set.
        val newChecked = if (checkedItems.size == 1) checkedItems[0] else null
        newChecked?.isChecked = false
        // position is the option's index within its source query list, not the adapter position;
        // first throws NoSuchElementException when no option carries that index, e.g. a
        // classes-minutes entry that was skipped for lacking a label.
        optionsList.first { it.index == position }.isChecked = true
        // The live options were changed in place; the refresh compares them with the earlier
        // snapshot's copies, which still hold the old flags.
        refreshItems()
    }

    private fun onSectionSelected(
        position: Int,
        section: ContractOption.TitledSection
    ) {
        // FirstSection maps to the classes-minutes list and SecondSection to the languages list,
        // matching the section values each builder assigns.
        when (section) {
            ContractOption.TitledSection.FirstSection -> updateCheckedItem(
                position,
                classesMinutesItems
            )
            ContractOption.TitledSection.SecondSection -> updateCheckedItem(
                position,
                languageItems
            )
            ContractOption.TitledSection.ThirdSection -> updateCheckedItem(
                position,
                classCountItems
            )
            ContractOption.TitledSection.FourthSection -> updateCheckedItem(
                position,
                durationItems
            )
        }
    }

    private fun refreshItems() {
        val newItems = buildItems()
        // The old snapshot is needed for the diff, so items is replaced only after the updates are
        // dispatched; the next diff then starts from what the view shows.
        val diffCallback = ContractOptionDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        items = newItems
    }

    private fun buildItems(): List<ContractOption> {
        // Options, cards and buttons are copied so that later in-place changes to the live items
        // (checked state, button flags) leave the snapshot unchanged; TitledSection values and
        // Divider pass through as they are.
        val itemsCopy = getAllItems().map { option ->
            when (option) {
                is ContractOption.Option -> option.copy()
                is ContractOption.PurchasePriceCard -> option.copy()
                is ContractOption.Button -> option.copy()
                is ContractOption.TitledSection, ContractOption.Divider -> option
            }
        }

        return itemsCopy
    }

    /**
     * Reads the live lists, not the snapshot, so it already reflects changes made by the setters
     * that do not refresh.
     */
    fun getItem(position: Int): ContractOption {
        return getAllItems()[position]
    }

    /**
     * Builds a new concatenated list, footer included, on every call.
     */
    fun getAllItems(): List<ContractOption> {
        return listOf(
            languageItems,
            classesMinutesItems,
            classCountItems,
            durationItems,
            buildFooterItems()
        ).flatten()
    }

    /**
     * The footer holds the pricing card and a divider when showFinishButton is set, followed in
     * every case by the terms button; each entry is a copy of the stored item.
     */
    private fun buildFooterItems() = mutableListOf<ContractOption>().apply {
        if (showFinishButton) {
            add(coursePricing.copy())
            add(ContractOption.Divider)
        }

        add(termsItem.copy())
    }

    private fun getMonthsLabel(
        months: Int?,
        resources: Resources
    ): String {
        // 1, 6 and 12 get their own strings; any other value, null included, uses the generic
        // text. months is passed as the format argument in every case, e.g. 3 fills the generic
        // text with 3.
        val labelRes = when (months) {
            1 -> StringRes.contract_option_one_month
            6 -> StringRes.contract_option_six_months
            12 -> StringRes.contract_option_twelve_months
            else -> StringRes.contract_option_months
        }.exhaustive

        return resources.getString(labelRes, months)
    }

    private fun getDiscountLabel(discount: Int, resources: Resources): String? {
        // A zero or negative discount gives no offer tag, e.g. 0 gives null, while 15 formats the
        // discount string with 15.
        return if (discount > 0) resources.getString(StringRes.contract_option_discount, discount) else null
    }

    private fun getRecommendedLabel(
        recommended: Boolean,
        teacherName: String?,
        resources: Resources
    ): String? {
        // When not recommended there is no badge; a null teacherName is passed to the string as
        // null.
        return if (recommended) resources.getString(
            StringRes.contract_option_recommended_by_teacher,
            teacherName?.compactWhitespace()
        ) else null
    }

    private fun getClassesPerWeekLabel(
        classesPerWeekCount: Int,
        resources: Resources
    ): String {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        return resources.getQuantityString(
            PluralRes.contract_option_classes_per_week,
            classesPerWeekCount,
            classesPerWeekCount
        )
    }

    private fun getTotalClassesLabel(
        totalClassCount: Int,
        resources: Resources
    ): String {
        return resources.getQuantityString(
            PluralRes.contract_option_total_classes,
            totalClassCount,
            totalClassCount
        )
    }

    private fun buildClassesMinutesItems(
        classesMinutes: List<ContractOptionsStandardQuery.ClassOption>,
        checkedItem: ContractOptionsStandardQuery.ClassOption?,
        teacherName: String?,
        resources: Resources
    ): List<ContractOption.Option> {
        return buildList {
            // index comes from the source list, so when labelRes returns null for some minutes
            // value that entry is skipped and the remaining indices keep the gap, e.g. skipping
            // entry 1 leaves options with indices 0 and 2.
            classesMinutes.forEachIndexed { index, classOption ->
                MinuteLabels.labelRes(classOption.minutes)?.let { labelRes ->
                    val label = resources.getString(labelRes)
                    val badge = getRecommendedLabel(
                        classOption.recommended,
                        teacherName,
                        resources
                    )

                    add(
                        ContractOption.Option(
                            title = label,
                            tagRecommended = badge,
                            isChecked = checkedItem == classOption,
                            onOptionClickedAction = sectionListener,
                            index = index,
                            section = ContractOption.TitledSection.FirstSection
                        )
                    )
                }
            }
        }
    }

    private fun buildClassCountItems(
        classCountPerMonthList: List<ContractOptionsStandardQuery.ClassPackage>,
        checkedItem: ContractOptionsStandardQuery.ClassPackage?,
        teacherName: String?,
        resources: Resources
    ): List<ContractOption.Option> {
        // period is the month's total class count; integer division by four gives the weekly rate,
        // e.g. 8 gives 2 and 6 gives 1, while 3 gives 0.
        return classCountPerMonthList.mapIndexed { index, classOption ->
            // A month is counted as four weeks.
            val classesPerWeekCount = classOption.period / 4

            // The title shows the total and the subtitle the weekly rate; the option is checked
            // when the package equals the caller's checkedItem.
            ContractOption.Option(
                title = getTotalClassesLabel(
                    classOption.period,
                    resources
                ),
                subtitle = getClassesPerWeekLabel(classesPerWeekCount, resources),
                tagRecommended = getRecommendedLabel(classOption.recommended, teacherName, resources),
                tagOffer = getDiscountLabel(classOption.discount, resources),
                isChecked = checkedItem == classOption,
                onOptionClickedAction = sectionListener,
                section = ContractOption.TitledSection.ThirdSection,
                index = index,
            )
        }
    }

    private fun buildCoursesDurationItems(
        coursesDurations: List<ContractOptionsStandardQuery.LoyaltyPackage>,
        checkedItem: ContractOptionsStandardQuery.LoyaltyPackage?,
        teacherName: String?,
        resources: Resources
    ): List<ContractOption.Option> {
        // Each package becomes one option; the title follows getMonthsLabel's rules and an offer
        // tag appears only for a positive discount.
        return coursesDurations.mapIndexed { index, loyaltyPackage ->
            ContractOption.Option(
                title = getMonthsLabel(loyaltyPackage.period, resources),
                tagRecommended = getRecommendedLabel(loyaltyPackage.recommended, teacherName, resources),
                tagOffer = getDiscountLabel(loyaltyPackage.discount, resources),
                isChecked = checkedItem == loyaltyPackage,
                onOptionClickedAction = sectionListener,
                section = ContractOption.TitledSection.FourthSection,
                index = index
            )
        }
    }

    private fun buildLanguageItems(
        languages: List<ContractOptionsStandardQuery.TeacherLanguage>,
        checkedItemId: String?
    ): List<ContractOption.Option> {
        // The selection is matched by language id, not by equality of the whole item.
        return languages.mapIndexed { index, languagesItem ->
            ContractOption.Option(
                title = Language(languagesItem.language.locale).capitalizedName,
                isChecked = checkedItemId == languagesItem.language.id,
                onOptionClickedAction = sectionListener,
                section = ContractOption.TitledSection.SecondSection,
                index = index
            )
        }
    }

    /**
     * Binds from the live lists, so the bound item matches getItemCount and getItemViewType.
     */
    override fun onBindViewHolder(holder: ContractOptionViewHolder, position: Int) =
        holder.bind(position, getItem(position))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContractOptionViewHolder = ContractOptionViewHolder.create(parent, viewType)

    /**
     * Changes only the terms button flag; the RecyclerView sees it at the next refreshItems, which
     * setTermsCheckedAndRefresh triggers at once.
     */
    fun setTermsChecked(value: Boolean) {
        termsItem.isEnabled = value
    }

    fun setTermsCheckedAndRefresh(value: Boolean) {
        setTermsChecked(value)
        refreshItems()
    }

    /**
     * Sets the button's loading flag without refreshing.
     */
    fun setSecondTermChecked(value: Boolean) {
        termsItem.isButtonLoading = value
    }

    fun setSecondTermCheckedAndRefresh(value: Boolean) {
        setSecondTermChecked(value)
        refreshItems()
    }

    override fun getItemCount(): Int = getAllItems().size

    /**
     * Changes the footer length without notifying the RecyclerView; the next refreshItems diff
     * picks up the added or removed card and divider.
     */
    fun setShowFinishButton(value: Boolean) {
        this.showFinishButton = value
    }

    /**
     * Stored on the template button, so every later footer copy carries the listener.
     */
    fun setFinishButtonListener(onFinishButtonListener: View.OnClickListener) {
        this.termsItem.onButtonClickListener = onFinishButtonListener

    }

    /**
     * The view type comes from the item itself, so it follows the live list order.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getItemType()
    }

    fun setViewModelChecker(viewModelChecker: OptionSelectListener) {
        // The wrapper first moves the check locally and refreshes, then passes the click on, so
        // the view already shows the new selection when the caller reacts.
        this.sectionListener = object : OptionSelectListener {
            override fun onOptionSelected(
                section: ContractOption.TitledSection,
                position: Int
            ) {
                onSectionSelected(position, section)
                viewModelChecker.onOptionSelected(section, position)
            }
        }
    }

    fun setClassesMinutes(
        classesMinutes: List<ContractOptionsStandardQuery.ClassOption>,
        checkedItem: ContractOptionsStandardQuery.ClassOption?,
        teacherName: String?,
        resources: Resources
    ) {
        // An empty list removes the whole section, header included; otherwise the header comes
        // before the options.
        classesMinutesItems.clear()
        if (classesMinutes.isNotEmpty()) {
            classesMinutesItems.add(ContractOption.TitledSection.FirstSection)
            classesMinutesItems.addAll(
                buildClassesMinutesItems(
                    classesMinutes,
                    checkedItem,
                    teacherName,
                    resources
                )
            )
        }

        refreshItems()
    }

    fun setLanguages(
        languages: List<ContractOptionsStandardQuery.TeacherLanguage>,
        checkedItemId: String?
    ) {
        languageItems.clear()
        if (languages.isNotEmpty()) {
            languageItems.add(ContractOption.TitledSection.SecondSection)
            languageItems.addAll(buildLanguageItems(languages, checkedItemId))
        }

        refreshItems()
    }

    fun setClassCountPerMonth(
        classCountPerMonthList: List<ContractOptionsStandardQuery.ClassPackage>,
        checkedItem: ContractOptionsStandardQuery.ClassPackage?,
        teacherName: String?,
        resources: Resources
    ) {
        classCountItems.clear()
        if (classCountPerMonthList.isNotEmpty()) {
            classCountItems.add(ContractOption.TitledSection.ThirdSection)
            classCountItems.addAll(
                buildClassCountItems(
                    classCountPerMonthList,
                    checkedItem,
                    teacherName,
                    resources
                )
            )
        }

        refreshItems()
    }

    fun setCoursesDurations(
        coursesDurations: List<ContractOptionsStandardQuery.LoyaltyPackage>,
        checkedItem: ContractOptionsStandardQuery.LoyaltyPackage?,
        teacherName: String?,
        resources: Resources
    ) {
        durationItems.clear()
        if (coursesDurations.isNotEmpty()) {
            durationItems.add(ContractOption.TitledSection.FourthSection)
            durationItems.addAll(
                buildCoursesDurationItems(
                    coursesDurations,
                    checkedItem,
                    teacherName,
                    resources
                )
            )
        }

        refreshItems()
    }

    fun setCoursePricing(
        viewModelCoursePricing: CoursePricing,
        numberOfInstallments: Int?,
        resources: Resources
    ) {

        // The subtotal is used as given; the course price string combines the installment count,
        // which may be null, with the discounted price.
        val subtotal = viewModelCoursePricing.fullPriceText

        val coursePrice = resources.getString(
            StringRes.contract_option_course_price,
            numberOfInstallments,
            viewModelCoursePricing.discountedPriceText
        )

        // The balance line and the total-discount line both depend on savingsAmount being
        // positive; at zero or below, both fall back to their not-applicable texts.
        val balance = if (viewModelCoursePricing.savingsAmount > 0) resources.getString(
            StringRes.contract_option_applied_balance,
            viewModelCoursePricing.savingsText
        ) else resources.getString(StringRes.contract_option_balance_not_applicable)

        val totalDiscount = if (viewModelCoursePricing.savingsAmount > 0) resources.getString(
            StringRes.contract_option_total_discount,
            viewModelCoursePricing.totalSavingsText
        ) else resources.getString(StringRes.contract_option_no_discount)

        coursePricing = ContractOption.PurchasePriceCard(
            subtotalPriceText = subtotal,
            totalPriceText = coursePrice,
            discountPriceText = balance,
            saveMoneyText = totalDiscount
        )

        // Turning the flag on makes this refresh add the new card and a divider above the terms
        // button.
        this.showFinishButton = true

        refreshItems()
    }
}
