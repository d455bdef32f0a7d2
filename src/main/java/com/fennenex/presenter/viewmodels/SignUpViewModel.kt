/*
 * Validates sign-up input, then either runs the sign-up flow or reports what failed. Field errors
 * go into the observed uiState, while the terms and password messages and any failure text from
 * sign-up travel through snackBarMessages. The Compose buttonState follows the sign-up flow: it
 * shows loading while the flow runs and is enabled again after an error or success, when
 * hasUserSignedUp and the entered credentials are written to uiState.
 */
package com.fennenex.presenter.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.Resource2
import unnamed.SignUpData
import unnamed.SignUpState
import unnamed.SignUpUseCase
import unnamed.SignUpValidator

class SignUpViewModel(
    private val signUpValidationUseCase: SignUpValidator,
    private val signUpUseCase: SignUpUseCase
) : BaseViewModel() {

    /**
     * Compose state rather than a flow; it starts ENABLED and only performSignUp changes it.
     */
    private val _buttonState: MutableState<ButtonState> = mutableStateOf(ButtonState.ENABLED)
    val buttonState: State<ButtonState> = _buttonState

    private val _uiState = MutableStateFlow(SignUpState())
    val uiState: StateFlow<SignUpState>
        get() = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit waits for current collectors and a message
     * sent while nothing collects is not kept for later ones.
     */
    private val snackBarChannel = MutableSharedFlow<String>()
    val snackBarMessages: SharedFlow<String>
        get() = snackBarChannel.asSharedFlow()

    fun validateAndSignUp(signUpData: SignUpData) {
        val result = signUpValidationUseCase.validate(signUpData)
        // Sign up only when the validation reported no error at all
        if (listOfNotNull(
                result.nameError,
                result.emailError,
                result.blankFieldWarning,
                result.repeatedPasswordError,
                result.termsOfUseWarning,
                result.passwordError,
            ).isEmpty()
        ) {
            performSignUp(signUpData)
        } else {
            // Every field error is copied, nulls included, so fields that now pass lose their old
            // message; for example, with only an email error, nameError becomes null and
            // emailError is set.
            _uiState.update {
                it.copy(
                    nameError = result.nameError,
                    emailError = result.emailError,
                    passwordError = result.blankFieldWarning,
                    repeatedPasswordError = result.repeatedPasswordError,
                )
            }
            // These two results reach the user through the snackbar, not through uiState, and each
            // non-null one sends its own message.
            result.termsOfUseWarning?.let { showSnackBarMessage(it.toString()) }
            result.passwordError?.let { showSnackBarMessage(it.toString()) }
        }
    }

    fun showSnackBarMessage(message: String) {
        // Launched in viewModelScope, so a pending emit is cancelled together with the ViewModel.
        viewModelScope.launch {
            snackBarChannel.emit(message)
        }
    }

    fun performSignUp(signUpData: SignUpData) {
        // Each call starts a new collection in viewModelScope, and results are handled in the
        // order the use case emits them.
        signUpUseCase(signUpData).onEach { result ->
            when (result) {
                is Resource2.Error.DetailedError -> {
                    result.message?.let { showSnackBarMessage(it) }
                    _buttonState.value = ButtonState.ENABLED
                }
                is Resource2.Error.MessageError -> {
                    result.message?.let { showSnackBarMessage(it) }
                    _buttonState.value = ButtonState.ENABLED
                }
                is Resource2.Loading -> {
                    _buttonState.value = ButtonState.LOADING
                    // Suspends the collector, so the next result from the use case is handled at
                    // least one second after Loading.
                    delay(1000)
                }
                is Resource2.Success -> {
                    _buttonState.value = ButtonState.ENABLED
                    // The entered email and password are kept in uiState next to hasUserSignedUp,
                    // so they can be read once sign-up has succeeded.
                    _uiState.update {
                        it.copy(
                            hasUserSignedUp = true,
                            signInEmail = signUpData.email,
                            signInPassword = signUpData.password,
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }
}
