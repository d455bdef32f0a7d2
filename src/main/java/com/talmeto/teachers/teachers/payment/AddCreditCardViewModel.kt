/*
 * ViewModel behind a credit card form, keeping all input in one mutable CreditCardForm that every
 * getter below reads. Most UI setters write a field into it, run that field's validation and post
 * the result to a per-field LiveData; createFormValidity then combines a chosen set of those
 * streams into one Boolean. A valid CEP starts a background address lookup whose result can fill
 * street, district, city and state, and stale results are dropped by comparing the CEP and the
 * loading state. Saved cards go through CreditCardStorage: loadDataFromDataStorage replays the
 * stored card through the same setters, and addCreditCard and updateContractCreditCard report
 * through LiveData.
 */
package com.talmeto.teachers.teachers.payment

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.backend.CreditCardStorage
import com.talmeto.teachers.teachers.payment.utils.Brand
import com.talmeto.teachers.utils.forminput.FormInputValidationResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.ApiResult
import unnamed.ApiResult2
import unnamed.ApiServerClient
import unnamed.BaseViewModel
import unnamed.BrazilianAddress
import unnamed.CepInfoQuery
import unnamed.Cpf
import unnamed.CreditCardForm
import unnamed.DependentLiveData
import unnamed.Event
import unnamed.LoadResult2
import unnamed.Logger
import unnamed.UpdateContractCreditCardMutation
import unnamed.exhaustive
import unnamed.mutate

/**
 * The context is used only during construction, to get the storage instance and resources; it is
 * not kept as a field.
 */
class AddCreditCardViewModel(context: Context, private val analytics: Analytics) : BaseViewModel() {
    companion object {
        private val TAG: String = AddCreditCardViewModel::class.java.simpleName
    }

    /**
     * Only updateContractCreditCard posts RESPONSE_WITH_ERRORS; the address lookup reports
     * NO_INTERNET or SERVER_ERROR.
     */
    enum class LoadingError { NO_INTERNET, SERVER_ERROR, RESPONSE_WITH_ERRORS }

    private val api = CreditCardStorage.getInstance(context)
    private val resources: Resources = context.resources
    /**
     * Mutated in place by the setters and never replaced, so every getter and the Success payloads
     * read the latest input.
     */
    private var paymentData = CreditCardForm(address = BrazilianAddress())
    /**
     * Last successful CEP lookup; the applyCep functions read their values from it, so it must be
     * set before they run.
     */
    private var cepInfo: CepInfoQuery.Data? = null

    /**
     * Starts as Loading rather than Progress2, and the lookup handlers only act while the value is
     * Progress2, so no lookup result is applied until setCep has started one.
     */
    private var addressLoadingState =
        MutableLiveData<LoadResult2<Unit, BrazilianAddress, LoadingError>>(LoadResult2.Loading())

    /**
     * updateContractCreditCard sets Progress2 before the mutation and ignores the response if the
     * value has changed by then.
     */
    private var contractLoadingState =
        MutableLiveData<LoadResult2<Unit, CreditCardForm, LoadingError>>(LoadResult2.Loading())

    /**
     * These hold no value until their setter first runs, and createFormValidity counts a missing
     * value as invalid.
     */
    private val cpfValidation = MutableLiveData<FormInputValidationResult>()
    private val numberValidation = MutableLiveData<FormInputValidationResult>()
    private val ownerNameValidation = MutableLiveData<FormInputValidationResult>()
    private val expirationDateValidation = MutableLiveData<FormInputValidationResult>()
    private val cvvValidation = MutableLiveData<FormInputValidationResult>()
    private val phoneValidation = MutableLiveData<FormInputValidationResult>()
    private val emailValidation = MutableLiveData<FormInputValidationResult>()
    private val cepValidation = MutableLiveData<FormInputValidationResult>()
    private val streetValidation = MutableLiveData<FormInputValidationResult>()
    private val addressNumberValidation = MutableLiveData<FormInputValidationResult>()
    private val districtValidation = MutableLiveData<FormInputValidationResult>()
    private val cityValidation = MutableLiveData<FormInputValidationResult>()
    private val stateValidation = MutableLiveData<FormInputValidationResult>()
    /**
     * Posted when addCreditCard's coroutine completes, whether the save succeeded or not.
     */
    private val addCreditCardFinished = MutableLiveData<Event<Unit>>()

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    /**
     * The public setters only forward; the private ones are also called by
     * loadDataFromDataStorage, which needs setCep's extra flag.
     */
    fun setDetailsFromUi(value: String) {
        setDetails(value)
    }

