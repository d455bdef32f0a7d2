/*
 * Builds the onboarding navigation graph, mapping each Route to a destination and starting at
 * currentStep. One PreferencesViewModel and every activity-result launcher are created above the
 * NavHost, so they are shared across destinations and kept across recompositions. Permission
 * requests are chained: a notification grant leads to the media session request, and that
 * request's return refreshes the other-players and Spotify state. Destinations move the flow
 * forward through goToNextStep. The login and offer destinations draw only a background and
 * trigger their side effect when first composed.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fennenex.player.letras.R
import com.talmeto.onboard.letras.dependencyinjection.LetrasOnboardViewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.talmeto.onboard.letras.presenter.states.ModalState
import com.talmeto.onboard.letras.presenter.ui.screens.video.VideoScreen
import com.talmeto.onboard.letras.presenter.viewmodels.GenresViewModel
import com.talmeto.onboard.letras.presenter.viewmodels.LetrasOnboardViewModel
import com.talmeto.onboard.letras.presenter.viewmodels.PreferencesViewModel
import kotlinx.coroutines.launch
import unnamed.Route.GenresRoute
import unnamed.Route.LoginLetrasRoute
import unnamed.Route.OfferRoute
import unnamed.Route.PreferencesRoute
import unnamed.Route.VideoRoute

/**
 * The caller owns the flow: it supplies the starting route, decides what goToNextStep and
 * callLogin do, and passes the controller the graph is attached to.
 */
