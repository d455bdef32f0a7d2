/*
 * Reads the app-start ad settings (wait in milliseconds, and the hot-start flag) from
 * remote-config JSON, falling back to the default value.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class AppStartAdsConfig(
    @SerializedName("wait_time_ms") val waitTimeMs: Long,
    @SerializedName("enable_on_hot_start") val enableOnHotStart: Boolean,
) {
    companion object {
        /**
         * An unreadable value gives the default of RemoteConfigValue.APP_START_ADS_CONFIG.
         */
        fun parse(json: String): AppStartAdsConfig =
            read(json) ?: read(RemoteConfigValue.APP_START_ADS_CONFIG.defaultValue)!!

        private fun read(json: String): AppStartAdsConfig? =
            try {
                GsonBuilder().create().fromJson(json, AppStartAdsConfig::class.java)
            } catch (e: Exception) {
                // Any parse failure gives null so that parse can try the default. The !! there
                // means a default that also fails to parse throws.
                null
            }
    }
}
