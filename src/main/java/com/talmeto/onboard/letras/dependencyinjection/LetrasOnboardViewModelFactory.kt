/*
 * Creates three onboarding view models by exact class match, and throws IllegalArgumentException
 * for any other class. The repository and the OnboardRequestImpl are each built on first use and
 * kept for the factory's lifetime, so every later view model reuses the same two objects. Each use
 * case wraps whichever of these two it needs, and PreferencesViewModel receives the request object
 * in several roles at once. A new factory starts with fresh instances, so view models from
 * different factories share nothing through it.
 */
package com.talmeto.onboard.letras.dependencyinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fennenex.player.letras.backend.DeviceInformation
import com.talmeto.onboard.letras.presenter.viewmodels.GenresViewModel
import com.talmeto.onboard.letras.presenter.viewmodels.LetrasOnboardViewModel
import com.talmeto.onboard.letras.presenter.viewmodels.PreferencesViewModel
import unnamed.DeviceFeatureRepository
import unnamed.GetAllGenresUseCase
import unnamed.GetMyGenresSlugsUseCase
import unnamed.GetSpecificInstructionInfoUseCase
import unnamed.HasPostNotificationPermissionUseCase
import unnamed.HasReadNotificationPermissionUseCase
import unnamed.IsFloatingVideoEnabledUseCase
import unnamed.IsNotificationEnabledUseCase
import unnamed.IsOtherPlayersConnectedUseCase
import unnamed.IsSpotifyConnectedUseCase
import unnamed.IsSpotifyInstalledUseCase
import unnamed.OnboardApiImpl
import unnamed.OnboardLauncher
import unnamed.OnboardLetrasDataStore
import unnamed.OnboardLetrasFlagUseCase
import unnamed.OnboardRepositoryImpl
import unnamed.OnboardRequestImpl
import unnamed.RequestSpotifyDisconnection
import unnamed.SaveMyGenresSlugsUseCase
import unnamed.SupportGenericPlayerIntegrationUseCase
import unnamed.UpdateFloatingVideoStatusUseCase
import unnamed.UpdateNotificationPermissionUseCase
import unnamed.UpdateOtherPlayersPermissionUseCase

/**
 * Builds the first-run onboarding's view models (the app builds no Hilt graph for them). Every view
 * model of one factory shares one onboarding store, the same one DaggerAppComponent gives
 * ShouldShowOnboardUseCase: OnboardRepositoryImpl over OnboardApiImpl and OnboardLetrasDataStore.
 */
class LetrasOnboardViewModelFactory(context: Context) : ViewModelProvider.Factory {

    /**
     * The application context, so objects kept by the lazy fields never hold on to the caller's
     * own context, such as an activity.
     */
    private val appContext = context.applicationContext

    /**
     * Kotlin's lazy is synchronized by default, so two concurrent first uses still build a single
     * repository.
     */
    private val repository: DeviceFeatureRepository by lazy {
        OnboardRepositoryImpl(OnboardApiImpl(appContext, DeviceInformation()), OnboardLetrasDataStore(appContext))
    }

    /**
     * This one request object goes to LetrasOnboardViewModel, is wrapped by OnboardLauncher, and
     * is passed to PreferencesViewModel three more times as separate parameters.
     */
    private val onboardRequest by lazy { OnboardRequestImpl(appContext) }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Gets the request object and a flag use case over the shared repository.
        LetrasOnboardViewModel::class.java ->
            LetrasOnboardViewModel(onboardRequest, OnboardLetrasFlagUseCase(repository))
        // All three genre use cases wrap the same repository instance.
        GenresViewModel::class.java ->
            GenresViewModel(
                SaveMyGenresSlugsUseCase(repository),
                GetAllGenresUseCase(repository),
                GetMyGenresSlugsUseCase(repository)
            )
        // Arguments are positional and must keep the constructor's order.
        // HasReadNotificationPermissionUseCase alone takes the context instead of the repository.
        // RequestSpotifyDisconnection takes neither.
        PreferencesViewModel::class.java ->
            PreferencesViewModel(
                HasPostNotificationPermissionUseCase(repository),
                HasReadNotificationPermissionUseCase(appContext),
                SupportGenericPlayerIntegrationUseCase(repository),
                IsNotificationEnabledUseCase(repository),
                IsFloatingVideoEnabledUseCase(repository),
                IsOtherPlayersConnectedUseCase(repository),
                IsSpotifyInstalledUseCase(repository),
                IsSpotifyConnectedUseCase(repository),
                GetSpecificInstructionInfoUseCase(repository),
                UpdateNotificationPermissionUseCase(repository),
                UpdateOtherPlayersPermissionUseCase(repository),
                UpdateFloatingVideoStatusUseCase(repository),
                OnboardLauncher(onboardRequest),
                onboardRequest,
                onboardRequest,
                RequestSpotifyDisconnection(),
                onboardRequest
            )
        else -> throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    } as T
}
