/*
 * Holds the resource aliases and Compose building blocks of the login and registration screens.
 * The alias objects map the names the screens use onto this app's string and colour resources. The
 * composables lay out the top bar, header, sign-in form, Google button, footer, password field and
 * a check-box row, and report taps through their callbacks. LoginForm keeps the typed e-mail,
 * password and e-mail error in its own remembered state; the others hold no state and show what
 * their parameters give.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

/** The Compose login screens' resources, under the names the screens read them by. */
object CommonRR {
    /**
     * String resources, read under the names the registration and login screens use.
     */
    object string {
        val registration_screen_title = R.string.registration_screen_title
        val login_screen_title = R.string.login_screen_title
        val registration_button = R.string.registration_button
        val sign_up = R.string.sign_up
        val login_screen_do_not_have_an_account_yet = R.string.login_screen_do_not_have_an_account_yet
        val legal_notice_text_registration = R.string.legal_notice_text_registration
    }

    /**
     * nightOwl and teddy resolve to the same colour resource.
     */
    object color {
        val nightOwl = R.color.login_text_primary
        val teddy = R.color.login_text_primary
        val link_text = R.color.login_text_links
    }
}

/**
 * Background colour resources; the outlined background reuses the login gradient's end colour.
 */
object AppColors {
    val outlinedBackground = R.color.login_body_gradient_end
    val defaultBackground = R.color.login_landing_background
}

/** The login screens' text styles. */
object LcoTheme {
    object typography {
        /**
         * Only the font size is set; the other attributes stay unspecified, so the surrounding
         * text style supplies them.
         */
        val textParagraphSmall = TextStyle(fontSize = 12.sp)
    }
}

/**
 * A transparent bar with no elevation that holds only the close button, which calls onClose.
 */
@Composable
fun LoginTopBar(isRegistration: Boolean, onClose: () -> Unit) {
    TopAppBar(backgroundColor = Color.Transparent, elevation = 0.dp) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.login_close)) }
    }
}

/** The title; in registration mode, the way to create an account instead. */
@Composable
fun LoginHeader(
    isRegistration: Boolean,
    registrationButtonText: String,
    titleText: String,
    signUpText: String,
    noAccountText: String,
    onClickSignUp: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // Only in registration mode does the header add the sign-up button, which calls
        // onClickSignUp.
        if (isRegistration) {
            LargePrimaryCosmosButton(
                modifier = Modifier.padding(top = 16.dp),
                buttonText = registrationButtonText,
                onClick = onClickSignUp
            )
        }
    }
}

/**
 * E-mail and password with the sign-in button. A blank e-mail is flagged on the field and nothing
 * is sent; the button shows the sign-in's progress.
 */
@Composable
fun LoginForm(
    signInButtonState: ButtonState,
    onSignIn: (String, String) -> Unit,
    onClickForgotPassword: () -> Unit,
    isRegistration: Boolean
) {
    // Kept across recompositions but not across configuration changes, since remember is used
    // rather than rememberSaveable.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val emailError = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each keystroke is trimmed, so the e-mail never holds leading or trailing spaces, and any
        // typing clears the error flag.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it.trim(); emailError.value = false },
            label = { Text(stringResource(R.string.emailHint)) },
            isError = emailError.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth()
        )
        // The error line appears only after a sign-in tap with a blank e-mail and goes away at the
        // next keystroke.
        if (emailError.value) {
            Text(text = stringResource(R.string.error_invalid_email), color = colorResource(R.color.error), fontSize = 12.sp)
        }
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            label = { Text(stringResource(R.string.login_password_hint)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        // The button follows signInButtonState: LOADING shows progress, only ENABLED allows taps,
        // and any other state leaves it disabled. A tap with a blank e-mail only raises the error.
        // Otherwise onSignIn gets the e-mail and the password as typed; the password is untrimmed
        // and may be empty.
        LargePrimaryCosmosButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.login_enter),
            loading = signInButtonState == ButtonState.LOADING,
            enabled = signInButtonState == ButtonState.ENABLED,
            onClick = {
                if (email.value.isBlank()) emailError.value = true
                else onSignIn(email.value, password.value)
            }
        )
        // Password recovery is left to the caller through onClickForgotPassword.
        TextButton(onClick = onClickForgotPassword, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(stringResource(R.string.login_recover_password))
        }
    }
}

/**
 * The Google sign-in button follows the same state rules as the form's sign-in button.
 */
@Composable
fun GoogleSignInButton(buttonState: ButtonState, onClick: () -> Unit) {
    LargePrimaryCosmosButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = stringResource(R.string.login_enter_google),
        loading = buttonState == ButtonState.LOADING,
        enabled = buttonState == ButtonState.ENABLED,
        onClick = onClick
    )
}

/** The recovery screen's footer: use another account, or create one. */
@Composable
fun Footer(someoneAccountText: String, newAccountText: String, newAccountContentDescription: String, backgroundColor: Color) {
    // The two texts sit at opposite ends of one row; the second uses the link colour.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = someoneAccountText, fontSize = 14.sp)
        Text(text = newAccountText, fontSize = 14.sp, color = colorResource(R.color.login_text_links))
    }
}

/** A password field: hidden text, a label and an error line. */
@Composable
fun CosmosInputTextPassword(
    label: String,
    text: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    errorMessage: String?,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified
) {
    Column(modifier = modifier) {
        // textColor defaults to Unspecified, so the field's own text colour applies unless one is
        // passed.
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            label = { Text(label) },
            isError = isError,
            singleLine = true,
            textStyle = TextStyle(color = textColor),
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth()
        )
        // The message shows only when isError is set and a message is given; isError alone only
        // marks the field.
        if (isError && errorMessage != null) {
            Text(text = errorMessage, color = colorResource(R.color.error), fontSize = 12.sp)
        }
    }
}

/** A check box with its label beside it (the sign-up's agreement). */
@Composable
fun PasswordVisibilityToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    color: Color,
    content: @Composable () -> Unit
) {
    // The check box takes its state from checked and reports taps through onCheckedChange. It does
    // not change itself, so the caller must pass the new value back.
    Row(verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material.Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        content()
    }
}
