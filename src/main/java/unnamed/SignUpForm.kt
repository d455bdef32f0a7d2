/*
 * Renders a sign-up form with four text inputs, a terms checkbox row, an optional login prompt and
 * a primary button. The typed values and the checkbox live in remembered local state. Validation
 * errors arrive only through signUpState, as string resource ids shown under each field. Pressing
 * the button hides the soft keyboard and passes every current value to onSignUp as one SignUpData.
 * isLoading greys the text, removes the login prompt and disables the button.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpForm(
    isLoading: Boolean = false,
    signUpState: SignUpState,
    buttonState: ButtonState = ButtonState.DISABLED,
    onSignUp: (SignUpData) -> Unit,
    onLoginClicked: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // This colour goes to the password fields, the checkbox row and both link texts. The name and
    // email inputs are not given it.
    val textColor = colorResource(if (isLoading) R.color.sign_up_text_loading else R.color.sign_up_text)
    // remember keeps these values across recompositions but not across a configuration change, so
    // the inputs start empty again after, for example, a rotation.
    val nameInput = remember { mutableStateOf("") }
    val emailInput = remember { mutableStateOf("") }
    val passwordInput = remember { mutableStateOf("") }
    val repeatedPasswordInput = remember { mutableStateOf("") }
    val checkedState = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The URL is resolved here because stringResource is a composable call and cannot run inside
    // the click lambda below.
    val agreementUrl = stringResource(R.string.sign_up_agreement_url)

    Column {
        // A non-null nameError both turns on the error style and supplies the resource id for the
        // supporting text.
        CosmosInputTextComponent(
            label = stringResource(R.string.sign_up_name_label),
            text = nameInput.value,
            onTextChanged = { nameInput.value = it },
            isError = signUpState.nameError != null,
            supportingText = signUpState.nameError?.let { stringResource(it) },
            modifier = Modifier.padding(bottom = 20.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        CosmosInputTextComponent(
            label = stringResource(R.string.sign_up_email_label),
            text = emailInput.value,
            onTextChanged = { emailInput.value = it.trim() },
            isError = signUpState.emailError != null,
            supportingText = signUpState.emailError?.let { stringResource(it) },
            modifier = Modifier.padding(bottom = 20.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        CosmosInputTextPassword(
            label = stringResource(R.string.sign_up_password_label),
            text = passwordInput.value,
            onValueChange = { passwordInput.value = it },
            isError = signUpState.passwordError != null,
            errorMessage = signUpState.passwordError?.let { stringResource(it) },
            modifier = Modifier.padding(bottom = 20.dp),
            textColor = textColor
        )
        Spacer(modifier = Modifier.height(16.dp))

        CosmosInputTextPassword(
            label = stringResource(R.string.sign_up_repeat_password_label),
            text = repeatedPasswordInput.value,
            onValueChange = { repeatedPasswordInput.value = it },
            isError = signUpState.repeatedPasswordError != null,
            errorMessage = signUpState.repeatedPasswordError?.let { stringResource(it) },
            modifier = Modifier.padding(bottom = 20.dp),
            textColor = textColor
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The sign-up button is only clickable while this box is checked
        PasswordVisibilityToggle(
            checked = checkedState.value,
            onCheckedChange = { checkedState.value = it },
            color = textColor
        ) {
            // Tapping the plain text flips the checkbox. Tapping the link opens agreementUrl with
            // an ACTION_VIEW intent started from the composition's context.
            TextWithLink(
                prefix = stringResource(R.string.sign_up_agreement_text),
                linkText = stringResource(R.string.sign_up_agreement_link),
                normalTextColor = textColor,
                normalTextSize = 14.sp,
                linkTextColor = colorResource(R.color.sign_up_link),
                onTextClick = { checkedState.value = !checkedState.value },
                onClickLinkAction = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(agreementUrl)))
                }
            )
        }

        // While loading, the login prompt is not composed at all, so onLoginClicked cannot fire
        // during that time.
        if (!isLoading) {
            Spacer(modifier = Modifier.height(16.dp))
            TextWithLink(
                prefix = stringResource(R.string.sign_up_has_account),
                linkText = stringResource(R.string.sign_up_login),
                onTextClick = onLoginClicked,
                onClickLinkAction = onLoginClicked,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 13.dp),
                normalTextColor = textColor,
                normalTextSize = 12.sp,
                linkTextColor = colorResource(R.color.sign_up_link),
                textAlign = TextAlign.Center
            )
        }

        // All three conditions must hold for the button to be enabled. ENABLED state, checked box
        // and not loading gives a clickable button. LOADING shows the spinner but leaves the
        // button disabled, because LOADING is not ENABLED.
        LargePrimaryCosmosButton(
            buttonText = stringResource(R.string.sign_up_button),
            enabled = !isLoading && buttonState == ButtonState.ENABLED && checkedState.value,
            modifier = Modifier.padding(vertical = 32.dp),
            loading = buttonState == ButtonState.LOADING,
            onClick = {
                keyboardController?.hide()
                onSignUp(SignUpData(
                    name = nameInput.value,
                    email = emailInput.value,
                    password = passwordInput.value,
                    repeatedPassword = repeatedPasswordInput.value,
                    termsOfUseAccepted = checkedState.value
                ))
            }
        )
    }
}
