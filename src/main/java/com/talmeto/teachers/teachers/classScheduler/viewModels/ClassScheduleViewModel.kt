/*
 * Loads one contract's current class cycle and exposes it, with the user's chosen day and week, as
 * LiveData for the scheduling screen. loadSchedule fetches on the IO dispatcher; onScheduleLoaded
 * then turns open slots and scheduled, concluded and canceled classes into ClassTime entries and
 * groups them by day into a SchedulingData. Day and week selection both go through onDayPicked and
 * setSelectedWeek, which keep the week and its startsWeek/endsWeek flags consistent with the
 * chosen day. The load state is posted, not set, and several steps only act while it still reads
 * Loaded, its initial value.
 */
package com.talmeto.teachers.teachers.classScheduler.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.customtypes.Day
import com.talmeto.teachers.teachers.customtypes.Week
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.ApiResult
import unnamed.BaseViewModel
import unnamed.ClassScheduleContract
import unnamed.ClassScheduleStateSource
import unnamed.ClassesSchedulingQuery
import unnamed.Event
import unnamed.PageEvents
import unnamed.QueryRepository
import unnamed.countByScheduleState
import unnamed.exhaustive
import unnamed.get
import unnamed.toDay
import unnamed.today

class ClassScheduleViewModel(
    private val analytics: Analytics
) : BaseViewModel(), ClassScheduleStateSource, ClassScheduleContract {

    sealed class LoadState {
        object Idle : LoadState()
        object Loaded : LoadState()
        object Loading : LoadState()
        object Failed : LoadState()
    }

    /**
     * Immutable snapshot of one cycle, except schedule, which is reassigned in init. Each map
     * value holds one day's entries in start-time order.
     */
    data class SchedulingData(
        val teacherId: String,
        val contractId: String,
        val cycleId: String,
        val cycleStartDay: Day,
        val cycleEndDay: Day,
        val teacherName: String,
        val contractCycleClassCount: Int,
        val timePeriod: TimePeriod,
        var schedule: Map<Day, ArrayList<ClassTime>>,
        val classDuration: ClassDuration?
    ) {

        init {
            // toSortedMap orders keys by Day's own ordering, so firstUnscheduledDay,
            // daysNotCanceled and daysWithScheduled scan days in that order.
            this.schedule = schedule.toSortedMap()
        }

        /**
         * Returns a copy, so callers cannot change the stored ArrayList; a day with no entry gives
         * an empty list.
         */
        fun classesOn(day: Day) = schedule[day]?.toList() ?: emptyList()

        fun unscheduledClassesOn(day: Day): List<ClassTime> {
            return classesOn(day).filter { it.scheduleState is ScheduleState.NotScheduled }
        }

        /**
         * first() throws NoSuchElementException when no Scheduled entry has this id. Concluded and
         * canceled entries never match.
         */
        fun findClassById(classId: String): ClassTime {
            return allClasses().first {
                val scheduleState = it.scheduleState
                scheduleState is ScheduleState.Scheduled && classId == scheduleState.classId
            }
        }

        // Counts the classes that are scheduled, concluded or canceled
        fun countUsedClasses(): Int {
            return this.schedule.countByScheduleState(
                ScheduleState.Scheduled::class.java,
                ScheduleState.Concluded::class.java,
                ScheduleState.Canceled::class.java
            )
        }

        fun allClasses(): List<ClassTime> = schedule.values.flatten()

        fun listDays(): List<Day> {
            return timePeriod.getListOfDaysInThisPeriod()
        }

        /**
         * Keeps days that have at least one entry not Canceled. A day with an empty list would
         * count as all canceled, since all() is true on empty input.
         */
        fun daysNotCanceled(): List<Day> {
            val result = mutableListOf<Day>()
            schedule.keys.forEach { day ->
                val allCanceled = schedule[day]?.let {
                    it.all { classTime -> classTime.scheduleState is ScheduleState.Canceled }
                } ?: false

                if (!allCanceled) {
                    result.add(day)
                }
            }
            return result
        }

        fun daysWithScheduled() = schedule.entries
            .filter { it.value.any { c -> c.scheduleState is ScheduleState.Scheduled } }
            .map { it.key }

        /** The classes of the cycle already used (scheduled, concluded or canceled), shown against contractCycleClassCount. */
        val scheduleStateKind: Int get() = countUsedClasses()

        val hasEqualCounts: Boolean get() = hasEqualCounts()

        /**
         * Because the map is sorted, this finds the earliest day with a NotScheduled slot, or null
         * when every slot is taken.
         */
        fun firstUnscheduledDay(): Day? {
            return schedule.entries
                .find { it.value.any { day -> day.scheduleState is ScheduleState.NotScheduled } }
                ?.key
        }

        /**
         * Same search, limited to days that the given week contains.
         */
        fun firstUnscheduledDayIn(week: Week): Day? {
            return schedule.entries
                .find { week.contains(it.key) && it.value.any { day -> day.scheduleState is ScheduleState.NotScheduled } }
                ?.key
        }
    }

    data class WeekDay(
        val day: Day
    )

    /**
     * Public flag, not read or written in this class.
     */
    var pending: Boolean = false
    /**
     * Held so a new load can cancel one still running.
     */
    private var loadJob: Job? = null

    /**
     * The one source of schedule data; scheduleState and liveSchedulingData below are two
     * read-only views of it.
     */
    val scheduleData = MutableLiveData<SchedulingData>()
    override val scheduleState: LiveData<SchedulingData> = scheduleData
    val liveSchedulingData: LiveData<SchedulingData> = scheduleData

    val selectedDayData = MutableLiveData<Day>()
    override val selectedDay: LiveData<Day> = selectedDayData

    private val dayEventData = MutableLiveData<Event<WeekDay>>()
    val dayEvents: LiveData<Event<WeekDay>> = dayEventData

    private val weekData = MutableLiveData<Week>()
    val week: LiveData<Week> = weekData

    private val startsWeekData = MutableLiveData<Boolean>()
    val startsWeek: LiveData<Boolean> = startsWeekData

    private val endsWeekData = MutableLiveData<Boolean>()
    val endsWeek: LiveData<Boolean> = endsWeekData

    /**
     * Starts as Loaded; loadSchedule and onScheduleLoaded compare against this value before
     * changing state.
     */
    private val stateData = MutableLiveData<LoadState>(LoadState.Loaded)
    val state: LiveData<LoadState> = stateData

    val pageEvents = PageEvents()


    fun loadSchedule(contractId: String) {
        // Cancelling first means only the latest request can post results, for example after
        // reloadSchedule.
        loadJob?.cancel()

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = QueryRepository.classesSchedulingQuery(contractId).get()) {
                is ApiResult.Success -> {
                    val resultData = response.data

                    // A contract without a current cycle is treated like a server error: Failed,
                    // and no schedule is posted.
                    if (resultData.contract.currentCycle == null) {
                        if (state.value == LoadState.Loaded) {
                            updateState(LoadState.Failed)
                        }
                        return@launch
                    }
                    onScheduleLoaded(contractId, resultData)
                }
                is ApiResult.Error.Failure.Connection -> {
                    // A connection failure moves Loaded to Loading; in any other state nothing
                    // changes.
                    if (state.value == LoadState.Loaded) {
                        updateState(LoadState.Loading)
                    }
                    return@launch
                }
                is ApiResult.Error.Failure.Server, is ApiResult.Error.Graphql -> {
                    if (state.value == LoadState.Loaded) {
                        updateState(LoadState.Failed)
                    }
                    return@launch
                }
            }.exhaustive
        }
    }

    private suspend fun onScheduleLoaded(contractId: String, resultData: ClassesSchedulingQuery.Data) {
        // Not null here, because loadSchedule returns before calling this when currentCycle is
        // null.
        val cycle = resultData.contract.currentCycle!!
        val cycleStartDay = cycle.startDate
        val cycleEndDay = cycle.endDate
        val cycleId = cycle.id
        val contractCycleClassCount = cycle.classesSummary.cycleClasses

        val availableTimes = resultData.contract.teacher.availableSchedules?.available

        // Each non-null available slot of the teacher becomes a NotScheduled entry.
        val unscheduledClasses = mutableListOf<ClassTime>()
        availableTimes?.forEach {
            it?.let {
                val period = TimePeriod(it.from, it.to)
                val classTime = ClassTime(period, ScheduleState.NotScheduled)
                unscheduledClasses.add(classTime)
            }
        }

        // Classes missing a start or end date are skipped, here and in the two loops below.
        val scheduledClasses = mutableListOf<ClassTime>()
        cycle.classes?.forEach {
            if (it != null && it.classStatus == ClassStatus.SCHEDULED) {
                val classId = it.id
                val startDate = it.startDate ?: return@forEach
                val endDate = it.endDate ?: return@forEach

                val timePeriod = TimePeriod(startDate, endDate)
                val classTime = ClassTime(timePeriod, ScheduleState.Scheduled(classId, it.index))
                scheduledClasses.add(classTime)
            }
        }

        val concludedClasses = mutableListOf<ClassTime>()
        cycle.classes?.forEach {
            if (it != null && it.classStatus == ClassStatus.CONCLUDED) {
                val classId = it.id
                val startDate = it.startDate ?: return@forEach
                val endDate = it.endDate ?: return@forEach

                val timePeriod = TimePeriod(startDate, endDate)
                val classTime = ClassTime(timePeriod, ScheduleState.Concluded(classId, it.index))
                concludedClasses.add(classTime)
            }
        }

        val canceledClasses = mutableListOf<ClassTime>()
        cycle.classes?.forEach {
            // Canceled entries keep only the index, so findClassById can never return them.
            if (it == null || it.classStatus != ClassStatus.CANCELED) return@forEach

            val startDate = it.startDate ?: return@forEach
            val endDate = it.endDate ?: return@forEach

            val timePeriod = TimePeriod(startDate, endDate)
            val classTime = ClassTime(timePeriod, ScheduleState.Canceled(it.index))
            canceledClasses.add(classTime)
        }

        val schedule = hashMapOf<Day, ArrayList<ClassTime>>()

        // Sorting all four lists by start time before grouping leaves each day's list in time
        // order. A class is filed under the day it starts, so one from 23:00 to 01:00 belongs to
        // the first day.
        val classesSorted = (unscheduledClasses + scheduledClasses + concludedClasses + canceledClasses).sortedBy { it.timePeriod.startDateTime }

        classesSorted.forEach {
            val day = it.timePeriod.startDateTime.toDay()
            if (schedule[day] == null) {
                schedule[day] = arrayListOf()
            }

            schedule[day]?.add(it)
        }

        val schedulingData = SchedulingData(
            teacherId = resultData.contract.teacher.id,
            contractId = contractId,
            cycleId = cycleId,
            cycleStartDay = Day(cycle.startDate),
            cycleEndDay = Day(cycle.endDate),
            teacherName = resultData.contract.teacher.user.name,
            contractCycleClassCount = contractCycleClassCount,
            timePeriod = TimePeriod(cycleStartDay, cycleEndDay),
            schedule = schedule,
            classDuration = resultData.contract.classDuration
        )

        // postValue is needed because this runs on the IO dispatcher; the value reaches observers
        // later, on the main thread.
        scheduleData.postValue(schedulingData)

        // A day is picked automatically only while state reads Loaded: the first unscheduled day,
        // or today when none exists.
        if (state.value == LoadState.Loaded) {
            val firstUnscheduledDay = schedulingData.firstUnscheduledDay()

            // Selecting a day sets LiveData values, so it runs on the main thread
            withContext(Dispatchers.Main) {
                onDayPicked(firstUnscheduledDay ?: today())
            }
        }

        // Posted last, so it comes after the schedule and any day selection.
        updateState(LoadState.Idle)
    }

    /**
     * Entry point for every day selection. It must run on the main thread because it sets LiveData
     * values directly.
     */
    fun onDayPicked(day: Day) {
        // Picking the same day again is a no-op, so observers are not notified twice.
        if (selectedDay.value == day) return

        selectedDayData.value = day

        val currentWeek = weekData.value
        // The week changes only when the day falls outside the current week. The start/end flags
        // are then updated only if a schedule is loaded, by comparing the new week with the weeks
        // of the cycle's first and last days.
        if (currentWeek == null || !currentWeek.contains(day)) {
            val newWeek = day.weekOf()
            scheduleData.value?.let {
                startsWeekData.value = it.timePeriod.startDateTime.toDay().weekOf() == newWeek
                endsWeekData.value = it.timePeriod.endDateTime.toDay().weekOf() == newWeek
            }
            weekData.value = newWeek
        }
    }

    fun setSelectedDayValue(day: Day) {
        onDayPicked(day)
    }

    /**
     * Returns early without a loaded schedule or when the week is unchanged.
     */
    private fun setSelectedWeek(week: Week) {
        val currentSchedule = scheduleData.value ?: return

        if (this.week.value == week) return

        val firstDay = currentSchedule.timePeriod.startDateTime.toDay()
        val lastDay = currentSchedule.timePeriod.endDateTime.toDay()

        val firstWeek = firstDay.weekOf()
        val lastWeek = lastDay.weekOf()

        startsWeekData.value = firstWeek == week
        endsWeekData.value = lastWeek == week
        weekData.value = week

        // When the old day lies outside the new week, the first unscheduled day of that week is
        // chosen, else its first day. Since weekData is already set, onDayPicked does not
        // recompute the week.
        if (!(week.contains(selectedDay.value))) {
            onDayPicked(currentSchedule.firstUnscheduledDayIn(week) ?: week.first())
        }
    }

    fun setState(newState: LoadState) = updateState(newState)

    fun updateState(newState: LoadState) {
        // postValue lets this be called from the IO coroutine, but state.value may still show the
        // old value right after the call.
        stateData.postValue(newState)
    }

    fun reloadSchedule() {
        // Throws if called before any schedule has been posted.
        loadSchedule(scheduleData.value!!.contractId)
    }

    fun selectDay(day: Day) {
        onDayPicked(day)
    }

    fun selectWeek(week: Week) {
        setSelectedWeek(week)
    }

    fun trackPageEvent(pageEvent: AnalyticsEvent) {
        analytics.onEvent(pageEvent)
    }

    override fun setSelectedDay(day: Day) = onDayPicked(day)

    fun onWeekDayClicked(day: Day) {
        // Each click is wrapped in a new Event, even when the same day is clicked twice.
        dayEventData.postValue(Event(WeekDay(day)))
    }
}
