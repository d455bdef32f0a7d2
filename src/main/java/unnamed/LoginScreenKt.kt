/*
 * Renders the sign-in and registration screen as a Compose scaffold with a top bar, a scrolling
 * column and a snackbar host. It holds no login logic of its own: the caller supplies the button
 * states, a loggedIn flag and a flow of snackbar messages, and gets user actions back through the
 * lambdas. isRegistration switches the title, the title color and which rows appear. When loggedIn
 * turns true, the screen clears its snackbar and keyboard and then calls onCloseWithLogin.
 */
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
import androidx.compose.material.Divider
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

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    isRegistration: Boolean = false,
    loggedIn: Boolean,
    onSignIn: (String, String) -> Unit,
    onSignInWithGoogle: (Activity) -> Unit,
    onSignInWithFacebook: (Activity) -> Unit,
    snackBarEvent: kotlinx.coroutines.flow.Flow<String>,
    signInButtonState: ButtonState,
    signInWithGoogleButtonState: ButtonState,
    signInWithFacebookButtonState: ButtonState,
    onCloseWithOutLogin: () -> Unit,
    onCloseWithLogin: () -> Unit,
    onClickForgotPassword: () -> Unit,
    onClickSignUp: () -> Unit,
) {
    // One host is remembered across recompositions, so both effects below and the SnackbarHost
    // that the Scaffold passes in as `it` all act on the same snackbar queue.
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(
        snackbarHostState = snackbarHostState,
    )
    val context = LocalContext.current
    val savedProfileSelectionCallback = LocalSoftwareKeyboardController.current
    // This can be null, and then the Google button below ignores taps, because onSignInWithGoogle
    // needs an Activity.
    val activity = context.findActivity()
    // Both values are assigned once in the branch below. For example, isRegistration = true picks
    // the registration title and nightOwl, and false picks the login title and teddy. titleColor
    // is reused for the sign-up row and the legal notice.
    val titleText: String
    val titleColor: Color
    if (isRegistration) {
        titleText = stringResource(id = CommonRR.string.registration_screen_title)
        titleColor = colorResource(id = CommonRR.color.nightOwl)
    } else {
        titleText = stringResource(id = CommonRR.string.login_screen_title)
        titleColor = colorResource(id = CommonRR.color.teddy)
    }
    // Keyed on loggedIn, so the effect restarts on every change of the flag but acts only on true.
    // The snackbar is dismissed and the keyboard hidden before leaving, so neither stays visible
    // once onCloseWithLogin runs.
    LaunchedEffect(key1 = loggedIn, block = {
        if (loggedIn) {
            snackbarHostState.currentSnackbarData?.dismiss()
            savedProfileSelectionCallback?.hide()
            onCloseWithLogin()
        }
    })
    // Keyed on Unit, so the collector starts once and lives as long as the screen does.
    // collectLatest cancels a showSnackbar that is still suspended when a newer event arrives, and
    // the dismiss call removes the visible one, so the latest message replaces the old one instead
    // of queuing behind it.
    LaunchedEffect(key1 = Unit, block = {
        // Each event carries a string resource id written as text.
        snackBarEvent.collectLatest { message ->
            snackbarHostState.currentSnackbarData?.dismiss()
            // toInt throws NumberFormatException on text that is not an integer, and that
            // exception ends this collector.
            snackbarHostState.showSnackbar(
                message = context.resources.getString(message.toInt())
            )
        }
    })
    // The close action in the top bar dismisses any snackbar before calling onCloseWithOutLogin,
    // which mirrors the logged-in exit path.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            LoginTopBar(
                isRegistration = isRegistration,
                onClose = {
                    snackbarHostState.currentSnackbarData?.dismiss()
                    onCloseWithOutLogin()
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = it) },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    paddingValues = paddingValues,
                )
                .padding(
                    horizontal = 16.dp,
                ),
        ) {
            // form de login
            item {
                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                )
                // The header gets the sign-up strings and onClickSignUp in both modes. The
                // separate sign-up row further down appears only at login.
                LoginHeader(
                    isRegistration,
                    stringResource(id = CommonRR.string.registration_button),
                    titleText,
                    stringResource(id = CommonRR.string.sign_up),
                    stringResource(id = CommonRR.string.login_screen_do_not_have_an_account_yet),
                    onClickSignUp::invoke
                )
            }

            item {
                Spacer(modifier = Modifier.height(32.dp))
                // The lambdas forward the form's email and password, and its forgot-password tap,
                // unchanged to the caller.
                LoginForm(
                    signInButtonState,
                    { email, password -> onSignIn(email, password) },
                    { onClickForgotPassword() },
                    isRegistration
                )
            }

            // At login this row shows the prompt in titleColor with a link-colored sign-up word. A
            // tap on the text or on the link calls onClickSignUp.
            if (!isRegistration) {
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        TextWithLink(
                            prefix = stringResource(id = CommonRR.string.login_screen_do_not_have_an_account_yet),
                            linkText = stringResource(id = CommonRR.string.sign_up),
                            normalTextColor = titleColor,
                            normalTextSize = 14.sp,
                            linkTextColor = colorResource(id = CommonRR.color.link_text),
                            textAlign = TextAlign.Center,
                            onTextClick = onClickSignUp,
                            onClickLinkAction = onClickSignUp
                        )
                    }
                }
            }

            // This 10dp gap stacks with the 32dp spacer in the next item, which gives 42dp above
            // the Google button.
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }

            item {
                Spacer(modifier = Modifier.height(32.dp))
                // Button taps arrive here. The button's look comes from
                // signInWithGoogleButtonState, which the caller drives.
                GoogleSignInButton(signInWithGoogleButtonState) {
                    if (activity != null) {
                        onSignInWithGoogle(activity)
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The divider is shown only in registration mode, between the Google button and the
            // legal notice.
            if (isRegistration) {
                item {
                    Divider()
                }
            }

            // The legal notice is clickable but has no visual indication. A tap fires an
            // ACTION_VIEW intent with a fixed web address through the composable's context.
            item {
                Text(
                    text = stringResource(id = CommonRR.string.legal_notice_text_registration),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val intent = Intent("android.intent.action.VIEW")
                                intent.setData(Uri.parse("https://m.example/aviso-legal.html"))
                                context.startActivity(intent)
                            },
                        ),
                    color = titleColor,
                    textAlign = TextAlign.Center,
                    style = LcoTheme.typography.textParagraphSmall,
                )
            }
        }

    }
}
