/*
 * Runs a class-cancellation screen: it loads the class's cancellation details, moves the user
 * through a confirmation step, then sends the cancel mutation and reports the outcome. Screen
 * progress is published as one CancelState through state, while one-off notices go out separately
 * as SnackBarMessage values wrapped in MutableStateHolder. The expected order is
 * loadCancelingData, then requestConfirmation to enter ConfirmingClassCancellation, then
 * confirmCancellation, which acts only from that state. A failed cancel returns to Loaded with the
 * same data so the user can retry, while a failed load ends in Failed or NoInternet.
 */
package com.talmeto.teachers.teachers.cancellation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.entities.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsEvent
import unnamed.Analytics
import unnamed.ApiResult
import unnamed.BaseViewModel
import unnamed.ClassCancelingDataQuery
import unnamed.DateTime
import unnamed.MutableLiveData
import unnamed.MutableStateHolder
import unnamed.MutationRepository
import unnamed.QueryRepository
import unnamed.exhaustive
import unnamed.getWithCache
import unnamed.mutate

class CancelClassViewModel(private val analytics: Analytics) : BaseViewModel() {

    /**
     * Every state after Loading except Failed and NoInternet carries the loaded
     * ClassCancelingData, so each later step can reuse the data without querying again.
     */
    sealed class CancelState {
        object Idle : CancelState()
        object Loading : CancelState()
        data class Loaded(val cancelingData: ClassCancelingData) : CancelState()
        data class ConfirmingClassCancellation(val cancelingData: ClassCancelingData) : CancelState()
        data class CancelingClass(val cancelingData: ClassCancelingData) : CancelState()
        data class ClassCanceled(val cancelingData: ClassCancelingData) : CancelState()
        object Failed : CancelState()
        object NoInternet : CancelState()
    }

    enum class SnackBarMessage {
        FAILED_TO_LOAD_NO_INTERNET,
        FAILED_TO_LOAD_SERVER_ERROR,
        CLASS_CANCELED
    }

    data class ClassCancelingData(
        val classId: String,
        val classStartTime: DateTime,
        val teacherName: String,
        val teacherLanguage: String,
        val teacherContactPlatforms: List<ClassCancelingDataQuery.UserContactPlatform>,
        val teacherClassPlatforms: List<ClassCancelingDataQuery.UserClassPlatform>
    )

    data class Request(
        val classId: String,
        val clientMutationId: String
    )

    /**
     * Starts as Idle until loadCancelingData posts Loading.
     */
    private val mutableState: MutableLiveData<CancelState> = MutableLiveData(CancelState.Idle)
    val state: LiveData<CancelState> = mutableState

    /**
     * Kept apart from state so a notice can be posted without changing what the screen shows; it
     * has no initial value, so observers get nothing until the first notice.
     */
    private val mutableSnackBarMessages: MutableLiveData<MutableStateHolder<SnackBarMessage>> =
        MutableLiveData()
    val snackBarMessages: LiveData<MutableStateHolder<SnackBarMessage>> =
        mutableSnackBarMessages

    /**
     * Forwards the event to analytics unchanged and does not touch any state.
     */
    fun logPageEvent(pageEvent: AnalyticsEvent) {
        analytics.onEvent(pageEvent)
    }

