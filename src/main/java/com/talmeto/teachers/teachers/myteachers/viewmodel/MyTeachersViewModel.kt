/*
 * Holds the teachers list screen's contract summaries and its load state as LiveData.
 * loadContracts fetches on the IO dispatcher, then either posts the list sorted active-first with
 * Loaded or maps the error to a UiState. When a list is already held, network and validation
 * errors become StaleData, so earlier data stays on screen.
 */
package com.talmeto.teachers.teachers.myteachers.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BaseViewModel
import unnamed.ContractSummaryData
import androidx.lifecycle.MutableLiveData
import unnamed.NetworkException
import unnamed.TeachersRepository
import unnamed.ValidationException
import kotlinx.coroutines.launch

class MyTeachersViewModel(
    private val repository: TeachersRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val analytics: Analytics2,
) : BaseViewModel() {
    private val teachers = MutableLiveData<List<ContractSummaryData>>(emptyList())
    private val uiState = MutableLiveData<UiState>(UiState.Idle)

    /**
     * Skips the fetch when a non-empty list is held; an empty successful load leaves the list
     * empty, so the next call fetches again.
     */
    fun loadContractsIfEmpty() {
        if (hasTeachers()) return
        loadContracts()
    }

    private fun showError(throwable: Throwable) {
        // postValue is used because this runs on the IO dispatcher; any exception other than
        // network or validation gives GenericError even when data is shown.
        uiState.postValue(
            when (throwable) {
                is NetworkException -> if (hasTeachers()) UiState.StaleData else UiState.NetworkError
                is ValidationException -> if (hasTeachers()) UiState.StaleData else UiState.GenericError
                else -> UiState.GenericError
            }
        )
    }

    private fun onContractsLoaded(list: List<ContractSummaryData>) {
        teachers.postValue(list.sortedWith(TeacherNameComparator()))
        uiState.postValue(UiState.Loaded)
    }

    fun onPageEvent(pageEvent: AnalyticsEvent) {
        analytics.track(pageEvent)
    }

    fun onExpandedChanged(index: Int) {
        // Runs on viewModelScope's main dispatcher, so value is set directly; an index outside the
        // list changes nothing.
        viewModelScope.launch {
            teachers.value =
                getTeachers().value.orEmpty().mapIndexed { i, teacher ->
                    (if (i == index) teacher.copy(isExpanded = !teacher.isExpanded)
                    else teacher)
                }
        }
    }

    fun getTeachers(): LiveData<List<ContractSummaryData>> = teachers

    fun getUiState(): LiveData<UiState> = uiState

    fun hasTeachers(): Boolean = !getTeachers().value.orEmpty().isEmpty()

    fun loadContracts() {
        uiState.postValue(UiState.Loading)
        viewModelScope.launch(ioDispatcher) {
            repository.fetchContracts().apply {
                getOrNull()?.let(::onContractsLoaded)
                exceptionOrNull()?.let(::showError)
            }
        }
    }

    class TeacherNameComparator : Comparator<ContractSummaryData> {
        /**
         * Reversing the arguments sorts by isActive descending, so active contracts come first;
         * sortedWith is stable, so each group keeps its fetched order and names are never
         * compared.
         */
        override fun compare(o1: ContractSummaryData, o2: ContractSummaryData): Int =
            compareValues(o2.isActive, o1.isActive)
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object NetworkError : UiState()
        object GenericError : UiState()
        object StaleData : UiState()
        object Loaded : UiState()
    }
}
