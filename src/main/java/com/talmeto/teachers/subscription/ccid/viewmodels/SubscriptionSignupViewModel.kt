/*
 * Backs a signup form that collects a name, email, password, confirmation, plan and terms
 * acceptance, then signs the user up and submits a subscription purchase. Each change handler
 * stores its value in a private field, runs that field's validator to set a LiveData error flag,
 * and then recomputes the button state from all stored fields. signUpToCCID revalidates every
 * field, calls authRepository.signUp, and only after that returns submits the purchase through one
 * of two repositories. Exceptions from those calls are turned into error flags, snack bar events
 * or purchaseSuccessEvent, which the UI observes through the getters.
 */
package com.talmeto.teachers.subscription.ccid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionPurchaseRepository
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.Event
import unnamed.InvalidEmailException
import unnamed.InvalidPasswordException
import unnamed.InvalidPlanException
import unnamed.NetworkException
import unnamed.OperationException
import unnamed.PurchaseSubmitter
import unnamed.UserAuthRepository

class SubscriptionSignupViewModel(
    private val authRepository: UserAuthRepository,
    private val academySubscriptionPurchaseRepository: AcademySubscriptionPurchaseRepository,
    private val letrasSubscriptionPurchaseRepository: PurchaseSubmitter
) : BaseViewModel() {
    /**
     * Starts DISABLED. It is set to LOADING only at the start of signUpToCCID. The success path
     * and the NetworkException path leave it at LOADING, while the other failure paths recompute
     * it through updateButtonState.
     */
    private val buttonState by lazy { MutableLiveData(ButtonState.DISABLED) }
    private val snackBarErrorEvent: MutableLiveData<Event<SnackBarError>> by lazy { MutableLiveData() }
    private val nameInvalid by lazy { MutableLiveData(false) }
    private val emailInvalid by lazy { MutableLiveData(false) }
    private val passwordEmpty by lazy { MutableLiveData(false) }
    private val passwordTooShort by lazy { MutableLiveData(false) }
    private val emailAlreadyUsedEvent by lazy { MutableLiveData<Event<Unit>>() }
    private val confirmPasswordInvalid by lazy { MutableLiveData(false) }
    private val signupSuccessEvent: MutableLiveData<Event<Unit>> by lazy { MutableLiveData() }
    private val planMissing by lazy { MutableLiveData(false) }
    private val purchaseSuccessEvent: MutableLiveData<Event<Unit>> by lazy { MutableLiveData() }

    /**
     * -1 means no plan has been chosen. Both updatePlanState and isSignupValid compare against
     * this value.
     */
    private var selectedPlanIndex = -1

    private var termsAccepted = false

    private var name = ""

    /**
     * Set only after signUp returns, so the BillingServiceException handler can tell a failure in
     * the purchase step from a failure before it.
     */
    private var purchaseStarted = false

    private var email = ""

    private var password = ""

    private var passwordConfirmation = ""

    fun onEmailChanged(email: String) {
        // The email is trimmed before it is stored, so the validator and isSignupValid both see
        // the trimmed text.
        this.email = email.trim()
        validateEmail(this.email)
        updateButtonState()
    }

    fun onNameChanged(name: String) {
        this.name = name
        validateName(name)
        updateButtonState()
    }

    fun onPasswordChanged(password: String) {
        this.password = password
        validatePassword(password)
        // Whether the confirmation matches depends on both fields, so it is rechecked here. The
        // check is skipped while the confirmation is blank, so an untouched confirmation field
        // shows no error.
        if (passwordConfirmation.isNotBlank())
            validateConfirmPassword(passwordConfirmation)
        updateButtonState()
    }

    fun onPasswordConfirmationChanged(passwordConfirmation: String) {
        this.passwordConfirmation = passwordConfirmation
        validateConfirmPassword(passwordConfirmation)
        updateButtonState()
    }

    /**
     * The index is stored without a range check. Any value other than -1 counts as a selected
     * plan.
     */
    fun onPlanSelected(index: Int) {
        this.selectedPlanIndex = index
        updatePlanState(index)
        updateButtonState()
    }

    fun signUpToCCID(purchaseToken: String, purchaseSku: String, isLetrasPurchase: Boolean, mediaOrigin: String) {
        viewModelScope.launch {
            buttonState.value = ButtonState.LOADING
            try {
                revalidateAll()
                // Terms are left out here so that a missing acceptance gets its own ACCEPT_TERMS
                // message instead of FILL_FIELDS.
                if (isSignupValid(checkAcceptedTerms = false)) {
                    if (!termsAccepted) {
                        emitSnackBarErrorEvent(SnackBarError.ACCEPT_TERMS)
                        updateButtonState()
                        return@launch
                    }
                    // If signUp throws, no purchase is submitted, and control goes to the handlers
                    // below.
                    authRepository.signUp(
                        selectedPlanIndex,
                        27,
                        email,
                        name,
                        password
                    )
                    purchaseStarted = true
                    if (isLetrasPurchase) {
                        letrasSubscriptionPurchaseRepository.submitPurchase(
                            purchaseToken,
                            purchaseSku,
                            mediaOrigin
                        )
                    } else
                        academySubscriptionPurchaseRepository.purchase(
                            purchaseToken,
                            purchaseSku,
                            mediaOrigin
                        )
                    emitSignupSuccessEvent()
                } else {
                    emitSnackBarErrorEvent(SnackBarError.FILL_FIELDS)
                    updateButtonState()
                }
            } catch (e: OperationException) {
                // An OperationException is treated as the email already being registered. It fires
                // both the field event and the snack bar, then re-enables or disables the button.
                emailAlreadyUsedEvent.value = Event(Unit)
                emitSnackBarErrorEvent(SnackBarError.EMAIL_ALREADY_USED)
                updateButtonState()
            } catch (e: InvalidEmailException) {
                emailInvalid.value = true
                updateButtonState()
            } catch (e: InvalidPasswordException) {
                passwordTooShort.value = true
                updateButtonState()
            } catch (e: InvalidPlanException) {
                planMissing.value = true
                updateButtonState()
            } catch (e: BillingServiceException) {
                // After signup has succeeded, a billing failure is still reported as
                // purchaseSuccessEvent. Before that point it shows SERVER_ERROR.
                if (purchaseStarted)
                    purchaseSuccessEvent.value = Event(Unit)
                else {
                    emitSnackBarErrorEvent(SnackBarError.SERVER_ERROR)
                    updateButtonState()
                }
            } catch (e: NetworkException) {
                // A NetworkException from any step emits purchaseSuccessEvent and leaves the
                // button at LOADING.
                purchaseSuccessEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Submits only the academy purchase, with no validation or signup and no change to the button
     * state. Success fires signupSuccessEvent, and any Exception fires purchaseSuccessEvent.
     */
    fun tryAssociateAcademyWithCCID(purchaseToken: String, purchaseSku: String, mediaOrigin: String) {
        viewModelScope.launch {
            try {
                academySubscriptionPurchaseRepository.purchase(purchaseToken, purchaseSku, mediaOrigin)
                emitSignupSuccessEvent()
            } catch (e: Exception) {
                purchaseSuccessEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Passing true makes blank fields count as errors, unlike live edits, where blanks are
     * tolerated.
     */
    private fun revalidateAll() {
        validateName(name, true)
        validateEmail(email, true)
        validatePassword(password, true)
        validateConfirmPassword(passwordConfirmation, true)
        updatePlanState(selectedPlanIndex)
    }

    private fun updatePlanState(planIndex: Int) {
        planMissing.value = planIndex == -1
    }

    fun validateEmail(email: String, shouldValidateIfBlank: Boolean = false) {
        val isBlankEmailValid =
            email.isBlank() && !shouldValidateIfBlank
        val emailRegex =
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isNonBlankValidEmail =
            !isBlankEmailValid && email.matches(emailRegex)
        val shouldShowError = !(isBlankEmailValid || isNonBlankValidEmail)
        emailInvalid.value = shouldShowError
    }

    /**
     * Outside a forced check this always clears the flag, so a blank-name error appears only
     * through revalidateAll.
     */
    private fun validateName(name: String, shouldAlwaysValidate: Boolean = false) {
        if (shouldAlwaysValidate) {
            val shouldShowNameError = name.isBlank()
            nameInvalid.value = shouldShowNameError
        } else {
            nameInvalid.value = false
        }
    }

    private fun validateConfirmPassword(
        confirmPassword: String,
        shouldAlwaysValidate: Boolean = false
    ) {
        // Example with password "abcdefgh": confirmation "" during editing gives no error, but a
        // forced check flags it. Confirmation "abcdefgX" is flagged in both cases.
        val isBlankConfirmPassValid = confirmPassword.isBlank() && !shouldAlwaysValidate
        val isPasswordSame = confirmPassword == password
        val isConfirmPassValid = !confirmPassword.isBlank() && isPasswordSame
        val isSomeValid = isBlankConfirmPassValid || isConfirmPassValid
        confirmPasswordInvalid.value = !isSomeValid
    }

    /**
     * A forced check of a blank password sets passwordEmpty and leaves passwordTooShort as it was.
     * Example: "abc" has 3 chars, fewer than 8, so passwordTooShort becomes true and passwordEmpty
     * is left unchanged.
     */
    private fun validatePassword(password: String, shouldAlwaysValidate: Boolean = false) {
        val shouldSkipValidate =
            password.isBlank() && !shouldAlwaysValidate
        if (shouldSkipValidate) {
            passwordTooShort.value = false
            passwordEmpty.value = false
        } else if (password.isBlank()) {
            passwordEmpty.value = true
        } else if (password.count() < PASSWORD_MIN_LENGTH) {
            passwordTooShort.value = true
        } else {
            passwordTooShort.value = false
            passwordEmpty.value = false
        }
    }

    /**
     * Reads the stored field values, not the error flags, so the button can stay disabled even
     * while no field shows an error.
     */
    private fun updateButtonState() {
        val isSignupValid = isSignupValid(checkAcceptedTerms = true)
        buttonState.value = if (isSignupValid) ButtonState.ENABLED else ButtonState.DISABLED
    }

    fun getButtonState(): LiveData<ButtonState> {
        return buttonState
    }

    fun getEmailAlreadyUsedEvent(): LiveData<Event<Unit>> {
        return emailAlreadyUsedEvent
    }

    fun getPlanMissing(): LiveData<Boolean> {
        return planMissing
    }

    fun getEmailInvalid(): LiveData<Boolean> {
        return emailInvalid
    }

    fun getNameInvalid(): LiveData<Boolean> {
        return nameInvalid
    }

    fun getPasswordEmpty(): LiveData<Boolean> {
        return passwordEmpty
    }

    fun getConfirmPasswordInvalid(): LiveData<Boolean> {
        return confirmPasswordInvalid
    }

    /**
     * Terms acceptance is part of the enabled check, so the button state is recomputed here.
     */
    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted
        updateButtonState()
    }

    fun getPurchaseSuccessEvent(): LiveData<Event<Unit>> {
        return purchaseSuccessEvent
    }

    fun getSignupSuccessEvent(): LiveData<Event<Unit>> {
        return signupSuccessEvent
    }

    fun getPasswordTooShort(): LiveData<Boolean> {
        return passwordTooShort
    }

    /**
     * The password is valid only if it has at least 8 chars and equals the confirmation. With
     * checkAcceptedTerms false, the terms flag is ignored.
     */
    private fun isSignupValid(checkAcceptedTerms: Boolean): Boolean {
        val emailRegexPattern =
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isEmailValid = email.isNotBlank() && email.matches(emailRegexPattern)
        val isPasswordValid = password.count() >= PASSWORD_MIN_LENGTH && password == passwordConfirmation
        val isNameValid = name.isNotBlank()
        val isPlanSelected = selectedPlanIndex != -1
        return isEmailValid && isPasswordValid && isNameValid && isPlanSelected && (!checkAcceptedTerms || termsAccepted)
    }

    private fun emitSignupSuccessEvent() {
        signupSuccessEvent.value = Event(Unit)
    }

    private fun emitSnackBarErrorEvent(snackBarError: SnackBarError) {
        snackBarErrorEvent.value = Event(snackBarError)
    }

    /**
     * SERVER_ERROR covers a billing failure before the purchase started, and EMAIL_ALREADY_USED
     * covers an OperationException.
     */
    enum class SnackBarError {
        SERVER_ERROR, EMAIL_ALREADY_USED, ACCEPT_TERMS, FILL_FIELDS
    }

    fun getSnackBarErrorEvent(): LiveData<Event<SnackBarError>> {
        return snackBarErrorEvent
    }

    enum class ButtonState {
        DISABLED,
        ENABLED,
        LOADING
    }

    companion object {
        /**
         * Compared against password.count(), the number of chars in the password.
         */
        private const val PASSWORD_MIN_LENGTH = 8
    }
}
