/*
 * Backs the onboarding preferences screen: a set of Compose states for notifications, floating
 * video, picture-in-picture support, Spotify install and connection, other players,
 * device-specific instructions and a permission modal. initialize fills these states. The two
 * flow-based settings arrive asynchronously in viewModelScope, while the remaining checks write
 * their values before it returns. Each toggle runs in a coroutine, may start a system permission
 * or login flow, then asks a use case to store the inverted value. State changes only when that
 * use case emits Resource.Success. The modal moves one way: from CLOSED to OPENED to
 * CLOSED_AFTER_OPENED.
 */
package com.talmeto.onboard.letras.presenter.viewmodels

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer
import com.talmeto.onboard.letras.presenter.states.ModalState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.GetSpecificInstructionInfoUseCase
import unnamed.HasPostNotificationPermissionUseCase
import unnamed.HasReadNotificationPermissionUseCase
import unnamed.IsFloatingVideoEnabledUseCase
import unnamed.IsNotificationEnabledUseCase
import unnamed.IsOtherPlayersConnectedUseCase
import unnamed.IsSpotifyConnectedUseCase
import unnamed.IsSpotifyInstalledUseCase
import unnamed.OnboardLauncher
import unnamed.OnboardRequest
import unnamed.PermissionHelper
import unnamed.findActivity
import unnamed.RequestSpotifyDisconnection
import unnamed.Resource
import unnamed.SupportGenericPlayerIntegrationUseCase
import unnamed.UpdateFloatingVideoStatusUseCase
import unnamed.UpdateNotificationPermissionUseCase
import unnamed.UpdateOtherPlayersPermissionUseCase

/**
 * The launcher and request collaborators start UI-side flows such as permission prompts, settings
 * screens and Spotify login, using the Context and ActivityResultLaunchers passed in by the
 * screen. The use cases read and store the preference values.
 */