    fun cancelClass(cancelingData: ClassCancelingData) {
        viewModelScope.launch {
            val classId = cancelingData.classId
            // The class id doubles as the client mutation id so the response can be matched
            val request = Request(classId, classId)
            // Posted before the network call so the screen can show progress while the mutation
            // runs.
            mutableState.postValue(CancelState.CancelingClass(cancelingData))
            // Both arguments are the class id, which matches the Request built above that the
            // response is checked against.
            val mutation = MutationRepository.cancelClass(classId, classId)
            val result = mutation.mutate()
            when (result) {
                is ApiResult.Success -> {
                    // A success counts only when the echoed clientMutationId equals the one sent.
                    // A missing cancelClass payload yields null, which never equals the non-null
                    // class id. For example, sending "42" and getting back null gives a
                    // server-error notice and a return to Loaded.
                    if (result.data.cancelClass()?.clientMutationId() == request.clientMutationId) {
                        mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.CLASS_CANCELED))
                        mutableState.postValue(CancelState.ClassCanceled(cancelingData))
                    } else {
                        mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_SERVER_ERROR))
                        mutableState.postValue(CancelState.Loaded(cancelingData))
                    }
                }
                is ApiResult.Error.Failure.Connection -> {
                    // A lost connection during a cancel keeps the loaded data on screen, unlike
                    // the same failure during loading, which moves to NoInternet.
                    mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_NO_INTERNET))
                    mutableState.postValue(CancelState.Loaded(cancelingData))
                }
                is ApiResult.Error.Failure.Server,
                is ApiResult.Error.Graphql -> {
                    // Server failures and GraphQL errors are handled the same way here and in
                    // loadCancelingData.
                    mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_SERVER_ERROR))
                    mutableState.postValue(CancelState.Loaded(cancelingData))
                }
            }.exhaustive
        }
    }

    fun loadCancelingData(classId: String) {
        viewModelScope.launch {
            mutableState.postValue(CancelState.Loading)
            // Only the query is moved to the IO dispatcher; the results are posted afterwards with
            // postValue.
            val result = withContext(Dispatchers.IO) {
                QueryRepository.classCancelingData(classId).getWithCache()
            }
            when (result) {
                is ApiResult.Success -> {
                    // Only the first class in the connection is used. A missing connection, a
                    // missing list or an empty list all give null here.
                    val classData = result.data.user.classConnection?.classes?.firstOrNull()
                    val classStartTime = classData?.startDate
                    // The start time is required because ClassCancelingData holds a non-null
                    // DateTime, so a class without one is treated as a server error.
                    if (classData == null || classStartTime == null) {
                        mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_SERVER_ERROR))
                        mutableState.postValue(CancelState.Failed)
                        return@launch
                    }
                    // The platform lists may be absent or hold null entries: filterNotNull drops
                    // the nulls and a missing list becomes empty.
                    val cancelingData = ClassCancelingData(
                        classId = classId,
                        classStartTime = classStartTime,
                        teacherName = classData.teacher.user.name,
                        teacherLanguage = Language(classData.contract.teacherLanguage.language.locale).name,
                        teacherContactPlatforms = classData.teacher.user.userContactPlatforms?.filterNotNull()
                            ?: emptyList(),
                        teacherClassPlatforms = classData.teacher.user.userClassPlatforms?.filterNotNull()
                            ?: emptyList()
                    )
                    mutableState.postValue(CancelState.Loaded(cancelingData))
                }
                is ApiResult.Error.Failure.Connection -> {
                    mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_NO_INTERNET))
                    mutableState.postValue(CancelState.NoInternet)
                }
                is ApiResult.Error.Failure.Server,
                is ApiResult.Error.Graphql -> {
                    mutableSnackBarMessages.postValue(MutableStateHolder(SnackBarMessage.FAILED_TO_LOAD_SERVER_ERROR))
                    mutableState.postValue(CancelState.Failed)
                }
            }.exhaustive
        }
    }

    fun setConfirmingCancellation(cancelingData: ClassCancelingData) {
        // Assigns value directly, unlike the coroutine paths, which use postValue.
        mutableState.value = CancelState.ConfirmingClassCancellation(cancelingData)
    }

    fun confirmCancellation() {
        // Only ConfirmingClassCancellation leads to a cancel, and every other state, such as
        // Loading or CancelingClass, is ignored.
        when (val currentState = state.value) {
            is CancelState.ConfirmingClassCancellation -> {
                cancelClass(currentState.cancelingData)
            }
            else -> {
                // do nothing
            }
        }
    }

    fun requestConfirmation() {
        // Both Loaded and an existing confirmation lead to the confirming state with the same
        // data, so repeating the request is harmless. Every other state is ignored.
        when (val currentState = state.value) {
            is CancelState.Loaded -> {
                setConfirmingCancellation(currentState.cancelingData)
            }
            is CancelState.ConfirmingClassCancellation -> {
                setConfirmingCancellation(currentState.cancelingData)
            }
            else -> {
                // do nothing
            }
        }
    }
}
