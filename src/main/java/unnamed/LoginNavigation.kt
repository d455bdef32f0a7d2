/*
 * Hosts the login flow's screens in a Compose NavHost that starts at login and branches to
 * password recovery, an email-sent confirmation and sign-up. Each destination gets its view models
 * through Hilt and passes their current state values and method references to a screen composable.
 * Leaving the flow sets an OK result on the hosting activity, with a "result_login" extra of
 * "on_leave", "on_login" or "on_back" saying why, and then finishes that activity. A back handler
 * registered after the NavHost takes back presses so the result is also set when no entry is left
 * to pop.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.fennenex.presenter.viewmodels.LoginViewModel
import com.fennenex.presenter.viewmodels.SignUpViewModel
import kotlinx.coroutines.launch
import unnamed.Route2.EmailSentRoute
import unnamed.Route2.LoginRoute
import unnamed.Route2.RecoverPasswordRoute
import unnamed.Route2.SignUpRoute

@Composable
fun LoginNavigation(navController: NavHostController, isLoading: Boolean) {
    val context = LocalContext.current
    // Every destination key is the route string of a Route2 object, and login is both the first
    // screen and the bottom of the back stack.
    NavHost(navController, startDestination = LoginRoute.route) {

        //log in
        composable(LoginRoute.route) {
            // Inside a NavHost, hiltViewModel() scopes the instance to the current back stack
            // entry, so this LoginViewModel is not the one the recovery or sign-up destinations
            // receive.
            val loginViewModel: LoginViewModel = hiltViewModel()
            // findActivity may yield null, and each activity call below uses ?. so it is then
            // skipped without finishing anything.
            val activity = context.findActivity()

            val booleanState = loginViewModel.loginSuccessFlow.value
            val snackbarMessages = loginViewModel.getSnackBarMessages()

            val signInButtonState = loginViewModel.signInButtonStateFlow.value
            val googleButtonState = loginViewModel.googleButtonStateFlow.value
            val facebookButtonState = loginViewModel.facebookButtonStateFlow.value

            LoginScreen(
                isLoading,
                booleanState,
                loginViewModel::signIn,
                loginViewModel::signInWithGoogle,
                loginViewModel::signInWithFacebook,
                snackbarMessages,
                signInButtonState,
                googleButtonState,
                facebookButtonState,
                {
                    // Leave callback: reports "on_leave" so the caller can tell leaving apart from
                    // a successful login.
                    val returnIntent = Intent().apply {
                        putExtra("result_login", "on_leave")
                    }
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                },
                {
                    // Login callback: reports "on_login" and closes the whole activity instead of
                    // navigating within this graph.
                    val returnIntent = Intent().apply {
                        putExtra("result_login", "on_login")
                    }
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                },
                { navController.navigate(RecoverPasswordRoute.route) }) {
                // Trailing lambda, the last parameter of LoginScreen, opens sign-up on top of
                // login.
                navController.navigate(SignUpRoute.route)
            }
        }

        //recover password screen
        composable(RecoverPasswordRoute.route) {
            val loginViewModel: LoginViewModel = hiltViewModel()
            val snackbarMessages = loginViewModel.getSnackBarMessages()
            val recoverPasswordButtonState = loginViewModel.recoverPasswordButtonStateFlow.value
            val recoverPasswordSuccessState = loginViewModel.recoverPasswordSuccessFlow.value
            // After the email goes out, the final lambda pushes the confirmation and removes the
            // recovery entry, so popping from the confirmation lands back on login.
            RecoverPasswordScreen(
                outlined = isLoading,
                snackBarEvent = snackbarMessages,
                changePasswordButtonState = recoverPasswordButtonState,
                emailSent = recoverPasswordSuccessState,
                onClickBack = { navController.popBackStack() },
                onClickChangePassword = loginViewModel::recoverPassword
            ) { navController.navigate(EmailSentRoute.route) { popUpTo(RecoverPasswordRoute.route) { inclusive = true } } }
        }

        //email sent confirmation screen
        composable(EmailSentRoute.route) {
            // The only callback pops the stack, and because recovery was removed this returns to
            // login.
            ThirdScreen(isLoading) { navController.popBackStack() }
        }

        //sign up
        composable(SignUpRoute.route) {
            val activity = context.findActivity()
            val signUpViewModel: SignUpViewModel = hiltViewModel()
            // This LoginViewModel drives the Google and Facebook buttons here and signs in after
            // registration.
            val loginViewModel: LoginViewModel = hiltViewModel()

            val signUpState by signUpViewModel.uiState.collectAsState()
            val loginSuccessState = loginViewModel.loginSuccessFlow.value
            val signUpViewModelSnackbar = signUpViewModel.snackBarMessages
            val loginViewModelSnackbar = loginViewModel.getSnackBarMessages()
            val signUpViewModelState = signUpViewModel.buttonState.value
            val googleButtonState = loginViewModel.googleButtonStateFlow.value
            val facebookButtonState = loginViewModel.facebookButtonStateFlow.value
            // The last lambda removes the sign-up entry before pushing login, so sign-up is not
            // kept below it.
            SignUpScreen(
                isLoading,
                loginSuccessState,
                signUpState,
                signUpViewModelSnackbar,
                loginViewModelSnackbar,
                signUpViewModel::validateAndSignUp,
                loginViewModel::signInWithGoogle,
                loginViewModel::signInWithFacebook,
                googleButtonState,
                facebookButtonState,
                signUpViewModelState,
                { navController.popBackStack() },
                { email, password ->
                    email?.let {
                        // signIn is called only when both values are non-null, but the activity
                        // below finishes with "on_leave" in every case.
                        password?.let { loginViewModel.signIn(email, password) }
                    }
                    val returnIntent = Intent().apply {
                        putExtra("result_login", "on_leave")
                    }
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                },
                { navController.navigate(LoginRoute.route) { popUpTo(SignUpRoute.route) { inclusive = true } } })
        }
    }

    // The remembered scope survives recomposition and launches the finishing work from the back
    // callback.
    val scope = rememberCoroutineScope()
    // Back pops the nav stack when an entry lies below the current one; otherwise the activity
    // finishes with "on_back".
    BackHandler(true) {
        // Example: on login, previousBackStackEntry is null, so nothing is popped and the activity
        // finishes with "on_back". On sign-up, the pop succeeds and the activity stays. A pop that
        // returns false also finishes the activity.
        if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
            scope.launch {
                val activity = context.findActivity()
                val returnIntent = Intent().apply {
                    putExtra("result_login", "on_back")
                }
                activity?.setResult(Activity.RESULT_OK, returnIntent)
                (context as Activity).finish()
            }
        }
    }
}
