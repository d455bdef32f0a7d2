/*
 * Backs a form that collects a payer's name, CPF, email, phone and Brazilian address for a boleto,
 * and saves it through BoletoStorage. Each public setter writes its input into one shared
 * BoletoInfo, then posts that field's validation result to its own LiveData, and allFieldsValid
 * combines those results. A valid CEP also starts a background query on the IO dispatcher; on
 * success it fills street, neighborhood, city and state through the same update paths.
 * loadingState decides whether a query result is still applied, and addBoletoInfo saves the
 * collected data as it stands.
 */
package com.talmeto.teachers.teachers.payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.backend.BoletoStorage
import com.talmeto.teachers.utils.forminput.FormInputValidationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics2
import unnamed.AnalyticsPage
import unnamed.ApiResult2
import unnamed.Logger2
import unnamed.ApiServerClient
import unnamed.BoletoInfo
import unnamed.BrazilianAddress
import unnamed.CepInfoQuery
import unnamed.Cpf
import unnamed.DependentLiveData
import unnamed.LoadResult2
import unnamed.exhaustive

class AddBoletoInfoViewModel(context: Context, private val analytics: Analytics2) : ViewModel() {

    companion object {
        private val TAG = AddBoletoInfoViewModel::class.java.simpleName
    }

    val backend = BoletoStorage.getInstance(context)
    private val resources = context.resources

    /**
     * Setters change this object in place rather than replacing it, so callers that hold it or its
     * address see every edit.
     */
    var boletoInfo = BoletoInfo()
        private set

    private val nameValidation = MutableLiveData<FormInputValidationResult>()
    private val cpfValidation = MutableLiveData<FormInputValidationResult>()
    private val emailValidation = MutableLiveData<FormInputValidationResult>()
    private val phoneValidation = MutableLiveData<FormInputValidationResult>()
    private val cepValidation = MutableLiveData<FormInputValidationResult>()
    private val streetValidation = MutableLiveData<FormInputValidationResult>()
    private val addressNumberValidation = MutableLiveData<FormInputValidationResult>()
    private val neighborhoodValidation = MutableLiveData<FormInputValidationResult>()
    private val cityValidation = MutableLiveData<FormInputValidationResult>()
    private val stateValidation = MutableLiveData<FormInputValidationResult>()
    private var cepResult: CepInfoQuery.Data? = null
    /**
     * Holds the most recent CEP query so a newer valid CEP can cancel it before launching its own.
     */
    private var cepJob: Job? = null
    /**
     * Starts as Loading and becomes Progress2 only when a valid CEP is entered; Success and
     * Failure are posted only while it is Progress2.
     */
    private var loadingState = MutableLiveData<LoadResult2<Unit, BrazilianAddress, LoadingError>>(LoadResult2.Loading())

    // True only when every validated field of the form is valid
    val allFieldsValid = DependentLiveData(
        nameValidation,
        cpfValidation,
        emailValidation,
        phoneValidation,
        cepValidation,
        streetValidation,
        addressNumberValidation,
        neighborhoodValidation,
        cityValidation,
        stateValidation
    ) {
        // A field that was never set has a null value, and null counts as invalid here, so every
        // listed field must be edited at least once before this can be true; the complement is not
        // in the list.
        listOf(
            nameValidation,
            cpfValidation,
            emailValidation,
            phoneValidation,
            cepValidation,
            streetValidation,
            addressNumberValidation,
            neighborhoodValidation,
            cityValidation,
            stateValidation
        ).all { it.value?.isValid() == true }
    }

    fun setCepInput(input: String) {
        setCepAndLoad(input)
    }

    /**
     * The CEP is stored before validation so validateCep checks the new value. An invalid CEP
     * still updates cepValidation but leaves loadingState untouched and starts no query.
     */
    private fun setCepAndLoad(newCep: String, updateAllAddressFieldsFromCep: Boolean = true) {
        boletoInfo.address.cep = newCep
        if (getAddress().validateCep().isValid()) {
            loadingState.postValue(LoadResult2.Progress2(Unit, 0f))
            loadAddressFromCep(newCep, updateAllAddressFieldsFromCep)
        }
        cepValidation.postValue(getAddress().validateCep())
    }

