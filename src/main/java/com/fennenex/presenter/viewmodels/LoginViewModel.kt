/*
 * Holds the state for a login screen with four actions: email sign-in, Google sign-in, Facebook
 * sign-in and password recovery. Each action collects its use case's flow of Resource2 results in
 * viewModelScope and maps Loading, Error and Success onto that action's own button state, exposed
 * to Compose as read-only State. When an error carries a non-null message, the message is sent to
 * the UI as a snackbar event through a shared flow. A successful sign-in by any of the three
 * methods sets loginSuccess and disables the three sign-in buttons. A recovery success only sets
 * its own flag.
 */
package com.fennenex.presenter.viewmodels

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LoginStatusChecker
import unnamed.RecoverPasswordUseCase
import unnamed.Resource2
import unnamed.Session
import unnamed.SignInUseCase
import unnamed.SignInWithFacebookUseCase
import unnamed.SignInWithGoogleUseCase
import androidx.lifecycle.viewModelScope

open class LoginViewModel(
    private val signInUseCase: SignInUseCase,
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    private val recoverPasswordUseCase: RecoverPasswordUseCase,
    isUserLoggedInUseCase: LoginStatusChecker,
) : BaseViewModel() {

    /**
     * Read once at construction; afterwards the shown code only ever sets it to true, never back
     * to false.
     */
    private val loginSuccess: MutableState<Boolean> = mutableStateOf(isUserLoggedInUseCase.isLoggedIn())
    val loginSuccessFlow: State<Boolean> = loginSuccess

    private val signInButtonState = mutableStateOf(ButtonState.ENABLED)
    val signInButtonStateFlow: State<ButtonState> = signInButtonState

    private val googleButtonState = mutableStateOf(ButtonState.ENABLED)
    val googleButtonStateFlow: State<ButtonState> = googleButtonState

    private val recoverPasswordButtonState = mutableStateOf(ButtonState.ENABLED)
    val recoverPasswordButtonStateFlow: State<ButtonState> = recoverPasswordButtonState

    private val facebookButtonState = mutableStateOf(ButtonState.ENABLED)
    val facebookButtonStateFlow: State<ButtonState> = facebookButtonState

    private val recoverPasswordSuccess: MutableState<Boolean> = mutableStateOf(false)
    val recoverPasswordSuccessFlow: State<Boolean> = recoverPasswordSuccess

    /**
     * Created with no replay and no buffer, so a message emitted while nothing collects
     * getSnackBarMessages is dropped, not queued.
     */
    private val snackBarMessages: MutableSharedFlow<String> = MutableSharedFlow()

    fun signIn(email: String, password: String) {
        // Each call starts a new collection, so tapping twice runs two flows at once, and both
        // write the same button state.
        signInUseCase(email, password)
            .onEach { result ->
                when (result) {
                    is Resource2.Error.DetailedError -> {
                        result.message?.let { showSnackBarMessage(it) }
                        // Re-enabling the button lets the user retry after a failure.
                        signInButtonState.value = ButtonState.ENABLED
                    }

                    is Resource2.Error.MessageError -> {
                        result.message?.let { showSnackBarMessage(it) }
                        signInButtonState.value = ButtonState.ENABLED
                    }

                    is Resource2.Loading -> {
                        signInButtonState.value = ButtonState.LOADING
                        // Because onEach suspends here, the next result is handled at least 1000
                        // ms after Loading, which keeps the loading state on screen for that long.
                        delay(1000)
                    }

                    is Resource2.Success -> {
                        signInButtonState.value = ButtonState.ENABLED
                        // The order matters: the button is set to ENABLED first, then
                        // disableAllButtons sets it to DISABLED. All three sign-in buttons
                        // therefore end up DISABLED after a successful login.
                        loginSuccess.value = true
                        // Email and Google success call Session.forceUserUpdate; the Facebook
                        // branch below does not.
                        Session.forceUserUpdate()
                        disableAllButtons()
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun signInWithGoogle(activity: Activity) {
        signInWithGoogleUseCase(activity)
            .onEach { result ->
                when (result) {
                    is Resource2.Error.DetailedError -> {
                        googleButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Error.MessageError -> {
                        googleButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Loading -> googleButtonState.value = ButtonState.LOADING

                    is Resource2.Success -> {
                        googleButtonState.value = ButtonState.ENABLED
                        loginSuccess.value = true
                        Session.forceUserUpdate()
                        disableAllButtons()
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun recoverPassword(email: String) {
        recoverPasswordUseCase(email)
            .onEach { result ->
                when (result) {
                    is Resource2.Error.DetailedError -> {
                        recoverPasswordButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Error.MessageError -> {
                        recoverPasswordButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Loading -> {
                        recoverPasswordButtonState.value = ButtonState.LOADING
                        // This branch holds the loading state for 1000 ms in the same way as email
                        // sign-in.
                        delay(1000)
                    }

                    is Resource2.Success -> {
                        recoverPasswordButtonState.value = ButtonState.ENABLED
                        // The recovery button returns to ENABLED and the other buttons are
                        // untouched; the flag is never reset in the shown code, so later
                        // recoveries cannot change it.
                        recoverPasswordSuccess.value = true
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun signInWithFacebook(activity: Activity) {
        signInWithFacebookUseCase(activity)
            .onEach { result ->
                when (result) {
                    is Resource2.Error.DetailedError -> {
                        facebookButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Error.MessageError -> {
                        facebookButtonState.value = ButtonState.ENABLED
                        result.message?.let { showSnackBarMessage(it) }
                    }

                    is Resource2.Loading -> facebookButtonState.value = ButtonState.LOADING
                    is Resource2.Success -> {
                        facebookButtonState.value = ButtonState.ENABLED
                        loginSuccess.value = true
                        // The Facebook button is first set to ENABLED, and then this call turns it
                        // DISABLED, along with the others.
                        disableAllButtons()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The UI gets a read-only view, so only this class can emit.
     */
    fun getSnackBarMessages(): SharedFlow<String> = snackBarMessages.asSharedFlow()

    /**
     * The password-recovery button is not included, so it stays in whatever state it was in.
     */
    private fun disableAllButtons() {
        googleButtonState.value = ButtonState.DISABLED
        facebookButtonState.value = ButtonState.DISABLED
        signInButtonState.value = ButtonState.DISABLED
    }

    private fun showSnackBarMessage(message: String) {
        // Emitting in a separate coroutine keeps the result handler from waiting on snackbar
        // collectors.
        viewModelScope.launch { snackBarMessages.emit(message) }
    }
}
