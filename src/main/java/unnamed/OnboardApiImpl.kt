/*
 * Implements UserPreferences by delegating to app singletons: DeviceInformation, Settings,
 * SpotifyConnection, NotificationManagerCompat and AppLifecycleObserver. The setters write the
 * settings that the matching getters query. Two calls bridge callback APIs into coroutines: the
 * lyrics-notification setting observer, and the genres request. GenresCallback turns the genres
 * request's protobuf response or Retrofit error into an ApiResult. Genre slugs are read and saved
 * through a new MyGenresRepositoryImpl on each call.
 */
package unnamed

import android.content.Context
import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnboardApiImpl(
    private val context: Context,
    private val deviceInformation: DeviceInformation
) : UserPreferences {

    override val deviceManufacturer: DeviceManufacturer
        get() = when {
            deviceInformation.isXiaomi -> DeviceManufacturer.XIAOMI
            deviceInformation.isZenfone -> DeviceManufacturer.ZENFONE
            else -> DeviceManufacturer.OTHER
        }

    override fun isSpotifyConnected(): Boolean {
        val spotifyConnection: SpotifyConnection = SpotifyConnection.getInstance(context)
        return spotifyConnection.isConnected()
    }

    override fun isDeviceRestricted(): Boolean {
        return Settings.isDeviceRestricted()
    }

    override fun isGenericPlayerIntegrationEnabled(): Boolean {
        return Settings.isSystemOnOffEnabled(context, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION)

    }

    override fun isSpotifyInstalled(): Boolean {
        return DeviceInformation().isSpotifyInstalled(context.packageManager)
    }

    override fun shouldApplyPipWorkaround(): Boolean {
        return deviceInformation.shouldApplyPipWorkaround(context)
    }

    override suspend fun isLyricsNotificationsEnabled(): Boolean {
        // Bridges the observer callback into a suspension: the coroutine resumes with the reported
        // value, and a null value counts as false.
        return suspendCoroutine {
            Settings.observeFilteredGlobalBooleanSetting(
                context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
            ) { isEnabled -> it.resume(isEnabled ?: false) }
        }
    }

    override suspend fun isFloatingVideoEnabled(): Boolean {
        // Enabled means the combined permission is at least ALLOWED_ON_APP by isAtLeast; the
        // setter below writes ALLOWED_ON_UNLOCKED_SCREEN for true and NOT_ALLOWED for false.
        return Settings.getCombinedFloatingPermission(context, Settings.FloatingSetting.VIDEO).isAtLeast(Settings.FloatingPermission.ALLOWED_ON_APP)
    }

    override suspend fun isAppInForeground(): Boolean {
        return AppLifecycleObserver.isInForeground
    }

    override suspend fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override suspend fun setFloatingVideoEnabled(isEnabled: Boolean) {
        Settings.setFloatingPermission(
            context, Settings.FloatingSetting.VIDEO, if (isEnabled) Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN else Settings.FloatingPermission.NOT_ALLOWED
        )
    }

    override suspend fun setGenericPlayerIntegrationEnabled(isEnabled: Boolean) {
        Settings.setSystemOnOffSetting(
            context, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION, isEnabled
        )
    }

    override suspend fun setLyricsNotificationsEnabled(isEnabled: Boolean) {
        Settings.setGlobalBooleanSetting(
            context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, isEnabled
        )
    }

    override suspend fun fetchGenres(): ApiResult<List<Genre>> {
        // Suspends until LocalizedApi supplies an api instance and the enqueued genres call
        // reports back through GenresCallback, which resumes this continuation with a success or
        // an error.
        return suspendCancellableCoroutine { cont ->
            LocalizedApi.getInstance(context) { api -> api.getGenres().enqueue(GenresCallback(cont)) }
        }
    }

    override suspend fun getGenreSlugs(): List<String> {
        return MyGenresRepositoryImpl(context).getMyGenresSlugs()
    }

    override suspend fun saveGenreSlugs(myGenresSlugs: List<String>) {
        MyGenresRepositoryImpl(context).saveMyGenres(myGenresSlugs)
    }

    /**
     * On success, converts the same GenreList twice, into main and top genres, and merges the two
     * lists with mergeGenres into an ApiResult.Success.
     */
    private class GenresCallback(
        private val cont: CancellableContinuation<ApiResult<List<Genre>>>
    ) : ResponseCallback<GenreList>() {
        override fun onSuccess(protoData: GenreList) {
            val main = ProtoConverters.genresFromProto(protoData)
            val top = ProtoConverters.topGenresFromProto(protoData)
            cont.resume(ApiResult.Success(mergeGenres(main, top)))
        }

        override fun onError(error: RetrofitError, statusCode: Int) {
            // Failures do not throw: the Retrofit error and the status code go into the
            // AppException message, so for example status 500 ends the message with (500).
            cont.resume(ApiResult.error(AppException("Genres request failed: $error ($statusCode)")))
        }
    }
}
