/*
 * Supplies IntegrationProvider with two sealed AppIntegration objects, each tied to a preference
 * key, whose availability combines the base check with device state. The Spotify check consults
 * the package manager; the generic player apps check reads a system on/off setting and the device
 * restriction flag. Availability is worked out again on every isAvailable call and is not stored.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings

class PlayerIntegrations : IntegrationProvider() {

    /**
     * Built once when the provider is created, in getAll's order: Spotify first, then generic
     * player apps.
     */
    override val integrations: List<BaseIntegration> = AppIntegration.getAll().toList()

    sealed class AppIntegration constructor(sharedPrefKey: String) :
        BaseIntegration(sharedPrefKey) {

        companion object {
            fun getAll() =
                arrayOf(
                    SpotifyIntegration,
                    GenericPlayerAppsIntegration,
                )
        }

        object SpotifyIntegration : AppIntegration("news_spotify_integration") {

            override fun isAvailable(context: Context) =
                super.isAvailable(context) ||
                        !DeviceInformation().isSpotifyInstalled(context.packageManager)
        }

        object GenericPlayerAppsIntegration :
            AppIntegration("news_generic_player_apps_connection") {

            override fun isAvailable(context: Context): Boolean {
                val isGenericPlayerAppsSetting = Settings.isSystemOnOffEnabled(
                    context,
                    Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION
                )
                // On offer while enabled, not yet switched on, and only on a restricted device.
                return super.isAvailable(context) &&
                        !isGenericPlayerAppsSetting &&
                        Settings.isDeviceRestricted()
            }
        }
    }
}
