/*
 * Loads a teacher's trial contract options and creates a trial contract, exposing each outcome as
 * LiveData state for the screen to observe. loadContractOptions runs the options query on the IO
 * dispatcher and turns the result into a ContentState, where a successful response carries one
 * TeacherData per language option. The screen then hands the chosen option to setTeacherData.
 * createTrialContract reads that stored choice to build the mutation and reports the result
 * through ActionState. If no choice with a language id has been stored, createTrialContract sets
 * Submitting and returns without sending anything.
 */
package com.talmeto.teachers.teachers.contractoptions.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.ContractType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics2
import unnamed.AnalyticsPage
import unnamed.ApiResult2
import unnamed.BaseViewModel
import unnamed.ContractTypeObserver
import unnamed.CreateTrialContractMutation
import unnamed.Event
import unnamed.Logger2
import unnamed.MutationRepository
import unnamed.QueryRepository
import unnamed.TrialContractOptionsQuery
import unnamed.ApiResult
import unnamed.ApiServerClient
import unnamed.mutate

class TrialContractOptionsViewModel(private val analytics: Analytics2) : BaseViewModel() {

    companion object {
        private val TAG: String = TrialContractOptionsViewModel::class.java.simpleName
    }

    private val teacherDataState = MutableLiveData<TeacherData?>(null)
    private val contractOptionsState = MutableLiveData<ContentState>(ContentState.Idle)
    private val navigationState = MutableLiveData<ActionState>(ActionState.Idle)

    /**
     * Derived from teacherDataState: false until setTeacherData stores a value, then true.
     */
    private val hasTeacherData = teacherDataState.map { it != null }

    /**
     * Holds only the options load, so a new load can cancel the one still in flight.
     */
    private var job: Job? = null

    fun getTeacherData(): LiveData<TeacherData?> {
        return teacherDataState
    }

    fun getHasTeacherData(): LiveData<Boolean> {
        return hasTeacherData
    }

    fun loadContractOptions(teacherId: String) {
        // Cancelling the earlier request first keeps a slower, stale response from overwriting the
        // state of the latest teacherId.
        job?.cancel()
        contractOptionsState.value = ContentState.Loading
        job = viewModelScope.launch {
            contractOptionsRequisition(teacherId)
        }
    }

    fun logPageEvent(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }

    fun setTeacherData(teacherData: TeacherData) {
        teacherDataState.value = teacherData
    }

    private suspend fun contractOptionsRequisition(teacherId: String) {
        val apolloQueryResult = withContext(Dispatchers.IO) {
            ApiServerClient.get(QueryRepository.createContractOptionsQuery(teacherId))
        }
        // A server failure becomes LoadError and its cause is printed. Offline and GraphQL errors
        // become LoadFailed and are only logged.
        when (apolloQueryResult) {
            is ApiResult2.Success -> onContractOptionsLoaded(apolloQueryResult.data)
            is ApiResult2.Error.Network.ServerFailure -> {
                apolloQueryResult.cause.printStackTrace()
                contractOptionsState.value = ContentState.LoadError
            }
            is ApiResult2.Error.Network.Offline, is ApiResult2.Error.Graphql -> {
                Logger2.logDebug(TAG, "Erro: $apolloQueryResult")
                contractOptionsState.value = ContentState.LoadFailed
            }
        }
    }

