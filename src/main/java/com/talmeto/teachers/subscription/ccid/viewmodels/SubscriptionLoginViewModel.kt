/*
 * Links a store purchase (token, SKU, media origin) to an account through a login form. Email and
 * password edits are stored, validated and published, and loginEnabled recomputes from both
 * results. login() publishes LOADING and, if loginService already reports an authenticated user,
 * submits the purchase at once with the submitter that forLetras picks; otherwise it publishes
 * LOADED so the form can be filled. handleCCIDAuthentication signs in with the stored email and
 * password, then submits. Results arrive as one-shot Event values: a success event or one of three
 * error events.
 */
package com.talmeto.teachers.subscription.ccid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.subscription.SubscriptionLoginPageState
import com.talmeto.teachers.utils.forminput.FormInputValidationResult
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionPurchaseRepository
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.DependentLiveData
import unnamed.Event
import unnamed.FormInputValidationHelper
import unnamed.NetworkException
import unnamed.ProcessingException
import unnamed.PurchaseSubmitter
import unnamed.UserAuthRepository

class SubscriptionLoginViewModel(
    private val userAuthRepository: UserAuthRepository,
    private val academySubscriptionPurchaseRepository: AcademySubscriptionPurchaseRepository,
    private val letrasSubscriptionPurchaseRepository: PurchaseSubmitter,
    private val loginService: AcademyLoginServiceInterface
) : BaseViewModel() {
    companion object

    var email: String = ""
        private set

    var password: String = ""
        private set

    // Set once the login has succeeded; decides which error a billing failure reports.
    private var authenticating = false;

    private val _pageState = MutableLiveData<SubscriptionLoginPageState>()
    val pageState: LiveData<SubscriptionLoginPageState>
        get() = _pageState

    private val _emailValidation = MutableLiveData<FormInputValidationResult>()
    val emailValidation: LiveData<FormInputValidationResult>
        get() = _emailValidation

    private val _passwordValidation = MutableLiveData<FormInputValidationResult>()
    val passwordValidation: LiveData<FormInputValidationResult>
        get() = _passwordValidation

    private val _successEvent = MutableLiveData<Event<Unit>>()
    val successEvent: LiveData<Event<Unit>>
        get() = _successEvent

    private val _academyErrorEvent = MutableLiveData<Event<Unit>>()
    val academyErrorEvent: LiveData<Event<Unit>>
        get() = _academyErrorEvent

    private val _letrasErrorEvent = MutableLiveData<Event<Unit>>()
    val letrasErrorEvent: LiveData<Event<Unit>>
        get() = _letrasErrorEvent

    private val _ccidErrorEvent = MutableLiveData<Event<Unit>>()
    val ccidErrorEvent: LiveData<Event<Unit>>
        get() = _ccidErrorEvent

    /**
     * Before either field is edited both values are null, so the button stays disabled until both
     * results exist and are valid.
     */
    val loginEnabled = DependentLiveData<Boolean>(
        emailValidation,
        passwordValidation
    ) {
        passwordValidation.value?.isValid() == true && emailValidation.value?.isValid() == true
    }

    fun handleCCIDAuthentication(
        purchaseToken: String,
        purchaseSku: String,
        forLetras: Boolean,
        mediaOrigin: String
    ) {
        viewModelScope.launch {
            try {
                // The flag outlives each call, so it is reset here. Otherwise a success from an
                // earlier attempt would make a sign-in failure here report the academy error
                // instead of the ccid one.
                authenticating = false
                userAuthRepository.login(email, password)
                authenticating = true
                // The same token, SKU and origin go to either submitter; only forLetras decides
                // which.
                if (forLetras) letrasSubscriptionPurchaseRepository.submitPurchase(purchaseToken, purchaseSku, mediaOrigin)
                else academySubscriptionPurchaseRepository.submitPurchase(purchaseToken, purchaseSku, mediaOrigin)
                _successEvent.value = Event(Unit)
            } catch (e: ProcessingException) {
                _letrasErrorEvent.value = Event(Unit)
            } catch (e: NetworkException) {
                _academyErrorEvent.value = Event(Unit)
            } catch (e: BillingServiceException) {
                // A BillingServiceException thrown by login() arrives with the flag false and
                // reports the ccid error. The same exception thrown by a submitter arrives after
                // the flag is set and reports the academy error.
                if (authenticating) {
                    _academyErrorEvent.value = Event(Unit)
                } else {
                    _ccidErrorEvent.value = Event(Unit)
                }
            }
        }
    }

    fun login(purchaseToken: String, purchaseSku: String, forLetras: Boolean, mediaOrigin: String) {
        _pageState.value = SubscriptionLoginPageState.LOADING

        // This check runs first, so an authenticated Letras call never reaches the Academy branch
        // below. In both authenticated branches the page state stays LOADING, and the outcome is
        // reported only through the events.
        if (loginService.isAuthenticated() && forLetras) {
            tryAssociateLetrasWithCCID(purchaseToken, purchaseSku, mediaOrigin)
            return
        }

        if (loginService.isAuthenticated()) {
            tryAssociateAcademyWithCCID(purchaseToken, purchaseSku, mediaOrigin)
            return
        }

        _pageState.value = SubscriptionLoginPageState.LOADED
    }

    fun updateEmail(value: String) {
        // The email is trimmed before it is stored, so validation and the later login() call both
        // see the same value without surrounding whitespace.
        email = value.trim()
        validateEmail(email)
    }

    private fun validateEmail(value: String) {
        val validationResult: FormInputValidationResult

        // An empty field gets its own result, NOT_PROPERLY_FILLED, distinct from a malformed
        // address.
        if (value.isEmpty()) {
            validationResult = FormInputValidationResult.NOT_PROPERLY_FILLED
        } else if (Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matches(value)) {
            validationResult = FormInputValidationResult.VALID
        } else {
            validationResult = FormInputValidationResult.INVALID
        }

        _emailValidation.value = validationResult
    }

    fun updatePassword(value: String) {
        password = value
        // A whitespace-only password is rejected, but the password is stored untrimmed.
        val validationResult = FormInputValidationHelper.fromBoolean(
            value.isNotBlank() && value.isNotEmpty()
        )
        _passwordValidation.value = validationResult
    }

    /**
     * Every exception from the submission becomes the academy error event, with no check of its
     * type.
     */
    fun tryAssociateAcademyWithCCID(purchaseToken: String, purchaseSku: String, mediaOrigin: String) {
        viewModelScope.launch {
            try {
                academySubscriptionPurchaseRepository.submitPurchase(purchaseToken, purchaseSku, mediaOrigin)
                _successEvent.value = Event(Unit)
            } catch (error: Exception) {
                _academyErrorEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Every failure here also reports through the academy error event, not the Letras one.
     */
    fun tryAssociateLetrasWithCCID(purchaseToken: String, purchaseSku: String, mediaOrigin: String) {
        viewModelScope.launch {
            try {
                letrasSubscriptionPurchaseRepository.submitPurchase(purchaseToken, purchaseSku, mediaOrigin)
                _successEvent.value = Event(Unit)
            } catch (error: Exception) {
                _academyErrorEvent.value = Event(Unit)
            }
        }
    }
}
