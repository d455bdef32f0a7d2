/*
 * Parses the full-screen ad placements from remote-config JSON with Gson. A JSON property missing
 * from the input leaves its placement null.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * The two full-screen placements of remote config's "interstitial_config_v2".
 */
data class InterstitialConfig(
    @SerializedName("lyricsInterstitial") val lyricsInterstitial: FullScreenAdModel?,
    @SerializedName("appOpenAd") val appOpenAd: FullScreenAdModel?,
) {
    /**
     * parse falls back to the config's default value whenever read gives null. The !! requires
     * that the default always parses.
     */
    companion object {
        /**
         * An unreadable value gives the default of RemoteConfigValue.INTERSTITIAL_CONFIG_V2.
         */
        fun parse(json: String): InterstitialConfig =
            read(json) ?: read(RemoteConfigValue.INTERSTITIAL_CONFIG_V2.defaultValue)!!

        /**
         * Any exception Gson throws, such as for malformed JSON, is turned into null here so that
         * parse can fall back.
         */
        private fun read(json: String): InterstitialConfig? =
            try {
                GsonBuilder().create().fromJson(json, InterstitialConfig::class.java)
            } catch (e: Exception) {
                null
            }
    }
}
