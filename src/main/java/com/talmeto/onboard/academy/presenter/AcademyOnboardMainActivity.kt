/*
 * Hosts a Compose onboarding flow whose steps are held by a view model, and finishes itself when
 * that view model emits close events. Step events drive navigation, and system back presses go to
 * the view model. Login starts through an injected use case. Its outcome arrives either through an
 * activity-result launcher or through a callback, and `onLoginResult` records it, sets an OK
 * result for the caller and may advance a step. A companion flag makes any second instance finish
 * while one is live.
 */
package com.talmeto.onboard.academy.presenter

import android.content.Context
import android.content.Intent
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
import com.talmeto.onboard.academy.dependencyinjection.AcademyOnboardViewModelFactory
import com.talmeto.onboard.academy.presenter.viewmodels.AcademyOnboardViewModel
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AcademyRouteNavigation
import unnamed.FilesMapper
import unnamed.LoginCallUseCase
import unnamed.RepositoryEntryPoint
import unnamed.SendFilesUseCase
import unnamed.Session

@AndroidEntryPoint
class AcademyOnboardMainActivity: Hilt_AcademyOnboardMainActivity() {
    @Inject lateinit var loginCallUseCase: LoginCallUseCase

    private val viewModel: AcademyOnboardViewModel by viewModels { AcademyOnboardViewModelFactory(applicationContext) }
    /**
     * Registered as a property so it exists before the activity starts. Results other than
     * `RESULT_OK` are ignored.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // `on_login` passes true as the login state without checking `Session`. A null or
            // unmatched extra does nothing.
            when (it.data?.getStringExtra("result_login")) {
                "on_back" -> viewModel.backToPreviousStep()
                "on_leave" -> viewModel.closeOnboard(false)
                "on_login" -> onLoginResult(true, viewModel.shouldGoToNextStep())
            }
        }
    }

    /**
     * Marks the instance that set `exitConfirmed`. A duplicate that finished at once therefore
     * never clears the live instance's flag.
     */
    private var ownsExitFlag = false

    companion object {
        var exitConfirmed: Boolean = false

        fun openOnboarding(context: Context) {
            context.startActivity(Intent(context, AcademyOnboardMainActivity::class.java))
        }

        fun sendFilesToDataBaseOnLogin(context: Context) {
            EntryPoints.get(context, RepositoryEntryPoint::class.java).getDataSource().let { dataSource ->
                val useCase = SendFilesUseCase(dataSource, FilesMapper().map())

                // This scope is tied to no lifecycle, so the send still runs one second later even
                // if the activity is gone.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    useCase.send()
                }
            }
        }
    }

    @Composable
    private fun HandleExit() {
        // The `Unit` key starts collection once while the composable is present. Every close event
        // finishes the activity.
        LaunchedEffect(Unit) {
            viewModel.closeEvents.collect { finish() }
        }
    }

    @Composable
    private fun HandleNavigation(navController: NavController) {
        LaunchedEffect(Unit) {
            viewModel.stepEvents.collect { event ->
                navController.navigate(event.route) {
                    // If the route is already on the stack, it and everything above it are dropped
                    // before it is pushed again. For example, with A,B,C and an event for B, the
                    // stack becomes A,B.
                    popUpTo(event.route) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
        }
    }

    @Composable
    private fun SetUpRoutes(navHostController: NavHostController) {
        AcademyRouteNavigation(
            navController = navHostController,
            currentStep = viewModel.currentStep.value,
            isLocked = viewModel.isUserLoggedIn.value,
            goToNextStep = viewModel::goToNextStep,
            closeOnboard = viewModel::closeOnboard,
            backToPreviousStep = viewModel::backToPreviousStep
        ) {
            // A true flag hands over `loginLauncher`, so the result comes back through its
            // handler. A false flag passes null.
            loginCallUseCase.launchLogin(
                context = this,
                launcher = if (it) loginLauncher else null,
                sendFilesToDbOnLogin = true
            ) { loggedIn ->
                onLoginResult(loggedIn, viewModel.shouldGoToNextStep())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `finish()` only schedules closing, so a duplicate still runs the rest of `onCreate`.
        finishOnDoubleBack()
        setContentView(R.layout.activity_academy_onboard)
        setComposableView()
    }

    /**
     * Super is not called, so back never closes the activity directly. Leaving depends on a close
     * event.
     */
    override fun onBackPressed() {
        viewModel.backToPreviousStep()
    }

    override fun onDestroy() {
        if (ownsExitFlag) exitConfirmed = false
        super.onDestroy()
    }

    // The flag is process-wide: the instance that sets it clears it on destroy, and any other
    // instance started while it is set finishes at once.
    private fun finishOnDoubleBack() {
        if (exitConfirmed) finish() else {
            exitConfirmed = true
            ownsExitFlag = true
        }
    }

    /**
     * `goToNextStep` is computed by the caller before `setLoggedIn` runs, so it reflects the state
     * before login.
     */
    private fun onLoginResult(loggedIn: Boolean, goToNextStep: Boolean) {
        viewModel.setLoggedIn(loggedIn)
        setLoginResult(loggedIn)
        if (goToNextStep) viewModel.goToNextStep()
    }

    private fun setLoginResult(loggedIn: Boolean) {
        // A false result leaves any result set earlier unchanged.
        if (loggedIn) {
            val intent = Intent()
            intent.putExtra("result_onboard_login", "on_onboard_login")
            setResult(RESULT_OK, intent)
        }
    }

    private fun setComposableView() {
        findViewById<ComposeView>(R.id.content_compose_view).setContent {
            val primaryBackgroundColor = colorResource(id = R.color.firefly)
            Surface(
                color = primaryBackgroundColor
            ) {
                // Runs on every recomposition of this content, re-reading `Session.isLogged` each
                // time.
                viewModel.setLoggedIn(Session.isLogged)
                val navController = rememberNavController()
                SetUpRoutes(navController)
                HandleNavigation(navController)
                HandleExit()
            }
        }
    }
}
