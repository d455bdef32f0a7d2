/*
 * Loads one teacher's profile through ApiServerClient on the IO dispatcher, keeps it in content
 * and reports progress to observers of state. loadTeacherProfileData cancels any earlier load,
 * sets Loading, then maps the ApiResult2 variant to a ViewState. Full and partial results both go
 * through publishContent. Network and empty failures post an error or reload state only while
 * state is still Loading.
 */
package com.talmeto.teachers.teachers.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.teachers.teachers.customtypes.Day
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.ApiResult2
import unnamed.BaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.QueryRepository
import unnamed.ApiServerClient
import unnamed.ServiceLocator
import unnamed.TeacherProfileQuery
import unnamed.Timestamp2
import unnamed.exhaustive
import unnamed.weeksBetween

class TeacherProfileViewModel(private val analytics: Analytics2) : BaseViewModel() {

  private val mutableState = MutableLiveData<ViewState>(ViewState.Loading)
  val state: LiveData<ViewState> = mutableState

  var content: LoadedContent? = null
    private set
  private var loadJob: Job? = null

  fun loadTeacherProfileData(
    teacherId: String,
    userRequested: Boolean,
    onFinished: (() -> Unit)? = null
  ) {
    // The earlier job is cancelled even when the call then returns early below.
    loadJob?.cancel()

    // An already loaded profile is only refetched on user request; this early return never calls
    // onFinished.
    if (mutableState.value is ViewState.Loaded &&
      userRequested.not()) {
      return
    }

    mutableState.value = ViewState.Loading

    val loginService = ServiceLocator.loginService
    val isLoggedIn = loginService?.isAuthenticated()

    // The range runs from today to the day before the same date next month, e.g. 10 March to 9
    // April, and weeksBetween turns it into calendarWeekSpan.
    val calendarInstance = Calendar.getInstance(Locale.getDefault()).also { it.time = Date() }
    val firstDayShown = Day(calendarInstance.time)
    calendarInstance.add(Calendar.MONTH, 1)
    calendarInstance.add(Calendar.DAY_OF_YEAR, -1) // remove a day
    val lastDayShown = Day(calendarInstance.time)


    loadJob = viewModelScope.launch(Dispatchers.Main) {
      when (val data = withContext(Dispatchers.IO) {
        ApiServerClient.get(QueryRepository.teacherProfile(teacherId))
      }) {
        is ApiResult2.Success -> publishContent(
          teacherId,
          weeksBetween(firstDayShown, lastDayShown),
          data.data.teacher,
          data.data.contractOptions
        )
        is ApiResult2.Error.Graphql.Partial -> publishContent(
          teacherId,
          weeksBetween(firstDayShown, lastDayShown),
          data.data.teacher,
          data.data.contractOptions
        )
        is ApiResult2.Error.Network.Offline -> {
          // When content already exists, ReloadFinished lets the earlier profile stay shown
          // instead of an error; offline with no content gives FailedLoad.
          if (mutableState.value is ViewState.Loading) {
            if (content != null) {
              mutableState.postValue(ViewState.ReloadState.ReloadFinished)
            } else {
              mutableState.postValue(ViewState.ErrorState.FailedLoad)
            }
          }

          onFinished?.invoke()
          return@launch
        }
        is ApiResult2.Error.Network.ServerFailure,
        is ApiResult2.Error.Graphql.Empty -> {
          if (mutableState.value == ViewState.Loading) {
            if (content != null) {
              mutableState.postValue(ViewState.ReloadState.ReloadFinished)
            } else {
              // Unlike the offline case above, a server failure or empty response with no content
              // reports FailedRefresh.
              mutableState.postValue(ViewState.ErrorState.FailedRefresh)
            }
          }

          // Failure branches call onFinished themselves because return@launch skips the call at
          // the end.
          onFinished?.invoke()
          return@launch
        }
      }.exhaustive

      // Only the success and partial branches reach this call.
      onFinished?.invoke()
    }
  }

  private fun publishContent(
    teacherId: String,
    calendarWeekSpan: Int,
    teacher: TeacherProfileQuery.Teacher2,
    contractOptions: TeacherProfileQuery.ContractOptions?
  ) {
    // content is assigned before Loaded is posted, so an observer reacting to Loaded can read it.
    content = LoadedContent(teacherId, calendarWeekSpan, teacher, contractOptions)
    mutableState.postValue(ViewState.Loaded)
  }

  fun trackEvent(pageEvent: AnalyticsEvent) {
    analytics.track(pageEvent)
  }

  sealed class ViewState {
    object Loading : ViewState()
    object Loaded : ViewState()
    sealed class ErrorState : ViewState() {
      object FailedLoad : ErrorState()
      object FailedRefresh : ErrorState()
    }

    sealed class ReloadState : ViewState() {
      object ReloadStarted : ReloadState()
      object ReloadFinished : ReloadState()
    }
  }

  /**
   * Holds the last published result; calendarWeekSpan comes from the date range computed when the
   * load started.
   */
  data class LoadedContent(
    val teacherId: String,
    val calendarWeekSpan: Int,
    val teacher: TeacherProfileQuery.Teacher2,
    val contractOptions: TeacherProfileQuery.ContractOptions?
  )
}
