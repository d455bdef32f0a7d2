package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow

/**
 * Tela de cadastro
 *
 * @param isLoginMode Flag que define a cor e o subtítulo da tela, o fundo da barra superior e se o link para a
 * tela de login é exibido
 * @param isLoading Flag que, quando true, fecha a tela chamando onCloseWithLogin sem e-mail e senha
 * @param signUpState Estado do cadastro
 * @param snackBarEventSignUp Evento de mensagem de snack bar do cadastro
 * @param snackBarEventLogin Evento de mensagem de snack bar do login
 * @param onSignUp Ação para cadastro do usuário na plataforma. Recebe os dados de cadastro
 * @param onSignInWithGoogle Ação para login com o Google. Recebe a activity
 * @param onSignInWithFacebook Ação para login com o Facebook. Recebe a activity
 * @param signInWithGoogleButtonState Estado do botão com Google
 * @param signInWithFacebookButtonState Estado do botão com Facebook
 * @param signUpButtonState Estado do botão de cadastro no formulário
 * @param onCloseWithoutLogin Ação para fechar a tela sem login
 * @param onCloseWithLogin Ação para fechar a tela com login. Recebe e-mail e senha do usuário
 * @param onClickLogin Ação para navegar para tela de login
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpScreen(
    isLoginMode: Boolean = false,
    isLoading: Boolean = false,
    signUpState: SignUpState,
    snackBarEventSignUp: Flow<String>,
    snackBarEventLogin: Flow<String>,
    onSignUp: (SignUpData) -> Unit,
    onSignInWithGoogle: (Activity) -> Unit,
    onSignInWithFacebook: (Activity) -> Unit,
    signInWithGoogleButtonState: ButtonState,
    signInWithFacebookButtonState: ButtonState,
    signUpButtonState: ButtonState,
    onCloseWithoutLogin: () -> Unit,
    onCloseWithLogin: (String?, String?) -> Unit,
    onClickLogin: () -> Unit
) {
    // A single remembered host is shared by the scaffold, the effects and the close button, so
    // every dismiss reaches the snackbar that is on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // The color applies to the login link's plain text and to the legal notice. The title text is
    // shown as the subtitle under the header.
    val color: Color
    val primaryButtonTitle: String
    if (isLoginMode) {
        color = colorResource(R.color.signup_text_login_mode)
        primaryButtonTitle = stringResource(R.string.signup_subtitle_login_mode)
    } else {
        color = colorResource(R.color.signup_text)
        primaryButtonTitle = stringResource(R.string.signup_subtitle)
    }
    val scaffoldState =
        rememberScaffoldState(
            snackbarHostState = snackbarHostState
        )
    // The controller can be null, in which case the keyboard hide calls are skipped.
    LocalSoftwareKeyboardController.current.let { keyboardController ->
        val context = LocalContext.current
        val activity = context.findActivity()
        // Runs again whenever isLoading changes but acts only on true. It closes without
        // credentials, so onCloseWithLogin must accept null e-mail and password.
        LaunchedEffect(isLoading) {
            if (isLoading) {
                snackbarHostState.currentSnackbarData?.dismiss()
                keyboardController?.hide()
                onCloseWithLogin(
                    null,
                    null
                )
            }
        }

        // Keyed on hasUserSignedUp, so this restarts only when that value flips, and it
        // acts only when it becomes true.
        LaunchedEffect(signUpState.hasUserSignedUp) {

            if(signUpState.hasUserSignedUp) {

                snackbarHostState.currentSnackbarData?.dismiss()

                // showSnackbar suspends until the message is dismissed or times out, so the screen
                // closes only after the success message has finished.
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(R.string.signup_sucess)
                )

                keyboardController?.hide()

                val email = signUpState.signInEmail
                val password = signUpState.signInPassword
                // If either credential is missing, the screen stays open with the success message
                // shown.
                if (email != null && password != null) {

                    onCloseWithLogin(
                        email,
                        password
                    )
                }
            }

        }

        // Keyed on Unit, so this collects for the whole time the screen is composed and is not
        // restarted if a different flow is passed in.
        LaunchedEffect(Unit) {//snackbar listener
            // Each event must be a decimal string resource id, because it is parsed with toInt()
            // and resolved through getString. collectLatest cancels a message still waiting to
            // show when a newer one arrives.
            snackBarEventSignUp.collectLatest {
                // Dismissing first lets the new message replace the visible one; otherwise
                // showSnackbar would wait until the current snackbar ends.
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(it.toInt())
                )
            }
        }

        LaunchedEffect(Unit) {//snackbar listener
            // Same rule as the sign-up listener: each event is a resource id as a decimal string,
            // and a newer event replaces the current message.
            snackBarEventLogin.collectLatest {
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(it.toInt())
                )
            }
        }

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                AppBarWithCloseButton(
                    onCloseButtonClicked = {
                        snackbarHostState.currentSnackbarData?.dismiss()
                        onCloseWithoutLogin()
                    }
                )
            },
            snackbarHost = { SnackbarHost(hostState = it) }
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
            ) {
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = stringResource(R.string.signup_header),
                        style = AppTypography.caption,
                        color = colorResource(R.color.signup_header_text)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = primaryButtonTitle,
                        style = AppTypography.body,
                        color = colorResource(R.color.signup_subtitle_text)
                    )
                    if (isLoginMode) {
                        Spacer(modifier = Modifier.height(2.dp))
                        TextWithLink(
                            normalTextSize = 14.sp,
                            textAlign = TextAlign.Center,
                            prefix = stringResource(R.string.signup_login_prompt),
                            linkText = stringResource(R.string.signup_login_link),
                            linkTextColor = colorResource(R.color.signup_link),
                            normalTextColor = color,
                            onTextClick = onClickLogin,
                            onClickLinkAction = onClickLogin
                        )
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                    // Both the form's create-account action and the link above route to
                    // onClickLogin.
                    SignUpForm(
                        isLoading = isLoading,
                        signUpState = signUpState,
                        buttonState = signUpButtonState,
                        onSignUp = { userData -> onSignUp(userData) },
                        onLoginClicked = { onClickLogin() }
                    )
                }
                item { Spacer(modifier = Modifier.height(10.dp)) }

                item {
                    Spacer(modifier = Modifier.height(32.dp))
                    // The Google action runs only when an Activity was found from the context.
                    // Otherwise the click does nothing.
                    GoogleSignInButton(
                        buttonState = signInWithGoogleButtonState,
                        onClick = {
                            activity?.let { activityContext ->
                                onSignInWithGoogle(activityContext)
                            }
                        }
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            // abre o aviso legal no navegador, sem efeito visual de clique
                            modifier = Modifier
                                .padding(vertical = 20.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    val webpage: Uri =
                                        Uri.parse("https://m.lyrics.example/aviso-legal.html")
                                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                                    context.startActivity(intent)
                                },
                            text = stringResource(R.string.signup_legal_notice),
                            style = AppTypography.caption,
                            color = color,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

}