    /**
     * Details has no validation stream, so it never affects form validity.
     */
    private fun setDetails(value: String) {
        paymentData.address.details = value
    }

    fun setAddressNumberFromUi(value: String) {
        setAddressNumber(value)
    }

    private fun setAddressNumber(value: String) {
        paymentData.address.addressNumber = value
        addressNumberValidation.postValue(address.validateAddressNumber())
    }

    fun setCvvFromUi(value: String) {
        setCvv(value)
    }

    fun setExpirationDateFromUi(value: String) {
        setExpirationDate(value)
    }

    fun setNumberFromUi(value: String) {
        setNumber(value)
    }

    fun setCpfFromUi(value: String) {
        setCpf(value)
    }

    fun setOwnerNameFromUi(value: String) {
        setOwnerName(value)
    }

    fun setCepFromUi(value: String) {
        setCep(value)
    }

    fun setCityFromUi(value: String) {
        setCity(value)
    }

    fun setDistrictFromUi(value: String) {
        setDistrict(value)
    }

    fun setEmailFromUi(value: String) {
        setEmail(value)
    }

    fun setPhoneFromUi(value: String) {
        setPhone(value)
    }

    fun setStateFromUi(value: String) {
        setState(value)
    }

    fun setStreetFromUi(value: String) {
        setStreet(value)
    }

    /**
     * The CEP is stored first so validateCep sees the new value; a lookup starts only for a valid
     * CEP, and posting Progress2 marks it pending so its handlers accept the result.
     */
    private fun setCep(value: String, updateAllAddressFieldsFromCep: Boolean = true) {
        paymentData.address.cep = value
        if (address.validateCep().isValid()) {
            addressLoadingState.postValue(LoadResult2.Progress2(Unit, 0.0f))
            loadAddressDataFromCep(value, updateAllAddressFieldsFromCep)
        }
        cepValidation.postValue(address.validateCep())
    }

    private fun setCity(value: String) {
        paymentData.address.city = value
        cityValidation.postValue(address.validateCity())
    }

    private fun setCpf(value: String) {
        paymentData.cpf = Cpf(value)
        cpfValidation.postValue(paymentData.cpf.validate())
    }

    private fun setCvv(value: String) {
        paymentData.cvv = value
        cvvValidation.postValue(paymentForm.validateCvv())
    }

    private fun setExpirationDate(value: String) {
        paymentData.expirationDate = value
        expirationDateValidation.postValue(paymentForm.validateExpirationDate())
    }

    private fun setNumber(value: String) {
        // Strips all whitespace, so "4111 1111 1111 1111" becomes "4111111111111111" before brand
        // detection and validation.
        val number = value.replace("\\s".toRegex(), "") // remove spaces
        paymentData.number = number
        // The brand is recomputed from the stripped number on every change.
        paymentData.brand = Brand.fromNumber(number)
        numberValidation.postValue(paymentForm.validateNumber())
    }

    private fun setOwnerName(value: String) {
        paymentData.ownerName = value
        ownerNameValidation.postValue(paymentForm.validateOwnerName())
    }

    private fun setDistrict(value: String) {
        paymentData.address.district = value
        districtValidation.postValue(address.validateDistrict())
    }

    private fun setEmail(value: String) {
        paymentData.email = value
        emailValidation.postValue(paymentForm.validateEmail())
    }

    private fun setPhone(value: String) {
        paymentData.phone = value
        phoneValidation.postValue(paymentForm.validatePhone())
    }

    private fun setState(value: String) {
        paymentData.address.state = value
        stateValidation.postValue(address.validateState())
    }

    private fun setStreet(value: String) {
        paymentData.address.street = value
        streetValidation.postValue(address.validateStreet())
    }

    /**
     * Each applyCep function converts a field of cepInfo with toString, so a missing value is
     * stored as the text "null" and then validated.
     */
    private fun applyCepCity() {
        paymentData.address.city = cepInfo?.cepInfo?.city.toString()
        cityValidation.postValue(address.validateCity())
    }

