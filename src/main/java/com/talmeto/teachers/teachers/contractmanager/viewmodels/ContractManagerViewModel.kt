/*
 * Holds the contract manager screen's state. loadContractManagerData fetches the contract on the
 * IO dispatcher and publishes Loading, then Loaded or an error state, through uiState.
 * onCancelContract runs the cancel mutation, reports progress through cancelContractState, and
 * queues a snackbar message on success. Both flows start on the main dispatcher and switch to IO
 * only for the network call. A Connection failure becomes an internet error, while a Server or
 * Graphql error becomes a server error. isBoleto and isPending are derived from the loaded payment
 * data and change only when a load succeeds.
 */
package com.talmeto.teachers.teachers.contractmanager.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.ApiResult
import androidx.lifecycle.MutableLiveData
import unnamed.BaseViewModel
import unnamed.ContractManagerDataQuery
import kotlinx.coroutines.Dispatchers
import unnamed.MutationRepository
import unnamed.QueryRepository
import unnamed.SnackbarQueue
import unnamed.StringRes
import unnamed.SuccessHook
import unnamed.get
import unnamed.isCardPayment
import unnamed.mutate

class ContractManagerViewModel(
    private val analytics: Analytics2
) : BaseViewModel() {

  private val _uiState = MutableLiveData<ContractManagerUiState>(ContractManagerUiState.Loading)
  val uiState: LiveData<ContractManagerUiState> = _uiState

  /**
   * Stays false until a load succeeds. It can be read from outside but is written only by
   * handleContractData, as is isPending.
   */
  var isBoleto: Boolean = false
    private set

  var isPending: Boolean = false
    private set

  val cancelContractState = MutableLiveData<CancelContractLoadState>(CancelContractLoadState.IDLE)

  val snackbarQueue = SnackbarQueue()

  fun onCancelContract(contractId: String) = viewModelScope.launch(Dispatchers.Main) {
    cancelContractState.value = CancelContractLoadState.LOADING
    // The when branches on the ApiResult returned by the IO block, and the coroutine is back on
    // the main dispatcher before any branch runs.
    when (withContext(Dispatchers.IO) {
      MutationRepository
          .cancelContractMutation(contractId, contractId)
          .mutate()
    }) {
      is ApiResult.Success -> {
        // The snackbar message is queued before the state moves to LOADED, so an observer reacting
        // to LOADED finds the message already waiting in snackbarQueue.
        snackbarQueue.offer(
            message = SnackbarQueue.Message(
                message = StringRes.contractCanceled,
                duration = CosmosSnackbar.Duration.SHORT
            )
        )
        cancelContractState.postValue(CancelContractLoadState.LOADED)
        SuccessHook.onSuccess(Unit)
      }
      is ApiResult.Error.Failure.Connection -> {
        // An error is published only if the state still reads LOADING, so a state set elsewhere
        // while the request ran is not overwritten.
        if (cancelContractState.value == CancelContractLoadState.LOADING) {
          cancelContractState.postValue(CancelContractLoadState.INTERNET_ERROR)
        }
      }
      is ApiResult.Error.Failure.Server,
      is ApiResult.Error.Graphql -> {
        if (cancelContractState.value == CancelContractLoadState.LOADING) {
          cancelContractState.postValue(CancelContractLoadState.SERVER_ERROR)
        }
      }
    }
  }

  private fun handleContractData(contractManagerDataQueryData: ContractManagerDataQuery.Data) {
    with(contractManagerDataQueryData.contract.paymentData) {
      // For example, a BOLETO payment with no pendingTransaction gives isBoleto false. isPending
      // needs a card payment method whose status is PENDING.
      isBoleto = paymentMethod == PaymentMethod.BOLETO && pendingTransaction != null
      isPending = paymentMethod.isCardPayment && status == PaymentDataStatus.PENDING
    }

    // The flags are written before Loaded is set, so an observer reacting to Loaded reads flags
    // that match the same data. value is set directly because this runs on the main dispatcher.
    _uiState.value = ContractManagerUiState.Loaded(contractManagerDataQueryData)
  }

  fun trackEvent(pageEvent: AnalyticsEvent) = analytics.track(pageEvent)

  fun loadContractManagerData(contractId: String) {
    viewModelScope.launch(Dispatchers.Main) {
      _uiState.postValue(ContractManagerUiState.Loading)

      when (
        val response =
          withContext(Dispatchers.IO) {
              QueryRepository.contractManagerQuery(contractId = contractId).get()
          }
      ) {
        is ApiResult.Success -> {
          handleContractData(contractManagerDataQueryData = response.data)
          SuccessHook.onSuccess(Unit)
        }
        is ApiResult.Error.Failure.Connection -> {
          // This is the same guard as in the cancel flow: an error state replaces only a state
          // that still reads Loading.
          if (uiState.value == ContractManagerUiState.Loading) {
            _uiState.postValue(ContractManagerUiState.InternetError)
          }
        }
        is ApiResult.Error.Failure.Server,
        is ApiResult.Error.Graphql -> {
          if (uiState.value == ContractManagerUiState.Loading) {
            _uiState.postValue(ContractManagerUiState.ServerError)
          }
        }
      }
    }
  }

  enum class CancelContractLoadState { IDLE, LOADING, INTERNET_ERROR, SERVER_ERROR, LOADED }

  sealed class ContractManagerUiState {
    object Idle : ContractManagerUiState()
    object Loading : ContractManagerUiState()
    object InternetError : ContractManagerUiState()
    object ServerError : ContractManagerUiState()
    data class Loaded(val contractManagerData: ContractManagerDataQuery.Data) : ContractManagerUiState()
  }
}