    fun createTrialContract(teacherId: String, payBySubscription: Boolean) {
        navigationState.value = ActionState.Submitting

        // The id ends in the current time in milliseconds, for example "clientMutationId_12345",
        // and notifyContractCreated compares it with the id echoed back.
        val clientMutationId = "clientMutationId_${Date().time}"
        // A missing currency id is sent as an empty string, but a missing language id stops the
        // submission.
        val currencyId = teacherDataState.value?.currencyId
        val teacherLanguageId = teacherDataState.value?.teacherLanguage?.id ?: return
        viewModelScope.launch {
            val apolloResult = withContext(Dispatchers.IO) {
                MutationRepository.createTrialContractMutation(
                    clientMutationId,
                    teacherId,
                    teacherLanguageId,
                    currencyId ?: "",
                    payBySubscription
                )
                    .mutate()
            }
            when (apolloResult) {
                is ApiResult.Success -> {
                    notifyContractCreated(apolloResult.data.createContract, clientMutationId)
                }
                is ApiResult.Error.Graphql -> {
                    // Every GraphQL error is logged. The result is then treated as a success if
                    // its WithData form still carries a created contract.
                    apolloResult.errors.forEach { error ->
                        Logger2.logDebug(TAG, error.message)
                    }
                    // The mutation may still have returned data alongside the errors
                    val data = (apolloResult as? ApiResult.Error.Graphql.WithData<CreateTrialContractMutation.Data>)?.data
                    notifyContractCreated(data?.createContract, clientMutationId)
                }
                is ApiResult.Error.Failure.Server -> {
                    navigationState.value = ActionState.SubmitError
                }
                is ApiResult.Error.Failure.Connection -> {
                    navigationState.value = ActionState.SubmitFailed
                }
            }
        }
    }

    private fun notifyContractCreated(
        data: CreateTrialContractMutation.CreateContract?,
        clientMutationId: String
    ) {
        val contractId = data?.contract?.id
        // Navigation happens only when a contract id came back. A matching clientMutationID with a
        // null contract ends in SubmitFailed, and a contract id with a different echoed id still
        // navigates.
        if (data?.clientMutationID == clientMutationId || contractId != null) {
            if (contractId != null) {
                // A new Event is made on every success and carries the id the scheduler needs.
                // Listeners are then told that a TEST contract now exists.
                navigationState.value = ActionState.NavigateToScheduler(contractId, Event(Unit))
                ContractTypeObserver.notifyListeners(ContractType.TEST)
            } else {
                navigationState.value = ActionState.SubmitFailed
            }
        } else
            navigationState.value = ActionState.SubmitFailed
    }


    private fun onContractOptionsLoaded(data: TrialContractOptionsQuery.Data) {

        // A null contractOptions means there is nothing to show, so the run branch marks the load
        // as LoadFailed.
        data.contractOptions?.let {
            val teacherName = it.teacher.user.name
            // One TeacherData is built per language option. Its currency comes from the first
            // class price and is null when that price list is null or empty.
            val teacherData = it.trial.languageOptions.map { languageOption ->
                TeacherData(
                    languageOption.teacherLanguage.id,
                    languageOption.teacherLanguage.classPrice?.firstOrNull()?.currency?.id,
                    languageOption.teacherLanguage
                )
            }
            contractOptionsState.value = ContentState.Loaded(
                LoadedContent(
                    teacherName,
                    teacherData
                )
            )
        } ?: run { contractOptionsState.value = ContentState.LoadFailed }
    }

    /**
     * One selectable language option. id and teacherLanguage.id hold the same value, and
     * currencyId may be null.
     */
    data class TeacherData(
        val id: String,
        val currencyId: String?,
        val teacherLanguage: TrialContractOptionsQuery.TeacherLanguage
    )

    fun getNavigationState(): LiveData<ActionState> {
        return navigationState
    }

    fun getContractOptionsState(): LiveData<ContentState> {
        return contractOptionsState
    }

    /**
     * Submitting covers the time a mutation is running. NavigateToScheduler is the only success
     * outcome and carries the new contract id.
     */
    sealed class ActionState {
        object Idle : ActionState()
        object Submitting : ActionState()
        object SubmitError : ActionState()
        object SubmitFailed : ActionState()
        class NavigateToScheduler(
            val contractId: String,
            val navEvent: Event<Unit>
        ) : ActionState()
    }

    /**
     * LoadError comes from exceptions. LoadFailed comes from network or GraphQL errors, or from a
     * response without contract options.
     */
    sealed class ContentState {
        object Idle : ContentState()
        object Loading : ContentState()
        object LoadError : ContentState()
        object LoadFailed : ContentState()
        class Loaded(val loadedContent: LoadedContent) : ContentState()
    }

    /**
     * The defaults give an empty name and an empty option list, but onContractOptionsLoaded always
     * passes both values.
     */
    data class LoadedContent(
        val teacherName: String = "",
        val teacherData: List<TeacherData> = emptyList()
    )
}
