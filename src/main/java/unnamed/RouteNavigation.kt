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
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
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

@Composable
fun LetrasRouteNavigation(
    navController: NavHostController,
    currentStep: Route,
    goToNextStep: () -> Unit,
    callLogin: () -> Unit
        ){
    val context = LocalContext.current
    val preferencesViewModel: PreferencesViewModel = hiltViewModel()
    // Set to false once the post-notification permission has been denied
    var hasNotificationPermission = true

    // The activity result is ignored. After returning, both the other-players and Spotify switches
    // are refreshed from the current media-session permission.
    val mediaSessionResult =
        rememberLauncherForActivityResult(onResult = { _ ->
            preferencesViewModel.viewModelScope.launch {
                preferencesViewModel.updateOtherPlayersConnected(preferencesViewModel.hasMediaSessionPermission())
                preferencesViewModel.updateSpotifyConnected(preferencesViewModel.hasMediaSessionPermission())
            }
        },
            contract = ActivityResultContracts.StartActivityForResult())

    // When permission is granted, the notification check continues and may open the media-session
    // flow. When it is denied, only the other-players switch is refreshed.
    val notificationPermissionResult =
        rememberLauncherForActivityResult(
            onResult = { isGranted ->
                preferencesViewModel.viewModelScope.launch {
                    if (isGranted) {
                        preferencesViewModel.checkNotificationPermission(context, mediaSessionResult)
                    }else{
                        // Toggles read this flag when they run, so only calls made after a denial
                        // receive false.
                        hasNotificationPermission = false
                        preferencesViewModel.updateOtherPlayersConnected(preferencesViewModel.hasMediaSessionPermission())
                    }
                }
            },
            contract = ActivityResultContracts.RequestPermission())

    // The result is ignored. Permission is checked again on return, whatever the settings screen
    // reported.
    val notificationActivityResult =
        rememberLauncherForActivityResult(
            onResult = { _ ->
                preferencesViewModel.viewModelScope.launch {
                    preferencesViewModel.checkNotificationPermission(context, mediaSessionResult)
                }
            },
            contract = ActivityResultContracts.StartActivityForResult(),
        )

    // The flow always advances when this activity returns, whatever its result code.
    val requestOverlayLauncher = rememberLauncherForActivityResult(
        onResult = { _ -> goToNextStep() },
        contract = ActivityResultContracts.StartActivityForResult()
    )

    // Both the result code and the data go to the view model. The notification toggle launches
    // this, not the Spotify toggle.
    val activityResultSpotifyLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data
        preferencesViewModel.handleSpotifyResult(context, resultCode, data)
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
            val viewModel: GenresViewModel = hiltViewModel()

            OnboardTheme {
                ChangeStatusBarColorByTheme()

                // finishStep saves the genres before advancing, so the save is started before the
                // next step is shown.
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

            // Keyed on Unit, so collection starts once when the destination enters composition and
            // is not restarted on recomposition. Each emission shows one toast.
            LaunchedEffect (Unit){
                viewModel.limitExceeded.collect() {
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
            // This sits outside OnboardTheme, so the status bar follows the modal state rather
            // than the theme alone.
            ChangeStatusBarColorWhenModalEnabled(preferencesViewModel.modalStateFlow.value)

            OnboardTheme {
                PreferencesScreen(
                    isGenericPlayerSupported = preferencesViewModel.isGenericPlayerSupported(),
                    checkValueOtherPlayers = preferencesViewModel.otherPlayersConnectedFlow.value,
                    isNotificationsEnable = preferencesViewModel.notificationPermissionFlow.value,
                    isNotificationsChecked = preferencesViewModel.notificationsCheckedFlow.value,
                    checkValueSpotify = preferencesViewModel.spotifyConnectedFlow.value,
                    checkValueFloatingVideo = preferencesViewModel.floatingVideoEnabledFlow.value,
                    isOverlayEnabled = preferencesViewModel.overlayPermissionFlow.value,
                    deviceManufacturer = preferencesViewModel.deviceManufacturerFlow.value,
                    instructionInfo = preferencesViewModel.instructionInfo.value,
                    modalState = preferencesViewModel.modalStateFlow.value,
                    closeModal = preferencesViewModel::closeModalPermission,
                    finishStep = goToNextStep,
                    toggleConnectionOtherPLayers = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleOtherPlayersConnection(
                            context,
                            mediaSessionResult,
                            hasNotificationPermission,
                            notificationPermissionResult,
                            notificationActivityResult
                        )
                    },
                    toggleFloating = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleFloatingVideo(context)
                    },
                    toggleNotification = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleNotification(context, activityResultSpotifyLauncher)
                    },
                    toggleSpotify = {
                        preferencesViewModel.setNotificationsChecked(true)
                        preferencesViewModel.toggleSpotifyConnection(
                            context,
                            mediaSessionResult,
                            hasNotificationPermission,
                            notificationPermissionResult,
                            notificationActivityResult
                        )
                    },
                    onClickNext = {
                        preferencesViewModel.viewModelScope.launch {
                            // A selected preference always advances. Without one, the first tap
                            // opens the modal, and a tap after the modal has closed advances.
                            // While the modal is open, a tap does nothing.
                            if (preferencesViewModel.hasSelectedPreference()) {
                                goToNextStep()
                            } else if (preferencesViewModel.modalStateFlow.value == ModalState.CLOSED) {
                                preferencesViewModel.openModalPermission()
                            } else if (preferencesViewModel.modalStateFlow.value == ModalState.CLOSED_AFTER_OPENED) {
                                goToNextStep()
                            }
                        }
                    },
                    openSettings = {
                        context.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                    }
                )
            }
        }

        // This destination only fills the background while login is started.
        composable(route = LoginLetrasRoute.route) {
            OnboardSplashTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                ) {
                    // Keyed on Unit, so login is called once each time this destination enters
                    // composition.
                    LaunchedEffect(Unit) {
                        callLogin()
                    }
                }
            }
        }

        composable(route = OfferRoute.route) {
            val viewModel: LetrasOnboardViewModel = hiltViewModel()

            OnboardSplashTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                ) {
                    // The offer intent is launched once each time this destination enters
                    // composition. Its return advances through requestOverlayLauncher.
                    LaunchedEffect(Unit) {
                        val intent = viewModel.getOfferIntent(context)
                        requestOverlayLauncher.launch(intent)
                    }
                }
            }
        }
    }
}

@Composable
private fun ChangeStatusBarColorByTheme(){
    val systemUiController = rememberSystemUiController()
    val darkTheme = isSystemInDarkTheme()
    val surfaceColor = colorResource(R.color.surface)

    // SideEffect re-applies the colour after every successful composition, so a theme change
    // updates the status bar.
    SideEffect {
        // Dark icons are used on the light theme and light icons on the dark theme.
        systemUiController.setStatusBarColor(
            color = surfaceColor,
            darkIcons = !darkTheme
        )
    }
}

@Composable
private fun ChangeStatusBarColorWhenModalEnabled(modalState: ModalState) {
    val systemUiController = rememberSystemUiController()
    // The modal status bar colour is drawn at 70% opacity.
    val color = colorResource(R.color.modal_status_bar).copy(alpha = 0.7f)

    // Any state other than OPENED falls back to the theme colour, so closing the modal restores
    // the normal status bar.
    if (modalState == ModalState.OPENED){
        SideEffect {
            systemUiController.setStatusBarColor(
                color = color,
                darkIcons = true
            )
        }
    }else{
        ChangeStatusBarColorByTheme()
    }
}