    private fun applyCepDistrict() {
        paymentData.address.district = cepInfo?.cepInfo?.neighborhood.toString()
        districtValidation.postValue(address.validateDistrict())
    }

    private fun applyCepState() {
        val uf = cepInfo?.cepInfo?.uf.toString()
        // Stores whatever BrazilianAddress.resolveUf returns for the lookup's uf code, not the raw
        // code.
        paymentData.address.state = BrazilianAddress.resolveUf(uf, resources)
        stateValidation.postValue(address.validateState())
    }

    private fun applyCepStreet() {
        paymentData.address.street = cepInfo?.cepInfo?.address.toString()
        streetValidation.postValue(address.validateStreet())
    }

    private fun loadAddressDataFromCep(
        cep: String,
        updateAllAddressFieldsFromCep: Boolean
    ) {
        // The lookup runs on IO. It and its handlers switch to Main only to read the current CEP
        // and state, and report changes through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val apolloResult = ApiServerClient.get(CepInfoQuery(cep))
            // If the CEP was edited while the request ran, this result belongs to an old CEP and
            // is discarded, leaving the loading state for the newer request.
            if (withContext(Dispatchers.Main) { paymentData.address.cep } != cep) {
                return@launch
            }
            // GraphQL errors and server failures both end as SERVER_ERROR; only the offline case
            // becomes NO_INTERNET.
            when (apolloResult) {
                is ApiResult2.Success -> onLoadAddressDataFromCepSuccess(
                    apolloResult,
                    updateAllAddressFieldsFromCep
                )
                is ApiResult2.Error.Network.Offline -> onLoadAddressDataFromCepNoInternet(apolloResult)
                is ApiResult2.Error.Graphql,
                is ApiResult2.Error.Network.ServerFailure -> onLoadAddressDataFromCepServerError(apolloResult)
            }.exhaustive
        }
    }

    private suspend fun onLoadAddressDataFromCepSuccess(
        apolloResult: ApiResult2.Success<CepInfoQuery.Data>,
        updateAllAddressFieldsFromCep: Boolean
    ) {
        // the loading state is read on the main thread; a newer request may have replaced it
        val loadingStateValue = withContext(Dispatchers.Main) { addressLoadingState.value }
        // Another handler may already have posted Success or Failure, in which case this result is
        // ignored.
        if (loadingStateValue !is LoadResult2.Progress2) {
            return
        }
        cepInfo = apolloResult.data
        // False when replaying a saved card, so the stored street, district, city and state are
        // kept and only the CEP validity and loading state change.
        if (updateAllAddressFieldsFromCep) {
            applyCepStreet()
            applyCepDistrict()
            applyCepCity()
            applyCepState()
        }
        cepValidation.postValue(FormInputValidationResult.VALID)
        addressLoadingState.postValue(LoadResult2.Success(Unit, paymentData.address))
    }

    /**
     * Like the success handler, it only replaces a pending Progress2 state.
     */
    private suspend fun onLoadAddressDataFromCepNoInternet(apolloResult: ApiResult2.Error<CepInfoQuery.Data>) {
        Logger.logDebug(TAG, "Error: $apolloResult")
        val loadingStateValue = withContext(Dispatchers.Main) { addressLoadingState.value }
        if (loadingStateValue is LoadResult2.Progress2) {
            addressLoadingState.postValue(
                LoadResult2.Failure(Unit, LoadingError.NO_INTERNET)
            )
        }
    }

    /**
     * Covers GraphQL errors and server failures, both mapped to SERVER_ERROR.
     */
    private suspend fun onLoadAddressDataFromCepServerError(apolloResult: ApiResult2.Error<CepInfoQuery.Data>) {
        Logger.logDebug(TAG, "Error: $apolloResult")
        val loadingStateValue = withContext(Dispatchers.Main) { addressLoadingState.value }
        if (loadingStateValue is LoadResult2.Progress2) {
            addressLoadingState.postValue(
                LoadResult2.Failure(Unit, LoadingError.SERVER_ERROR)
            )
        }
    }

    /**
     * invokeOnCompletion also runs when the coroutine fails or is cancelled, so the finished event
     * is posted in every case; postValue is used because the handler can run on any thread.
     */
    fun addCreditCard(saveCard: Boolean) {
        viewModelScope.launch {
            api.addCreditCard(paymentData, saveCard)
        }.invokeOnCompletion {
            addCreditCardFinished.postValue(Event(Unit))
        }
    }

    /**
     * Removes the stored card through the storage.
     */
    fun refreshPayments() {
        api.deleteCreditCard()
    }

    /**
     * After updateCardData completes, even unsuccessfully, any card held in storage is replayed
     * through the private setters so every validation stream gets a value.
     */
    fun loadDataFromDataStorage() {
        viewModelScope.launch {
            api.updateCardData()
        }.invokeOnCompletion {
            api.card?.also {
                setCpf(it.cpf.value)
                setNumber(it.number)
                setOwnerName(it.ownerName)
                setExpirationDate(it.expirationDate)
                setEmail(it.email)
                setPhone(it.phone)
                val address = it.address
                // Passing false keeps the saved address fields from being overwritten if the
                // lookup for this CEP succeeds.
                setCep(address.cep, false)
                setStreet(address.street)
                setAddressNumber(address.addressNumber)
                setDetails(address.details)
                setDistrict(address.district)
                setCity(address.city)
                setState(address.state)
                // Marks the stored CEP as valid even if validateCep rejected it above; this later
                // post replaces the one made by setCep.
                cepValidation.postValue(FormInputValidationResult.VALID)
            }
        }
    }

    private fun postResponseWithErrors() {
        contractLoadingState.postValue(LoadResult2.Failure(Unit, LoadingError.RESPONSE_WITH_ERRORS))
    }

    private fun postNoInternet() {
        contractLoadingState.postValue(LoadResult2.Failure(Unit, LoadingError.NO_INTERNET))
    }

    private fun postServerError() {
        contractLoadingState.postValue(LoadResult2.Failure(Unit, LoadingError.SERVER_ERROR))
    }

    private fun postSuccess() {
        contractLoadingState.postValue(LoadResult2.Success(Unit, paymentData))
    }

    fun updateContractCreditCard(contractId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Progress2 is what the check after the mutation looks for.
            contractLoadingState.postValue(LoadResult2.Progress2(Unit, 0.0f))
            val mutation = UpdateContractCreditCardMutation(
                contractId,
                "clientMutationId_${Date().time}",
                paymentData.cvv,
                paymentData.number,
                paymentData.expirationDate.replace("/", "", true),
                paymentData.ownerName
            )
            val apolloResult = mutation.mutate()
            // Drops the response if the loading state was replaced while the mutation ran.
            if (withContext(Dispatchers.Main) { contractLoadingState.value } !is LoadResult2.Progress2) {
                return@launch
            }

            // GraphQL errors become RESPONSE_WITH_ERRORS, server failures SERVER_ERROR and
            // connection failures NO_INTERNET.
            when (apolloResult) {
                is ApiResult.Success -> postSuccess()
                is ApiResult.Error.Graphql -> postResponseWithErrors()
                is ApiResult.Error.Failure.Server -> postServerError()
                is ApiResult.Error.Failure.Connection -> postNoInternet()
            }
        }
    }

    /**
     * antiFraud takes precedence and checks all 13 fields, including the address; otherwise
     * wasInPayment checks card, CPF, phone and email (7 fields), and the default checks card
     * fields plus email (5 fields).
     */
    fun createFormValidity(antiFraud: Boolean, wasInPayment: Boolean): DependentLiveData<Boolean> {
        return if (antiFraud) {
            DependentLiveData(
                cpfValidationLiveData,
                numberValidationLiveData,
                ownerNameValidationLiveData,
                expirationDateValidationLiveData,
                cvvValidationLiveData,
                emailValidationLiveData,
                phoneValidationLiveData,
                cepValidationLiveData, //AF
                streetValidationLiveData, //AF
                addressNumberValidationLiveData, //AF
                districtValidationLiveData, //AF
                cityValidationLiveData, //AF
                stateValidationLiveData //AF
            ) {
                // Every listed value must be present and valid, so a field the user never touched
                // keeps the whole form invalid.
                listOf(
                    cpfValidationLiveData,
                    numberValidationLiveData,
                    ownerNameValidationLiveData,
                    expirationDateValidationLiveData,
                    cvvValidationLiveData,
                    emailValidationLiveData,
                    phoneValidationLiveData,
                    cepValidationLiveData, //AF
                    streetValidationLiveData, //AF
                    addressNumberValidationLiveData, //AF
                    districtValidationLiveData, //AF
                    cityValidationLiveData, //AF
                    stateValidationLiveData //AF
                ).all { liveData -> liveData.value?.isValid() == true }
            }
        } else if (wasInPayment) {
            // The same streams are listed as sources and in the check, so any change among them
            // recomputes the result.
            DependentLiveData(
                cpfValidationLiveData,
                phoneValidationLiveData,
                emailValidationLiveData,
                numberValidationLiveData,
                ownerNameValidationLiveData,
                expirationDateValidationLiveData,
                cvvValidationLiveData
            ) {
                listOf(
                    cpfValidationLiveData,
                    phoneValidationLiveData,
                    emailValidationLiveData,
                    numberValidationLiveData,
                    ownerNameValidationLiveData,
                    expirationDateValidationLiveData,
                    cvvValidationLiveData
                ).all { liveData -> liveData.value?.isValid() == true }
            }
        } else {
            DependentLiveData(
                numberValidationLiveData,
                ownerNameValidationLiveData,
                expirationDateValidationLiveData,
                cvvValidationLiveData,
                emailValidationLiveData,
            ) {
                listOf(
                    numberValidationLiveData,
                    ownerNameValidationLiveData,
                    expirationDateValidationLiveData,
                    cvvValidationLiveData,
                    emailValidationLiveData,
                ).all { liveData -> liveData.value?.isValid() == true }
            }
        }
    }

    /**
     * Read-only views of the private MutableLiveData, so only this ViewModel can post values.
     */
    val cpfValidationLiveData: LiveData<FormInputValidationResult> get() = cpfValidation
    val numberValidationLiveData: LiveData<FormInputValidationResult> get() = numberValidation
    val ownerNameValidationLiveData: LiveData<FormInputValidationResult> get() = ownerNameValidation
    val expirationDateValidationLiveData: LiveData<FormInputValidationResult> get() = expirationDateValidation
    val cvvValidationLiveData: LiveData<FormInputValidationResult> get() = cvvValidation
    val emailValidationLiveData: LiveData<FormInputValidationResult> get() = emailValidation
    val phoneValidationLiveData: LiveData<FormInputValidationResult> get() = phoneValidation
    val cepValidationLiveData: LiveData<FormInputValidationResult> get() = cepValidation
    val streetValidationLiveData: LiveData<FormInputValidationResult> get() = streetValidation
    val addressNumberValidationLiveData: LiveData<FormInputValidationResult> get() = addressNumberValidation
    val districtValidationLiveData: LiveData<FormInputValidationResult> get() = districtValidation
    val cityValidationLiveData: LiveData<FormInputValidationResult> get() = cityValidation
    val stateValidationLiveData: LiveData<FormInputValidationResult> get() = stateValidation
    val addressLoadingStateLiveData: LiveData<LoadResult2<Unit, BrazilianAddress, LoadingError>> get() = addressLoadingState
    val contractLoadingStateLiveData: LiveData<LoadResult2<Unit, CreditCardForm, LoadingError>> get() = contractLoadingState
    val addCreditCardFinishedLiveData: LiveData<Event<Unit>> get() = addCreditCardFinished
    /**
     * These read paymentData at call time, so they reflect the latest setter call or CEP lookup.
     */
    val street: String get() = paymentData.address.street
    val details: String get() = paymentData.address.details
    val addressNumber: String get() = paymentData.address.addressNumber
    val cvv: String get() = paymentData.cvv
    val expirationDate: String get() = paymentData.expirationDate
    val number: String get() = paymentData.number
    val cpf: String get() = paymentData.cpf.value
    val ownerName: String get() = paymentData.ownerName
    val cep: String get() = paymentData.address.cep
    val city: String get() = paymentData.address.city
    val district: String get() = paymentData.address.district
    val email: String get() = paymentData.email
    val phone: String get() = paymentData.phone
    val state: String get() = paymentData.address.state
    /**
     * True exactly when the storage currently holds a card.
     */
    val hasSavedCard: Boolean get() = api.card?.let { true } ?: false
    val brand: Brand get() = paymentData.brand
    /**
     * paymentForm is paymentData itself, so the address validations in the setters run on the live
     * address.
     */
    val address: BrazilianAddress get() = paymentForm.address
    val paymentForm: CreditCardForm get() = paymentData
}