class PreferencesViewModel(
    private val hasPostNotificationPermissionUseCase: HasPostNotificationPermissionUseCase,
    private val hasReadNotificationPermissionUseCase: HasReadNotificationPermissionUseCase,
    private val supportGenericPlayerIntegrationUseCase: SupportGenericPlayerIntegrationUseCase,
    private val isNotificationEnabledUseCase: IsNotificationEnabledUseCase,
    private val isFloatingVideoEnabledUseCase: IsFloatingVideoEnabledUseCase,
    private val isOtherPlayersConnectedUseCase: IsOtherPlayersConnectedUseCase,
    private val isSpotifyInstalledUseCase: IsSpotifyInstalledUseCase,
    private val isSpotifyConnectedUseCase: IsSpotifyConnectedUseCase,
    private val getSpecificInstructionInfoUseCase: GetSpecificInstructionInfoUseCase,
    private val updateNotificationPermissionUseCase: UpdateNotificationPermissionUseCase,
    private val updateOtherPlayersPermissionUseCase: UpdateOtherPlayersPermissionUseCase,
    private val updateFloatingVideoStatusUseCase: UpdateFloatingVideoStatusUseCase,
    private val requestMediaSessionPermission: OnboardLauncher,
    private val requestNotificationPermission: OnboardRequest,
    private val requestSpotifyAuthenticate: OnboardRequest,
    private val requestSpotifyDisconnection: RequestSpotifyDisconnection,
    private val requestSpotifyConnection: OnboardRequest
) : BaseViewModel() {

    /**
     * A plain var, not Compose state, so changing it through setNotificationsChecked never
     * triggers recomposition. Readers must poll it with isNotificationsChecked.
     */
    private var notificationsChecked = false

    /**
     * Each setting is a private mutable state paired with a read-only State view, which the
     * getters below return. Only this class writes the values. Every flag starts as false.
     */
    private val _notificationPermission = mutableStateOf(false)
    private val notificationPermission: State<Boolean> = _notificationPermission
    private val _floatingVideoPermission = mutableStateOf(false)
    private val floatingVideoPermission: State<Boolean> = _floatingVideoPermission
    private val _pictureInPictureUnsupported = mutableStateOf(false)
    private val pictureInPictureUnsupported: State<Boolean> = _pictureInPictureUnsupported
    private val _spotifyInstalled = mutableStateOf(false)
    private val spotifyInstalled: State<Boolean> = _spotifyInstalled
    private val _spotifyConnected = mutableStateOf(false)
    private val spotifyConnected: State<Boolean> = _spotifyConnected
    private val _otherPlayersConnected = mutableStateOf(false)
    private val otherPlayersConnected: State<Boolean> = _otherPlayersConnected
    private val _instructionInfo = mutableStateOf(false)
    private val instructionInfo: State<Boolean> = _instructionInfo
    /**
     * Stays OTHER until loadSpecificInstructionInfo runs.
     */
    private val _deviceManufacturer = mutableStateOf(DeviceManufacturer.OTHER)
    private val deviceManufacturer: State<DeviceManufacturer> = _deviceManufacturer
    private val _modalState = mutableStateOf(ModalState.CLOSED)
    private val modalState: State<ModalState> = _modalState

    /**
     * Only an opened modal can become CLOSED_AFTER_OPENED, so a modal that was never shown still
     * reads as CLOSED. Because openModal only leaves CLOSED, neither method can move the state
     * backwards. The modal therefore opens at most once per view model.
     */
    fun markModalClosedAfterOpened() {
        if (modalState.value == ModalState.OPENED) {
            _modalState.value = ModalState.CLOSED_AFTER_OPENED
        }
    }

    fun getDeviceManufacturer(): State<DeviceManufacturer> {
        return deviceManufacturer
    }

    fun isNotificationsChecked(): Boolean {
        return notificationsChecked
    }

    fun getModalState(): State<ModalState> {
        return modalState
    }

    fun getInstructionInfo(): State<Boolean> {
        return instructionInfo
    }

    /**
     * Whether this app may read other apps' media sessions (notification-listener access), which
     * both the Spotify and the other-players switches depend on.
     */
    suspend fun hasMediaSessionPermission(): Boolean {
        return hasReadNotificationPermissionUseCase()
    }

    /**
     * True once any of the three preferences is on; the Continue button then advances without
     * opening the permission modal.
     */
    fun hasSelectedPreference(): Boolean {
        // Spotify being installed and picture-in-picture support are not counted; only the four
        // switchable values are.
        return _notificationPermission.value || _floatingVideoPermission.value ||
            _spotifyConnected.value || _otherPlayersConnected.value
    }

    suspend fun checkPostNotificationPermission(): Boolean {
        return hasPostNotificationPermissionUseCase()
    }

    fun getOtherPlayersConnected(): State<Boolean> {
        return otherPlayersConnected
    }

    fun getSpotifyConnected(): State<Boolean> {
        return spotifyConnected
    }

    fun getPictureInPictureUnsupported(): State<Boolean> {
        return pictureInPictureUnsupported
    }

    fun getFloatingVideoPermission(): State<Boolean> {
        return floatingVideoPermission
    }

    fun getNotificationPermission(): State<Boolean> {
        return notificationPermission
    }

    fun getSpotifyInstalled(): State<Boolean> {
        return spotifyInstalled
    }

    fun requestAuthenticationSpotify(context: Context, resultCode: Int, data: Intent?) {
        viewModelScope.launch {
            // Handles the activity result of the login started by toggleConnectionSpotify, so the
            // connected state changes here and not in the toggle.
            val isConnected = requestSpotifyConnection.handleSpotifyResult(context, resultCode, data)

            // A null result leaves the connection state unchanged
            if (isConnected != null) {
                _spotifyConnected.value = isConnected
            }
        }
    }

    fun requestMediaSessionPermission(context: Context, mediaSessionResult: ActivityResultLauncher<Intent>) {
        viewModelScope.launch {
            requestMediaSessionPermission.invoke(context, mediaSessionResult)
        }
    }

    fun setNotificationsChecked(checked: Boolean) {
        notificationsChecked = checked
    }

    fun loadSpecificInstructionInfo() {
        // Both values come synchronously from the same use case.
        _instructionInfo.value = getSpecificInstructionInfoUseCase.isInstructionVisible()
        _deviceManufacturer.value = getSpecificInstructionInfoUseCase.manufacturer()
    }

    fun checkPictureInPicture(context: Context) {
        // For example, on a device without the feature, pipUnsupported is true and the
        // other-players state keeps its previous value, which is false on first use.
        val pipUnsupported =
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

        _pictureInPictureUnsupported.value = pipUnsupported

        // Other players are only checked on devices with picture-in-picture support
        if (pipUnsupported) return

        _otherPlayersConnected.value = isOtherPlayersConnectedUseCase()
    }

    fun checkSpotifyStatus() {
        _spotifyInstalled.value = isSpotifyInstalledUseCase()

        val isSpotifyInstalled = _spotifyInstalled.value

        // When Spotify is missing, the connected state is left as it was rather than reset to
        // false.
        if (!isSpotifyInstalled) return

        val isSpotifyConnected = isSpotifyConnectedUseCase()

        _spotifyConnected.value = isSpotifyConnected
    }

    fun setNotificationPermission() {
        // Each call starts a new collector in viewModelScope, so calling it again adds another.
        // Emissions other than Success are ignored, and a Success with null data counts as false.
        isNotificationEnabledUseCase().onEach { resource ->
            if (resource is Resource.Success) {
                _notificationPermission.value = resource.data ?: false
            }
        }.launchIn(viewModelScope)
    }

    fun setFloatingVideoPermission() {
        isFloatingVideoEnabledUseCase().onEach { resource ->
            if (resource is Resource.Success) {
                _floatingVideoPermission.value = resource.data ?: false
            }
        }.launchIn(viewModelScope)
    }

    fun initialize(context: Context) {
        // These two calls return before their flows emit, so the notification and floating-video
        // states may change after initialize has returned.
        setNotificationPermission()
        setFloatingVideoPermission()
        checkPictureInPicture(context)

        checkSpotifyStatus()

        loadSpecificInstructionInfo()
    }

    fun openModal() {
        // Only a CLOSED modal can open. Once it reaches CLOSED_AFTER_OPENED, it never reopens.
        if (modalState.value == ModalState.CLOSED) {
            _modalState.value = ModalState.OPENED
        }
    }

    fun isGenericPlayerSupported() = supportGenericPlayerIntegrationUseCase()

    /**
     * Only turning the switch on goes through a permission path. Turning it off just stores false.
     * Example: the switch is off on API 33 without notification permission, so the notification
     * request runs and true is then stored. If the switch is on, no request runs and false is
     * stored.
     */
    fun toggleConnectionOthersPlayers(
        context: Context,
        mediaSessionResult: ActivityResultLauncher<Intent>,
        notificationPermissionDenied: Boolean,
        notificationRequestPermissionLauncher: ActivityResultLauncher<String>,
        notificationActivityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        viewModelScope.launch {
            val postNotificationPermissionGranted = hasPostNotificationPermissionUseCase()
            // TIRAMISU is API level 33, the first level where posting notifications needs a
            // runtime permission. Below it, the notification check is skipped and the
            // media-session path is taken.
            val currentPermissionApiNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            val isOtherPlayersConnected = _otherPlayersConnected.value

            if (!isOtherPlayersConnected) {
                if (!postNotificationPermissionGranted && currentPermissionApiNotifications) {
                    // The popup shows only until the prompt has been denied, the app's notification
                    // settings after.
                    requestNotificationPermission.handleNotificationPermission(
                        context,
                        !notificationPermissionDenied,
                        notificationRequestPermissionLauncher,
                        notificationActivityResultLauncher
                    )
                } else {
                    requestMediaSessionPermission(context, mediaSessionResult)
                }
            }

            // The stored value is the inverse of the state as read now, after the request calls.
            // It is not confirmed by the outcome of the permission request.
            updateOtherPlayersPermission(!_otherPlayersConnected.value)
        }
    }

    /**
     * When disconnected, this only starts the login, and requestAuthenticationSpotify later
     * records the result. When connected, the state becomes false only if the disconnection
     * returns true; otherwise it stays connected.
     */
    fun toggleConnectionSpotify(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        viewModelScope.launch {
            if (!_spotifyConnected.value) {
                requestSpotifyAuthenticate.startSpotifyLogin(context, activityResultLauncher)
            } else {
                val disconnection = requestSpotifyDisconnection(context)
                _spotifyConnected.value = !disconnection
            }
        }
    }

    fun toggleFloatingVideo(context: Context) {
        viewModelScope.launch {
            if (!_floatingVideoPermission.value) {
                // Opens the system's draw-over-apps setting unless the app may already draw there.
                if (!PermissionHelper.canDrawOverlay(context)) {
                    // If no activity can be found from the context, no settings screen opens, but
                    // the new status is still stored below.
                    context.findActivity()?.let(PermissionHelper::requestOverlayPermission)
                }
            }

            // The stored value is the inverse of the current one, whether or not overlay
            // permission was granted.
            updateFloatingVideoStatus(!_floatingVideoPermission.value)
        }
    }

    /**
     * Follows the same steps as toggleConnectionOthersPlayers, with the notification preference as
     * the state that is read and inverted.
     */
    fun toggleNotification(
        context: Context,
        mediaSessionResult: ActivityResultLauncher<Intent>,
        notificationPermissionDenied: Boolean,
        notificationRequestPermissionLauncher: ActivityResultLauncher<String>,
        notificationActivityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        viewModelScope.launch {
            val postNotificationPermissionGranted = hasPostNotificationPermissionUseCase()
            val currentPermissionApiNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            // The current stored value: false means notifications are off and a permission request
            // comes first.
            val notificationPermissionStatus = _notificationPermission.value

            if (!notificationPermissionStatus) {
                if (!postNotificationPermissionGranted && currentPermissionApiNotifications) {
                    // The popup shows only until the prompt has been denied, the app's notification
                    // settings after.
                    requestNotificationPermission.handleNotificationPermission(
                        context,
                        !notificationPermissionDenied,
                        notificationRequestPermissionLauncher,
                        notificationActivityResultLauncher
                    )
                } else {
                    requestMediaSessionPermission(context, mediaSessionResult)
                }
            }

            // The value read here is the same _notificationPermission state checked above. Only a
            // successful update writes it back.
            updateNotificationPermission(!_notificationPermission.value)
        }
    }

    fun updateFloatingVideoStatus(isGranted: Boolean) {
        // The state takes the requested value only on Success, so a failed save leaves the switch
        // as it was. Each call adds another collector in viewModelScope.
        updateFloatingVideoStatusUseCase(isGranted).onEach { resource ->
            if (resource is Resource.Success) {
                _floatingVideoPermission.value = isGranted
            }
        }.launchIn(viewModelScope)
    }

    fun updateNotificationPermission(isGranted: Boolean) {
        // The same success-only rule applies here: the notification state changes only once the
        // use case confirms the save.
        updateNotificationPermissionUseCase(isGranted).onEach { resource ->
            if (resource is Resource.Success) {
                _notificationPermission.value = isGranted
            }
        }.launchIn(viewModelScope)
    }

    fun updateOtherPlayersPermission(isGranted: Boolean) {
        // The same success-only rule applies here, as used by toggleConnectionOthersPlayers to
        // record the new other-players value.
        updateOtherPlayersPermissionUseCase(isGranted).onEach { resource ->
            if (resource is Resource.Success) {
                _otherPlayersConnected.value = isGranted
            }
        }.launchIn(viewModelScope)
    }
}
