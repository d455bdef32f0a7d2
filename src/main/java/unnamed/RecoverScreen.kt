/*
 * Renders a password recovery screen with an email field and a change-password button, and hands
 * the typed email to the caller through onClickChangePassword. The caller controls the button
 * through changePasswordButtonState and the snackbar through snackBarEvent, which carries string
 * resource ids as text. When emailSent becomes true, onEmailSent is called. The list uses
 * spaceBetweenArrangement, so the button and footer item sits at the bottom and the email field
 * sits near the top.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import kotlinx.coroutines.flow.collectLatest

@Composable
fun RecoverPasswordScreen(
    outlined: Boolean = false,
    snackBarEvent: kotlinx.coroutines.flow.Flow<String>,
    changePasswordButtonState: ButtonState,
    emailSent: Boolean,
    onClickBack: () -> Unit,
    onClickChangePassword: (String) -> Unit,
    onEmailSent: () -> Unit
) {
    // Starts empty and survives recomposition; it is read only when the button is clicked.
    val emailState = remember { mutableStateOf("") }
    val context = LocalContext.current
    val backgroundColor =
        if (outlined) colorResource(AppColors.outlinedBackground) else colorResource(AppColors.defaultBackground)
    val snackbarHostState = remember { SnackbarHostState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scaffoldState = rememberScaffoldState(
        snackbarHostState = snackbarHostState
    )
    // Keyed on Unit, so collection starts once and runs while the screen stays composed.
    // collectLatest cancels a snackbar still waiting when a newer event arrives.
    LaunchedEffect(Unit) {
        // Each event carries a string resource id written as text
        snackBarEvent.collectLatest { message ->
            snackbarHostState.currentSnackbarData?.dismiss()
            // The current snackbar is dismissed first so the new message replaces it at once. Text
            // that is not a number makes toInt throw.
            snackbarHostState.showSnackbar(context.resources.getString(message.toInt()))
        }
    }
    // Re-runs only when emailSent changes, so a value that stays true calls onEmailSent once.
    LaunchedEffect(emailSent) {
        if (emailSent) {
            onEmailSent()
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            AppBarOnlyBackButton(
                onClickBack = {
                    snackbarHostState.currentSnackbarData?.dismiss()
                    onClickBack()
                }
            )
        },
        snackbarHost = { hostState -> SnackbarHost(hostState) },
        content = { scaffoldPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(scaffoldPadding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = remember { spaceBetweenArrangement() }
            ) {
                // This empty item has zero height and takes the first, top slot.
                item {}
                item {
                    Spacer(Modifier.height(32.dp))
                    CosmosInputTextComponent(
                        modifier = Modifier
                            .padding(bottom = 20.dp),
                        text = emailState.value,
                        onTextChanged = { emailState.value = it },
                        placeholder = stringResource(AppStrings.emailHint),
                    )
                }
                item {
                    Spacer(Modifier.height(32.dp))
                    // Only ENABLED enables the button; LOADING shows the loading state with the
                    // button disabled.
                    val enableChangePasswordButton =
                        changePasswordButtonState == ButtonState.ENABLED
                    LargePrimaryCosmosButton(
                        buttonText = stringResource(AppStrings.changePassword),
                        onClick = {
                            keyboardController?.hide()
                            onClickChangePassword((emailState.value))
                        },
                        loading = changePasswordButtonState == ButtonState.LOADING,
                        enabled = enableChangePasswordButton
                    )
                    Spacer(Modifier.height(16.dp))
                    Footer(
                        someoneAccountText = stringResource(AppStrings.footerAccountText),
                        newAccountText = stringResource(AppStrings.footerNewAccountText),
                        newAccountContentDescription = stringResource(AppStrings.footerNewAccountDescription),
                        backgroundColor = backgroundColor
                    )
                }
            }
        }
    )
}

/**
 * Stacks every item from the top with no gaps, except the last item, which is aligned to the
 * bottom edge.
 */
fun spaceBetweenArrangement(): Arrangement.Vertical {
    return object : Arrangement.Vertical {
        override fun Density.arrange(
            totalSize: Int,
            sizes: IntArray,
            outPositions: IntArray
        ) {
            // Example: with totalSize 1000 and sizes [0, 120, 300], the positions become 0, 0 and
            // 700.
            var cursor = 0
            for (index in sizes.indices) {
                val size = sizes[index]
                val reverseIndex = sizes.lastIndex - index
                // The last item is placed at the bottom, and cursor is not advanced because no
                // item follows it.
                if (reverseIndex == 0) {
                    outPositions[index] = totalSize - size
                } else {
                    outPositions[index] = cursor
                    cursor += size
                }
            }
        }
    }
}
