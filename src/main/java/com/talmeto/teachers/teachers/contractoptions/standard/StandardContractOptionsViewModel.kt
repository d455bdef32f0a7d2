/*
 * Holds the state behind a screen where a student builds a standard contract with a teacher and
 * then creates it on the server. The screen picks four levels in order: subject, course, schedule
 * and loyalty option. The options query fills the subject list. Each select call stores its
 * choice, publishes the next level's list and picks or clears the level below it. The four
 * selections feed a derived course pricing. A create-contract mutation sends the chosen ids and
 * periods, and both requests report progress through separate state LiveData.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.ContractType
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics2
import unnamed.AnalyticsPage
import unnamed.ApiResult
import unnamed.BaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.ContractOptionsStandardQuery
import unnamed.ContractOptionsStandardQuery.ClassOption
import unnamed.ContractOptionsStandardQuery.ClassPackage
import unnamed.ContractOptionsStandardQuery.LanguageOption
import unnamed.ContractOptionsStandardQuery.LoyaltyPackage
import unnamed.ContractTypeObserver
import com.talmeto.teachers.teachers.contractoptions.standard.classes.CoursePricing
import com.talmeto.teachers.teachers.contractoptions.standard.classes.CreateContractLoadingState
import com.talmeto.teachers.teachers.contractoptions.standard.classes.LoadingState
import unnamed.CreateStandardContractMutation
import unnamed.DependentLiveData
import unnamed.Event
import unnamed.MutationRepository
import unnamed.TeacherLanguageFormatter
import unnamed.get
import unnamed.mutate

class StandardContractOptionsViewModel(private val analytics: Analytics2) : BaseViewModel() {

    /**
     * Shared by loadContractOptions and createContract, so starting either request cancels
     * whichever one is still running.
     */
    private var loadJob: Job? = null
    private val optionsState = MutableLiveData<LoadingState>()
    private val contractState = MutableLiveData<CreateContractLoadingState>()

    private val subjects = MutableLiveData<List<LanguageOption>?>()
    private val courses = MutableLiveData<List<ClassOption>?>()
    private val schedules = MutableLiveData<List<ClassPackage>?>()
    private val options = MutableLiveData<List<LoyaltyPackage>?>()

    private val selectedSubject = MutableLiveData<LanguageOption?>()
    private val selectedCourse = MutableLiveData<ClassOption?>()
    private val selectedSchedule = MutableLiveData<ClassPackage?>()
    private val selectedOption = MutableLiveData<LoyaltyPackage?>()
    /**
     * Must stay below the four selection fields: the getters it calls during construction return
     * those fields, which would still be null if declared later. It receives
     * tryCalculatingCoursePricing as onChanged.
     */
    private val pricing = DependentLiveData(
        getSelectedSubject(),
        getSelectedCourse(),
        getSelectedSchedule(),
        getSelectedOption(),
        onChanged = ::tryCalculatingCoursePricing
    )

    /**
     * Clears the course level and everything under it, so no stale schedule or option survives a
     * course change.
     */
    fun clearCourseSelection() {
        selectedCourse.value = null
        selectedSchedule.value = null
        selectedOption.value = null

        schedules.value = emptyList()
        options.value = emptyList()
    }

    /**
     * Runs on the main thread because it writes LiveData through value, which must be set on the
     * main thread. Result kinds matched by else leave optionsState at Loading.
     */
    suspend fun contractOptionsRequest(teacherId: String, enableDiscount: Boolean): Unit =
        withContext(Dispatchers.Main) {
            when (val result = ContractOptionsStandardQuery(teacherId, enableDiscount).get()) {
                is ApiResult.Success -> {
                    val standardOptions =
                        result.data.contractOptions?.standard?.languageOptions

                    when {
                        // An empty or missing list shows the teacher's name in the empty state
                        // instead of an error.
                        standardOptions.isNullOrEmpty() -> {
                            val displayName = result.data.contractOptions?.teacher?.user?.name
                            optionsState.value = LoadingState.Empty(displayName)
                        }
                        standardOptions.size == 1 -> {
                            // A lone subject is picked at once, cascading into the lower levels
                            // before the list is published.
                            selectSubject(standardOptions.first())
                            subjects.value = standardOptions
                            optionsState.value = LoadingState.Success
                        }
                        else -> {
                            subjects.value = standardOptions
                            optionsState.value = LoadingState.Success
                        }
                    }
                }
                is ApiResult.Error.Failure.Connection ->
                    optionsState.value = LoadingState.NoConnection
                is ApiResult.Error.Failure.Server -> optionsState.value = LoadingState.Error
                else -> Unit
            }
        }

    /**
     * Sets Loading synchronously so the UI reacts before the request starts.
     */
    fun createContract(teacherId: String) {
        loadJob?.cancel()
        contractState.value = CreateContractLoadingState.Loading
        loadJob = viewModelScope.launch { createContractRequest(teacherId) }
    }

    suspend fun createContractRequest(
        teacherId: String
    ) {
        // Built from the current time in milliseconds, so two calls made in the same millisecond
        // get the same id.
        val clientMutationId = "clientMutationId_${Date().time}"
        // Each missing selection returns without touching contractState.
        val teacherLanguageId = getSelectedSubject().value?.teacherLanguage?.id ?: return
        val currencyId = getSelectedCourse().value?.currency?.fragments?.currencyBase?.id ?: return
        val minutes = getSelectedCourse().value?.minutes ?: return
        val classesPerWeek = getSelectedSchedule().value?.period ?: return
        val lessonsPerContract = getSelectedOption().value?.period ?: return
        withContext<Unit>(Dispatchers.Main) {
            val mutation = MutationRepository.createStandardContract(
                clientMutationId,
                teacherId,
                teacherLanguageId,
                currencyId,
                minutes,
                classesPerWeek,
                lessonsPerContract
            )

            when (val result: ApiResult<CreateStandardContractMutation.Data> = mutation.mutate()) {
                is ApiResult.Success -> {
                    val contractId = result.data.createContract?.contract?.id
                    // Listeners hear about the new standard contract before the success state is
                    // published.
                    ContractTypeObserver.notifyListeners(ContractType.STANDARD)
                    val event = Event(contractId!!)
                    val created = CreateContractLoadingState.Success(event)
                    contractState.value = created
                }
                is ApiResult.Error.Failure.Server -> {
                    // A server failure maps to Unavailable, while a connection failure maps to
                    // Generic.
                    val unauthorized = CreateContractLoadingState.Error.Unavailable
                    contractState.value = unauthorized
                }
                is ApiResult.Error.Failure.Connection -> {
                    val error = CreateContractLoadingState.Error.Generic
                    contractState.value = error
                }
                else -> Unit
            }
        }
    }

    fun getPricing(): DependentLiveData<CoursePricing?> {
        return pricing
    }

    /**
     * These getters hand out the mutable fields as read-only LiveData, so only this class can
     * change them.
     */
    fun getContractOptionsState(): LiveData<LoadingState> {
        return optionsState
    }

    fun getCreateContractState(): LiveData<CreateContractLoadingState> {
        return contractState
    }

    fun getSubjects(): LiveData<List<LanguageOption>?> {
        return subjects
    }

    fun getCourses(): LiveData<List<ClassOption>?> {
        return courses
    }

    fun getSchedules(): LiveData<List<ClassPackage>?> {
        return schedules
    }

    fun getOptions(): LiveData<List<LoyaltyPackage>?> {
        return options
    }

    fun getSelectedSubject(): LiveData<LanguageOption?> {
        return selectedSubject
    }

    fun getSelectedCourse(): LiveData<ClassOption?> {
        return selectedCourse
    }

    fun getSelectedSchedule(): LiveData<ClassPackage?> {
        return selectedSchedule
    }

    fun getSelectedOption(): LiveData<LoyaltyPackage?> {
        return selectedOption
    }

    /**
     * True as soon as any one of the four levels holds a value.
     */
    fun hasAnySelection(): Boolean {
        val hasSelectedSubject = getSelectedSubject().value != null
        val hasSelectedCourse = getSelectedCourse().value != null
        val hasSelectedSchedule = getSelectedSchedule().value != null
        val hasSelectedOption = getSelectedOption().value != null
        return hasSelectedSubject || hasSelectedCourse || hasSelectedSchedule || hasSelectedOption
    }

    /**
     * Keeps the user's course length across a subject change. For example, if a 45-minute course
     * was selected and the new subject offers 30 and 45 minutes, the 45-minute course of the new
     * subject is selected. With no current course, the search compares against null. If nothing
     * matches, the whole course level is cleared.
     */
    private fun selectDefaultCourse(courses: List<ClassOption>?) {
        val selectedByMinutes = courses?.find { it.minutes == getSelectedCourse().value?.minutes }
        if (selectedByMinutes != null) {
            selectCourse(selectedByMinutes)
        } else {
            clearCourseSelection()
        }
    }

    /**
     * Same rule one level down: keep the schedule whose period equals the current one, otherwise
     * clear the schedule and option.
     */
    private fun selectDefaultSchedule(schedules: List<ClassPackage>?) {
        val selectedByPeriod = schedules?.find { it.period == getSelectedSchedule().value?.period }
        if (selectedByPeriod != null) {
            selectSchedule(selectedByPeriod)
        } else {
            clearScheduleSelection()
        }
    }

    /**
     * Keeps the option whose period equals the current one, otherwise clears the option level.
     */
    private fun selectDefaultOption(options: List<LoyaltyPackage>?) {
        val selectedByPeriod = options?.find { it.period == getSelectedOption().value?.period }
        if (selectedByPeriod != null) {
            selectOption(selectedByPeriod)
        } else {
            clearOptionSelection()
        }
    }

    /**
     * Skipped when anything is already selected, so a screen that is reopened or recreated keeps
     * the user's choices instead of reloading them.
     */
    fun loadContractOptions(teacherId: String, enableDiscount: Boolean) {
        if (hasAnySelection()) {
            return
        }

        loadJob?.cancel()
        optionsState.value = LoadingState.Loading
        loadJob = viewModelScope.launch { contractOptionsRequest(teacherId, enableDiscount) }
    }

    /**
     * Does nothing while the course list is unset. The index must lie within the list.
     */
    fun selectCourseAt(index: Int) {
        val items = getCourses().value ?: return
        selectCourse(items[index])
    }

    /**
     * The selection is stored first, so the cascade below can compare against it. The schedule
     * list is published last, after the schedule and option are settled.
     */
    fun selectCourse(course: ClassOption) {
        selectedCourse.value = course
        val availableSchedules = course.classPackages
        when (availableSchedules.size) {
            1 -> selectSchedule(availableSchedules.first())
            else -> selectDefaultSchedule(availableSchedules)
        }

        schedules.value = availableSchedules
    }

    fun selectSubjectAt(index: Int) {
        val items = getSubjects().value ?: return
        selectSubject(items[index])
    }

    /**
     * A single course is chosen automatically. Otherwise the previous course length is kept if it
     * is offered. The course list is published after that cascade.
     */
    fun selectSubject(subject: LanguageOption) {
        selectedSubject.value = subject
        val availableCourses = subject.classOptions
        when (availableCourses.size) {
            1 -> selectCourse(availableCourses.first())
            else -> selectDefaultCourse(availableCourses)
        }

        courses.value = availableCourses
    }

    fun selectScheduleAt(index: Int) {
        val items = getSchedules().value ?: return
        selectSchedule(items[index])
    }

    /**
     * A single loyalty package is chosen automatically, otherwise the previous period is kept when
     * available.
     */
    fun selectSchedule(schedule: ClassPackage) {
        selectedSchedule.value = schedule
        val availableOptions = schedule.loyaltyPackages
        when (availableOptions.size) {
            1 -> selectOption(availableOptions.first())
            else -> selectDefaultOption(availableOptions)
        }

        options.value = availableOptions
    }

    fun selectOptionAt(index: Int) {
        val items = getOptions().value ?: return
        selectOption(items[index])
    }

    /**
     * The bottom level, so there is no further cascade.
     */
    fun selectOption(loyaltyPackage: LoyaltyPackage) {
        selectedOption.value = loyaltyPackage
    }

    fun submitPagingData(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }

    /**
     * Routes a tap to the selector named for each section as written here. Each selector ignores
     * the tap while its list is unset.
     */
    fun selectItemInSection(section: ContractOption.TitledSection, index: Int) {
        when (section) {
            ContractOption.TitledSection.FirstSection -> selectCourseAt(index)
            ContractOption.TitledSection.SecondSection -> selectSubjectAt(index)
            ContractOption.TitledSection.ThirdSection -> selectScheduleAt(index)
            ContractOption.TitledSection.FourthSection -> selectOptionAt(index)
        }
    }

    /**
     * Returns null until course, schedule and option are all chosen and the currency has a
     * representation. The subject is not used. Worked example: course.value 2000 and period 2 give
     * fullPrice 4000. Discounts of 10 and 5 give 4000 × 0.9 × 0.95 = 3420. Savings are 580, and
     * with 8 lessons per billing the total savings are 4640.
     */
    fun tryCalculatingCoursePricing(): CoursePricing? {
        val course = getSelectedCourse().value ?: return null
        val schedule = getSelectedSchedule().value ?: return null
        val classesPerWeek = schedule.period
        val scheduleDiscount = getSelectedSchedule().value?.discount ?: return null
        val option = getSelectedOption().value ?: return null
        val optionDiscount = option.discount

        val symbol = course.currency.fragments.currencyBase.representation ?: return null
        val lessonsPerBilling = getSelectedOption().value?.period ?: return null
        val currencyBase = course.currency.fragments.currencyBase
        val formatter = TeacherLanguageFormatter

        // The course value is multiplied by the schedule period, which createContractRequest sends
        // as classes per week.
        val fullPrice = course.value * classesPerWeek
        val fullPriceText = formatter.formatPrice(fullPrice, symbol, currencyBase.decimal)

        // Both discounts are percentages applied one after the other
        val discountedPrice = (1.0 - scheduleDiscount / 100.0) * (1.0 - optionDiscount / 100.0) * fullPrice.toDouble()
        // toInt truncates any fraction, so the discounted price is rounded down for positive
        // values.
        val discountedPriceText = formatter.formatPrice(discountedPrice.toInt(), symbol, currencyBase.decimal)

        val savings = fullPrice.toDouble() - discountedPrice
        val savingsAmount = savings.toInt()
        val savingsText = formatter.formatPrice(savingsAmount, symbol, currencyBase.decimal)
        // Multiplies the unrounded savings, so the total can differ from savingsAmount times
        // lessonsPerBilling.
        val totalSavingsText = formatter.formatPrice((savings * lessonsPerBilling).toInt(), symbol, currencyBase.decimal)

        return CoursePricing(fullPriceText, discountedPriceText, savingsText, totalSavingsText, savingsAmount, lessonsPerBilling)
    }

    /**
     * Clears the schedule level and the option under it, leaving course and subject intact.
     */
    fun clearScheduleSelection() {
        selectedSchedule.value = null
        selectedOption.value = null

        schedules.value = emptyList()
        options.value = emptyList()
    }

    /**
     * Clears only the bottom level.
     */
    fun clearOptionSelection() {
        selectedOption.value = null
        options.value = emptyList()
    }
}
