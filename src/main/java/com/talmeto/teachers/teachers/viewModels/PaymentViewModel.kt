/*
 * Drives the payment screen through LiveData the fragment observes: the options query, the chosen
 * method, the pay mutation's progress and a popup state. loadStoredPaymentData must be called
 * first. It sets the card and boleto stores and starts reading them, and loadData waits on that
 * job before querying. A payment reads the store matching the method and sends one
 * PayContractMutation. The result becomes a transaction to show, a GraphQL error message, or
 * Completed.
 */
package com.talmeto.teachers.teachers.viewModels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.teachers.backend.BoletoStorage
import com.talmeto.teachers.backend.CreditCardStorage
import com.talmeto.teachers.teachers.payment.utils.Brand
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.ApiResult
import unnamed.ApiResult2
import unnamed.ApiServerClient
import unnamed.BoletoInfo
import unnamed.Event
import unnamed.PayContractMutation
import unnamed.PaymentOptionsQuery
import unnamed.mutate

/**
 * The payment screen's state: the contract's payment options, the chosen method, the stored card
 * and boleto payer data, and the payment sent to the Academy server.
 */
class PaymentViewModel(private val analytics: Analytics2) : ViewModel() {

    /**
     * One pay call's progress: Loading while the mutation runs, then ShowTransaction, ShowPopup
     * with the GraphQL message (wrapped in an Event so it is handled once), or Completed.
     */
    sealed class PayContractState {
        object Idle : PayContractState()
        object Loading : PayContractState()
        class ShowTransaction(val transaction: PayContractMutation.Transaction) : PayContractState()
        class ShowPopup(val popupEvent: Event<String>) : PayContractState()
        object Completed : PayContractState()
    }

    /**
     * Each choice carries the PaymentMethod used to find its server property; a card choice also
     * carries the card's brand.
     */
    sealed class PaymentMethodChoice(val paymentMethod: PaymentMethod) {
        object BoletoChoice : PaymentMethodChoice(PaymentMethod.BOLETO)
        class CreditCardChoice(val brand: Brand) : PaymentMethodChoice(PaymentMethod.CREDIT_CARD)
    }

    /**
     * Outcome of the options load: hidden while loading, then success, offline or generic error.
     */
    sealed class PopupState {
        object HiddenPopup : PopupState()
        object SuccessPopup : PopupState()
        object NoInternetPopup : PopupState()
        object GenericErrorPopup : PopupState()
    }

    private val paymentModel = MutableLiveData<PaymentOptionsQuery.PaymentOptions>()
    private val methodState = MutableLiveData<PaymentMethodChoice?>()
    private val payContractState = MutableLiveData<PayContractState>(PayContractState.Idle)
    private val popup = MutableLiveData<PopupState>(PopupState.HiddenPopup)
    val popupState: LiveData<PopupState> get() = popup

    /**
     * Null until loadStoredPaymentData runs; while its store is null, the matching pay method
     * returns without sending anything.
     */
    private var cardStore: CreditCardStorage? = null
    private var boletoStore: BoletoStorage? = null
    /**
     * Kept so loadData can wait for the stored data to be read; if it was never started, it is
     * null and loadData does not wait.
     */
    private var storedDataJob: Job? = null

    fun getPaymentModel(): LiveData<PaymentOptionsQuery.PaymentOptions> = paymentModel
    fun getMethodState(): LiveData<PaymentMethodChoice?> = methodState
    /**
     * Returns the pay-contract progress LiveData.
     */
    fun getBackendClient(): LiveData<PayContractState> = payContractState
    fun getBackendStore(): CreditCardStorage? = cardStore
    fun getBoletoStore(): BoletoStorage? = boletoStore

    fun trackPageEvent(page: AnalyticsEvent) {
        analytics.track(page)
    }

    /** Reads the card and the boleto payer data kept on the device. */
    fun loadStoredPaymentData(context: Context) {
        // Each call replaces the stores and the job, so loads started afterwards wait for the
        // newest read.
        val cards = CreditCardStorage.getInstance(context).also { cardStore = it }
        val boletos = BoletoStorage.getInstance(context).also { boletoStore = it }
        storedDataJob = viewModelScope.launch {
            // Card data is read before boleto data, one after the other in the same coroutine.
            cards.updateCardData()
            boletos.updateBoletoData()
        }
    }

    /** Loads the contract's plan and the prices of each payment method, once the stored data is read. */
    fun loadData(contractId: String) {
        // Hidden before each load, so an earlier result is not shown while this one runs.
        popup.value = PopupState.HiddenPopup
        viewModelScope.launch {
            storedDataJob?.join()
            // A success with null paymentOptions counts as a generic error. Offline must be
            // matched before the general Error case, or that case would catch it and show the
            // generic popup.
            when (val result = ApiServerClient.get(PaymentOptionsQuery(contractId))) {
                is ApiResult2.Success -> result.data.paymentOptions?.let {
                    paymentModel.value = it
                    popup.value = PopupState.SuccessPopup
                    // A method chosen before the stored card was read (a card just added on the card
                    // form) is shown again, now with its prices and the pay button.
                    if (methodState.value != null) methodState.value = methodState.value
                } ?: run { popup.value = PopupState.GenericErrorPopup }
                ApiResult2.Error.Network.Offline -> popup.value = PopupState.NoInternetPopup
                is ApiResult2.Error -> popup.value = PopupState.GenericErrorPopup
            }
        }
    }

    fun selectMethod(choice: PaymentMethodChoice) {
        methodState.value = choice
    }

    /**
     * Matches by parsing each property's methodName; returns null before the options load or when
     * no property matches.
     */
    fun findMethodProperty(method: PaymentMethod?): PaymentOptionsQuery.PaymentMethodProperty? =
        paymentModel.value?.paymentMethodProperties?.firstOrNull { PaymentMethod.safeValueOf(it.methodName) == method }

    /** Pays with the stored card and the CVV just entered; the card's holder is the payer. */
    fun payWithCreditCard(cvv: String, contractId: String, sessionId: String) {
        // Without a stored card, nothing is sent and the pay state stays as it was.
        val card = cardStore?.card?.copy(cvv = cvv) ?: return
        // The payer is built from the card's own owner name, address, CPF, e-mail and phone.
        val payer = BoletoInfo(card.ownerName, card.address, card.cpf, card.email, card.phone)
        pay(PayContractMutation(contractId, sessionId, PaymentMethod.CREDIT_CARD.rawValue, payer, card))
    }

    /** Pays by boleto with the stored payer data. */
    fun payContract(contractId: String, sessionId: String) {
        // Without stored boleto data, nothing is sent and the pay state is unchanged.
        val payer = boletoStore?.boleto ?: return
        pay(PayContractMutation(contractId, sessionId, PaymentMethod.BOLETO.rawValue, payer))
    }

    private fun pay(mutation: PayContractMutation) {
        payContractState.value = PayContractState.Loading
        viewModelScope.launch {
            // A thrown exception becomes null, which the when below turns into Completed, just as
            // it does for a non-GraphQL error.
            val result = try {
                mutation.mutate()
            } catch (e: Exception) {
                null
            }
            payContractState.value = when (result) {
                is ApiResult.Success -> result.data.transaction?.let { PayContractState.ShowTransaction(it) }
                    ?: PayContractState.Completed
                is ApiResult.Error.Graphql -> PayContractState.ShowPopup(Event(result.message))
                else -> PayContractState.Completed
            }
        }
    }
}