@Composable
fun LetrasRouteNavigation(
    navController: NavHostController,
    currentStep: Route,
    goToNextStep: () -> Unit,
    callLogin: () -> Unit
        ){
    val context = LocalContext.current
    // The factory is remembered so it is built once, and it receives the application context
    // instead of the activity.
    val factory = remember { LetrasOnboardViewModelFactory(context.applicationContext) }
    // This model is requested outside any destination, so it belongs to the enclosing owner rather
    // than a back-stack entry, and the launcher callbacks below update the same instance the
    // Preferences screen reads.
    val preferencesViewModel: PreferencesViewModel = viewModel(factory = factory)
    // Set to false once the post-notification permission has been denied
    var hasNotificationPermission by remember { mutableStateOf(true) }

    // The result itself is ignored. When the user returns from the media session request, the
    // current permission is read again and copied into the other-players state, and Spotify status
    // is rechecked afterwards.
    val mediaSessionResult =
        rememberLauncherForActivityResult(onResult = { _ ->
            preferencesViewModel.viewModelScope.launch {
                preferencesViewModel.updateOtherPlayersPermission(preferencesViewModel.hasMediaSessionPermission())
                preferencesViewModel.checkSpotifyStatus()
            }
        },
            contract = ActivityResultContracts.StartActivityForResult())

    // A grant continues straight into the media session request. A denial clears
    // hasNotificationPermission, which changes the flag later toggles pass to the view model, and
    // still refreshes the other-players state.
    val notificationPermissionResult =
        rememberLauncherForActivityResult(
            onResult = { isGranted ->
                preferencesViewModel.viewModelScope.launch {
                    if (isGranted) {
                        preferencesViewModel.requestMediaSessionPermission(context, mediaSessionResult)
                    }else{
                        hasNotificationPermission = false
                        preferencesViewModel.updateOtherPlayersPermission(preferencesViewModel.hasMediaSessionPermission())
                    }
                }
            },
            contract = ActivityResultContracts.RequestPermission())

    // This is used when notifications are enabled through a separate screen, so only the
    // permission re-read on return decides whether to go on to the media session step. Otherwise
    // nothing happens.
    val notificationActivityResult =
        rememberLauncherForActivityResult(
            onResult = { _ ->
                preferencesViewModel.viewModelScope.launch {
                    if (preferencesViewModel.checkPostNotificationPermission()) {
                        preferencesViewModel.requestMediaSessionPermission(context, mediaSessionResult)
                    }
                }
            },
            contract = ActivityResultContracts.StartActivityForResult(),
        )

    // Only the offer destination uses this, and any result, including cancel, advances the flow.
    val requestOverlayLauncher = rememberLauncherForActivityResult(
        onResult = { _ -> goToNextStep() },
        contract = ActivityResultContracts.StartActivityForResult()
    )

    // The result code and data are passed unchanged to the view model, which decides whether
    // Spotify authentication succeeded.
    val activityResultSpotifyLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data
        preferencesViewModel.requestAuthenticationSpotify(context, resultCode, data)
    }

    NavHost(
        navController = navController,
        startDestination = currentStep.route
    ) {

        composable(route = VideoRoute.route) {
            OnboardTheme {
                VideoScreen(goToNextStep)
            }
        }

        composable(route = GenresRoute.route) {
            // Requested inside the destination, so this instance is scoped to the Genres
            // back-stack entry.
            val viewModel: GenresViewModel = viewModel(factory = factory)

            OnboardTheme {
                ChangeStatusBarColorByTheme()

                // finishStep saves the selection before advancing, so the next step starts after
                // the save has been called.
                GenresPageScreen(
                    pageState = viewModel.pageStateFlow.value,
                    genresList = viewModel.myGenresFlow.value,
                    selectedGenresList = viewModel.selectedGenresFlow.value,
                    onClick = viewModel::onClickGenre,
                    reloadData = viewModel::onScreenRequestReload,
                    finishStep = {
                        viewModel.saveGenres()
                        goToNextStep()
                    }
                )
            }

            // Keyed on Unit, the collector starts once when the destination enters composition and
            // is cancelled when it leaves. Each reload signal shows the limit-exceeded toast.
            LaunchedEffect (Unit){
                viewModel.reloadSignals.collect {
                    Toast.makeText(
                        context,
                        context.resources.getText(R.string.limit_exceed_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        composable(route = PreferencesRoute.route) {

            preferencesViewModel.initialize(context)
            // The status bar follows the same modal state the screen receives, so opening the
            // permission modal recolours it.
            ChangeStatusBarColorWhenModalEnabled(preferencesViewModel.getModalState().value)

            OnboardTheme {
                // Every toggle first marks notifications as checked. The two permission toggles
                // pass true as the third argument once a notification denial has been recorded
                // here.
                PreferencesScreen(
                    isNotificationEnabled = preferencesViewModel.getNotificationPermission().value,
                    isFloatingVideoSupported = !preferencesViewModel.getPictureInPictureUnsupported().value,
                    isFloatingVideoEnabled = preferencesViewModel.getFloatingVideoPermission().value,
                    isSpotifyInstalled = preferencesViewModel.getSpotifyInstalled().value,
                    isSpotifyConnected = preferencesViewModel.getSpotifyConnected().value,
                    isOthersPlayersSupported = preferencesViewModel.isGenericPlayerSupported(),
                    isOthersPlayersConnected = preferencesViewModel.getOtherPlayersConnected().value,
                    modalState = preferencesViewModel.getModalState().value,
                    showModalPermission = preferencesViewModel.getInstructionInfo().value,
                    deviceManufacturer = preferencesViewModel.getDeviceManufacturer().value,
                    goToNextStep = goToNextStep,
                    onToggleNotification = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleNotification(
                            context,
                            mediaSessionResult,
                            !hasNotificationPermission,
                            notificationPermissionResult,
                            notificationActivityResult
                        )
                    },
                    onToggleFloatingVideo = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleFloatingVideo(context)
                    },
                    onToggleConnectionSpotify = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleConnectionSpotify(context, activityResultSpotifyLauncher)
                    },
                    onToggleConnectionOthersPlayers = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleConnectionOthersPlayers(
                            context,
                            mediaSessionResult,
                            !hasNotificationPermission,
                            notificationPermissionResult,
                            notificationActivityResult
                        )
                    },
                    onCloseModalPermission = preferencesViewModel::markModalClosedAfterOpened,
                    onContinue = {
                        val modalState = preferencesViewModel.getModalState().value
                        if (preferencesViewModel.hasSelectedPreference()) {
                            // A selected preference always advances. With nothing selected, the
                            // first tap opens the modal. After markModalClosedAfterOpened has run,
                            // the next tap advances. While the modal is OPENED, the tap does
                            // nothing.
                            goToNextStep()
                        } else if (modalState == ModalState.CLOSED) {
                            // This moves the state away from CLOSED, so repeated taps do not
                            // reopen the modal from this branch.
                            preferencesViewModel.openModal()
                        } else if (modalState == ModalState.CLOSED_AFTER_OPENED) {
                            // Reached only after the user has dismissed the modal, which lets them
                            // continue without choosing anything.
                            goToNextStep()
                        }
                    },
                    openSettings = {
                        context.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                    }
                )
            }
        }

        // Draws only a themed background. The LaunchedEffect calls callLogin once when the
        // destination first composes, and what follows is up to the caller.
        composable(route = LoginLetrasRoute.route) {
            OnboardSplashTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                ) {
                    LaunchedEffect(Unit) {
                        callLogin()
                    }
                }
            }
        }

        // The offer view model comes from the shared factory but is scoped to this destination.
        composable(route = OfferRoute.route) {
            val viewModel: LetrasOnboardViewModel = viewModel(factory = factory)

            OnboardSplashTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                ) {
                    LaunchedEffect(Unit) {
                        // The intent is built inside the effect's coroutine and then launched.
                        // requestOverlayLauncher moves to the next step when it returns.
                        val intent = viewModel.getSubscriptionIntent(context)
                        requestOverlayLauncher.launch(intent)
                    }
                }
            }
        }
    }
}

@Composable
private fun ChangeStatusBarColorByTheme(){
    // Dark icons are used only in the light theme, so they stay readable against the surface
    // colour.
    val darkTheme = isSystemInDarkTheme()
    OnboardStatusBar(color = colorResource(R.color.onboard_surface), darkIcons = !darkTheme)
}

@Composable
private fun ChangeStatusBarColorWhenModalEnabled(modalState: ModalState) {
    // Any state other than OPENED falls back to the theme colour, so closing the modal restores
    // the normal status bar. The modal status bar colour is drawn at 70% opacity.
    if (modalState == ModalState.OPENED){
        // Icons are forced dark here whatever the system theme is.
        OnboardStatusBar(color = colorResource(R.color.onboard_modal_status_bar).copy(alpha = 0.7f), darkIcons = true)
    }else{
        ChangeStatusBarColorByTheme()
    }
}
