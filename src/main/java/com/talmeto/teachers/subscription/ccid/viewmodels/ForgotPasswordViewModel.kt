/*
 * Drives a forgot-password screen: it keeps the trimmed email typed so far, turns each edit into a
 * button state and loading flag, and on request checks the email locally before asking the
 * repository for a recovery. Results reach the UI through read-only LiveData views of private,
 * lazily created StateLiveData holders. Success emits a one-shot event, while user-not-found and
 * server failures set a snackbar error. onEmailChanged must run before a request, since the
 * request reads only the stored email.
 */
package com.talmeto.teachers.subscription.ccid.viewmodels

import androidx.lifecycle.LiveData
import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.BaseViewModel
import unnamed.Event
import unnamed.InvalidEmailException
import unnamed.ServerException
import unnamed.StateLiveData
import unnamed.UserAuthRepository
import unnamed.UserNotFoundException

class ForgotPasswordViewModel(
    private val userAuthRepository: UserAuthRepository,
    private val analytics: Analytics
) : BaseViewModel() {
    companion object;

    enum class ButtonState {
        DISABLED,
        ENABLED,
        LOADING
    }

    enum class SnackBarError {
        SERVER_ERROR,
        USER_NOT_FOUND_ERROR
    }

    private var email: String = ""

    private val buttonState: StateLiveData<ButtonState> by lazy {
        StateLiveData<ButtonState>(ButtonState.DISABLED)
    }

    private val loading: StateLiveData<Boolean> by lazy {
        StateLiveData<Boolean>(false)
    }

    private val singleEvent: StateLiveData<Event<Unit>> by lazy { StateLiveData() }

    private val snackBarError: StateLiveData<SnackBarError?> by lazy {
        StateLiveData<SnackBarError?>(null)
    }

    private fun emitEvent() {
        mutableSingleEvent.update(Event(Unit))
    }

    private fun setLoadingState(state: Boolean) {
        // Always disables the button whatever the flag is. Empty input on edit passes false, and
        // an empty email on request passes true.
        mutableButtonState.update(ButtonState.DISABLED)
        mutableLoading.update(state)
    }

    private fun setEnabledLoading() {
        mutableButtonState.update(ButtonState.ENABLED)
        mutableLoading.update(true)
    }

    private fun setEnabledIdle() {
        mutableButtonState.update(ButtonState.ENABLED)
        mutableLoading.update(false)
    }

    private fun showServerError() {
        mutableLoading.update(false)
        mutableButtonState.update(ButtonState.ENABLED)
        mutableSnackBarError.update(SnackBarError.SERVER_ERROR)
    }

    private fun showUserNotFoundError() {
        mutableLoading.update(false)
        mutableButtonState.update(ButtonState.ENABLED)
        mutableSnackBarError.update(SnackBarError.USER_NOT_FOUND_ERROR)
    }

    /**
     * These return the same holders. The public versions below are typed as LiveData, so observers
     * cannot update them.
     */
    private val mutableButtonState get() = buttonState
    private val mutableLoading get() = loading
    private val mutableSingleEvent get() = singleEvent
    private val mutableSnackBarError get() = snackBarError

    val buttonState_: LiveData<ButtonState> get() = mutableButtonState
    val loading_: LiveData<Boolean> get() = mutableLoading
    val singleEvent_: LiveData<Event<Unit>> get() = mutableSingleEvent
    val snackBarError_: LiveData<SnackBarError?> get() = mutableSnackBarError

    suspend fun requestRecoverPasswordIfValidEmailFilled() {
        // Set first, so the button shows progress during the checks and the network call. On
        // success only the event is emitted, so the button stays LOADING.
        mutableButtonState.update(ButtonState.LOADING)
        try {
            if (email.isEmpty()) {
                setLoadingState(true)
                return
            }
            if (!isValidEmail(email)) {
                setEnabledLoading()
                return
            }
            // Suspends until the repository answers. Each of the three exception types caught
            // below maps to its own UI outcome.
            userAuthRepository.recoverPassword(
                email,
            )
            emitEvent()
        } catch (e: UserNotFoundException) {
            showUserNotFoundError()
        } catch (e: InvalidEmailException) {
            setEnabledLoading()
        } catch (e: ServerException) {
            showServerError()
        }
    }

    fun onPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    fun onEmailChanged(email: String) {
        // Stores the trimmed value and checks it, so input of only spaces keeps the button
        // disabled.
        this.email = email.trim()
        // Example: "   " trims to empty, so the button is disabled and loading is off.
        when {
            this.email.isNotEmpty() -> setEnabledIdle()
            else -> setLoadingState(false)
        }
    }

    private fun isValidEmail(email: String) =
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
            .matches(email)
}
