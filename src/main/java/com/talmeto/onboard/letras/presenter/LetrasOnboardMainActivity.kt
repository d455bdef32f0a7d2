/*
 * Hosts a Compose onboarding flow whose step state lives in the view model, while the activity
 * maps user actions and login outcomes onto view-model calls. Login can report back through the
 * result launcher, as a string extra, or through the use case callback. Each login path, and any
 * other outcome, ends in a view-model call. View-model flows drive back navigation and finishing.
 * A companion flag shared across instances decides whether a newly created screen closes at once.
 */
package com.talmeto.onboard.letras.presenter

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talmeto.onboard.R
import com.talmeto.onboard.letras.dependencyinjection.LetrasOnboardViewModelFactory
import com.talmeto.onboard.letras.presenter.viewmodels.LetrasOnboardViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.LoginCallUseCase
import unnamed.LetrasRouteNavigation

@AndroidEntryPoint
class LetrasOnboardMainActivity : Hilt_LetrasOnboardMainActivity() {

    @Inject
    lateinit var loginCallUseCase: LoginCallUseCase

    private val viewModel by viewModels<LetrasOnboardViewModel> { LetrasOnboardViewModelFactory(applicationContext) }

    /**
     * Registered as a property initializer, so it exists before the activity starts; non-OK
     * results, a missing extra or an unknown value are ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultStatus = result.data?.getStringExtra("result_login")
                resultStatus?.let {
                    // "on_back" steps back, "on_login" records a login and advances, "on_leave"
                    // advances without touching the login state.
                    when (it) {
                        "on_back" -> viewModel.backToPreviousStep()
                        "on_login" -> updateLoginState(true)
                        "on_leave" -> viewModel.goToNextStep()
                    }
                }
            }
        }

    @Composable
    private fun SetUpRoutes(
        navController: NavHostController,
    ) {
        LetrasRouteNavigation(
            navController,
            viewModel.currentStepFlow.value,
            goToNextStep = {
                viewModel.goToNextStep()
            },
            callLogin = {
                loginCallUseCase.launch(
                    this@LetrasOnboardMainActivity,
                    activityResultLauncher,
                    showErrorDialog = false,
                ) { isLogged ->
                    updateLoginState(isLogged)
                }
            },
        )
    }

    @Composable
    private fun HandleNavigation(navController: NavController) {
        // Keyed on Unit, so the collector starts once when this enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.backFlow.collect { route ->
                navController.navigate(route.route) {
                    popUpTo(route.route) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
        }
    }

    @Composable
    private fun HandleExit() {
        LaunchedEffect(Unit) {
            // Any emission closes the activity; the emitted value is unused.
            viewModel.closeFlow.collect {
                finish()
            }
        }
    }

    private fun setComposableView() {
        findViewById<ComposeView>(R.id.compose_view).apply {
            setContent {
                Surface(color = colorResource(R.color.onboard_background)) {
                    // Remembered once and shared by route setup and the navigation handler, so
                    // both act on the same back stack.
                    val navController = rememberNavController()
                    SetUpRoutes(navController)
                    HandleNavigation(navController)
                    HandleExit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflating so a second screen opened while this one lives finishes at once; the
        // flag lives in the companion and is cleared when the screen is destroyed.
        finishOnSecondBack()
        setContentView(R.layout.activity_letras_onboard_main)
        setComposableView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets a later instance of this screen open without finishing at once.
        backPressedOnce = false
    }

    override fun onBackPressed() {
        // The default handler is never called, so back never closes the screen directly; leaving
        // depends on closeFlow.
        viewModel.backToPreviousStep()
    }

    // Closes this screen if another one is open in this process.
    private fun finishOnSecondBack() {
        if (backPressedOnce) {
            finish()
        } else {
            backPressedOnce = true
        }
    }

    private fun updateLoginState(isLogged: Boolean) {
        viewModel.setLoggedIn(isLogged)
        // Advances whether or not the login succeeded, after storing the result.
        viewModel.goToNextStep()
    }

    companion object {
        /**
         * Lives in the companion, so every instance in the process shares it.
         */
        private var backPressedOnce: Boolean = false
    }
}