    private fun loadAddressFromCep(cep: String, updateAllAddressFieldsFromCep: Boolean) {
        // Each valid CEP starts its own query, and the earlier query is cancelled.
        cepJob?.cancel()
        cepJob = viewModelScope.launch(Dispatchers.IO) {
            // A partial GraphQL error still carries data, so it takes the success path; the
            // branches are ordered so it matches before the general Error case.
            when (val result = ApiServerClient.get(CepInfoQuery(cep))) {
                is ApiResult2.Success -> handleCepLoadSuccessResult(result.data, updateAllAddressFieldsFromCep)
                is ApiResult2.Error.Graphql.Partial -> handleCepLoadSuccessResult(result.data, updateAllAddressFieldsFromCep)
                is ApiResult2.Error -> handleCepLoadErrorResult(result)
            }.exhaustive
        }
    }

    private suspend fun handleCepLoadSuccessResult(resultData: CepInfoQuery.Data,
                                                   updateAllAddressFieldsFromCep: Boolean) {
        // Results are dropped unless a CEP load is still in progress
        if (withContext(Dispatchers.Main) { loadingState.value } !is LoadResult2.Progress2) return
        // Stored before the apply calls below, because each of them reads cepResult.
        cepResult = resultData
        if (updateAllAddressFieldsFromCep) {
            // Each apply call goes through the matching update method, so the filled fields are
            // revalidated and posted just like typed input.
            applyStreetFromResult()
            applyNeighborhoodFromResult()
            applyCityFromResult()
            applyStateFromResult()
        }
        // A CEP that the server resolved is marked valid, whatever validateCep reported earlier.
        cepValidation.postValue(FormInputValidationResult.VALID)
        loadingState.postValue(LoadResult2.Success(Unit, boletoInfo.address))
    }

    private fun applyStateFromResult() {
        // If cepResult or a field in it is null, toString yields the text "null", and that text is
        // what gets stored and validated.
        updateState(BrazilianAddress.resolveUf(cepResult?.cepInfo?.uf.toString(), resources))
    }

    private fun applyStreetFromResult() {
        updateStreet(cepResult?.cepInfo?.address.toString())
    }

    private fun applyCityFromResult() {
        updateCity(cepResult?.cepInfo?.city.toString())
    }

    private fun applyNeighborhoodFromResult() {
        updateNeighborhood(cepResult?.cepInfo?.neighborhood.toString())
    }

    private suspend fun handleCepLoadErrorResult(apolloResult: ApiResult2.Error<CepInfoQuery.Data>) {
        // Logging comes before the state check, so errors from queries whose results are dropped
        // are still logged.
        Logger2.logDebug(TAG, "Erro: $apolloResult")
        if (withContext(Dispatchers.Main) { loadingState.value } !is LoadResult2.Progress2) return
        loadingState.postValue(LoadResult2.Failure(Unit, getLoadingError(apolloResult)))
    }

    /**
     * Maps a failed query to the error shown to the user: for example, Network.Offline gives
     * NO_INTERNET, an empty GraphQL response gives RESPONSE_WITH_ERRORS, and every other error
     * kind gives SERVER_ERROR.
     */
    fun getLoadingError(apolloError: ApiResult2.Error<CepInfoQuery.Data>): LoadingError = when (apolloError) {
        is ApiResult2.Error.Graphql.Empty -> LoadingError.RESPONSE_WITH_ERRORS
        is ApiResult2.Error.Network.Offline -> LoadingError.NO_INTERNET
        is ApiResult2.Error.Network.ServerFailure -> LoadingError.SERVER_ERROR
        else -> LoadingError.SERVER_ERROR
    }

    /**
     * Returns the live address object, not a copy, so changes made through it bypass the
     * validation LiveData.
     */
    fun getAddress(): BrazilianAddress = boletoInfo.address

    fun getCep() = boletoInfo.address.cep
    fun getCepValidation(): LiveData<FormInputValidationResult> = cepValidation
    fun getLoadingLiveData(): LiveData<LoadResult2<Unit, BrazilianAddress, LoadingError>> = loadingState

    fun setStreetInput(input: String) {
        updateStreet(input)
    }

    private fun updateStreet(input: String) {
        boletoInfo.address.street = input
        streetValidation.postValue(getAddress().validateStreet())
    }

    fun getStreet() = boletoInfo.address.street
    fun getStreetValidation(): LiveData<FormInputValidationResult> = streetValidation

    fun setAddressNumberInput(input: String) {
        updateAddressNumber(input)
    }

    private fun updateAddressNumber(input: String) {
        boletoInfo.address.addressNumber = input
        addressNumberValidation.postValue(getAddress().validateAddressNumber())
    }

    fun getAddressNumber() = boletoInfo.address.addressNumber
    fun getAddressNumberValidation(): LiveData<FormInputValidationResult> = addressNumberValidation

    fun setComplementInput(input: String) {
        updateComplement(input)
    }

    private fun updateComplement(input: String) {
        // The complement is only stored: it has no validation and does not affect allFieldsValid.
        boletoInfo.address.details = input
    }

    fun getComplement() = boletoInfo.address.details

    fun setNeighborhoodInput(input: String) {
        updateNeighborhood(input)
    }

    private fun updateNeighborhood(input: String) {
        boletoInfo.address.district = input
        neighborhoodValidation.postValue(getAddress().validateDistrict())
    }

    fun getNeighborhood() = boletoInfo.address.district
    fun getNeighborhoodValidation(): LiveData<FormInputValidationResult> = neighborhoodValidation

    fun setCityInput(input: String) {
        updateCity(input)
    }

    private fun updateCity(input: String) {
        boletoInfo.address.city = input
        cityValidation.postValue(getAddress().validateCity())
    }

    fun getCity() = boletoInfo.address.city
    fun getCityValidation(): LiveData<FormInputValidationResult> = cityValidation

    fun setStateInput(input: String) {
        updateState(input)
    }

    private fun updateState(input: String) {
        // Called both from user input and with the value resolveUf returns for a CEP result, and
        // both are checked by validateState.
        boletoInfo.address.state = input
        stateValidation.postValue(getAddress().validateState())
    }

    fun getState() = boletoInfo.address.state
    fun getStateValidation(): LiveData<FormInputValidationResult> = stateValidation

    fun onPageEvent(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }

    fun setNameInput(input: String) {
        updateName(input)
    }

    private fun updateName(input: String) {
        boletoInfo.name = input
        // The name is assigned first, so validateWithSecond runs against the new name.
        nameValidation.postValue(boletoInfo.validateWithSecond())
    }

    fun getName() = boletoInfo.name
    fun getNameValidation(): LiveData<FormInputValidationResult> = nameValidation

    fun setCpfInput(input: String) {
        updateCpf(input)
    }

    private fun updateCpf(input: String) {
        // Each input builds a new Cpf that replaces the previous one, and that new value is what
        // gets validated.
        boletoInfo.cpf = Cpf(input)
        cpfValidation.postValue(boletoInfo.cpf.validate())
    }

    fun getCpf() = boletoInfo.cpf.value
    fun getCpfValidation(): LiveData<FormInputValidationResult> = cpfValidation

    fun setEmailInput(input: String) {
        updateEmail(input)
    }

    private fun updateEmail(input: String) {
        boletoInfo.email = input
        // The email is assigned first, so validateWithFirst runs against the new email.
        emailValidation.postValue(boletoInfo.validateWithFirst())
    }

    fun getEmail() = boletoInfo.email
    fun getEmailValidation(): LiveData<FormInputValidationResult> = emailValidation

    fun setPhoneInput(input: String) {
        updatePhone(input)
    }

    private fun updatePhone(input: String) {
        boletoInfo.phone = input
        phoneValidation.postValue(boletoInfo.validatePhone())
    }

    fun getPhone() = boletoInfo.phone
    fun getPhoneValidation(): LiveData<FormInputValidationResult> = phoneValidation

    /**
     * Saves whatever boletoInfo holds at the time of the call, without checking allFieldsValid.
     * The coroutine is tied to viewModelScope and is cancelled if the ViewModel is cleared.
     */
    fun addBoletoInfo() {
        viewModelScope.launch {
            backend.addBoletoInfo(boletoInfo)
        }
    }

    /**
     * The failure reasons getLoadingError can return, carried by loadingState's Failure.
     */
    enum class LoadingError {
        NO_INTERNET,
        SERVER_ERROR,
        RESPONSE_WITH_ERRORS
    }
}
