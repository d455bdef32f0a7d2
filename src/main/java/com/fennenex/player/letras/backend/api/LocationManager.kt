package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.protobuf.user.Location
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import java.io.File
import java.util.Locale
import unnamed.Region
import unnamed.RegionDefaults
import unnamed.ResponseCallback

class LocationManager private constructor(val context: Context) {

    companion object {
        private val TAG = javaClass.simpleName

        private var instance: LocationManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocationManager {
            // The first context passed in is kept for the singleton's whole lifetime; contexts
            // from later calls are ignored.
            val manager = instance ?: LocationManager(context)

            instance = manager
            return manager
        }
    }

    enum class LocationState {
        UNINITIALIZED,
        REQUESTING,
        INITIALIZED
    }

    var regionSettings: Region? = null
        set

    var locale = getDeviceLocale()

    var regionInfo: LocaleRegion? = null
        private set

    private var state: LocationState = LocationState.UNINITIALIZED

    // Listeners waiting for a pending location request; cleared once they are notified.
    private val listeners = ArrayList<LocationListener>()

    /**
     * Runs asynchronously, so regionSettings stays null and no request is made until this
     * coroutine runs.
     */
    init {
        // Updating region and requesting the location if it is not loaded yet
        GlobalScope.launch {
            updateRegionSid(context)

            if (state == LocationState.UNINITIALIZED) {
                requestDataUpdate()
            }
        }
    }

    fun getSettingsLanguage(context: Context): String? {
        return when (val lang = Settings.getTranslationLanguageSetting(context)) {
            Settings.TranslationLanguageSetting.AutomaticLanguage -> {
                // Null until a location request has succeeded.
                regionInfo?.locale
            }
            is Settings.TranslationLanguageSetting.ChosenLanguage -> {
                lang.language.iso639_1Code
            }
        }
    }

    fun interface LocationListener {

        /**
         * Notifies the listener that the location info is ready
         *
         * @param success if succeeded to update location info
         */
        fun onLocationReady(success: Boolean)
    }

    data class LocaleRegion(
            val locale: String,
            val regionSID: String
    ) {
        override fun toString() = "Location(locale=$locale, regionSID=$regionSID)"
    }

    /**
     * Get a listener call after the location preference is ready
     *
     * @param listener called after the location information is updated and ready
     */
    fun whenReady(listener: LocationListener) {
        when (state) {

            // The listener is called synchronously on the caller's thread, with no request made.
            LocationState.INITIALIZED -> {
                listener.onLocationReady(true)
            }

            LocationState.REQUESTING -> {
                synchronized(this@LocationManager.listeners) {
                    this@LocationManager.listeners.add(listener)
                }
            }

            // Reports failure right away without starting a new request.
            LocationState.UNINITIALIZED -> {
                listener.onLocationReady(false)
            }

        }
    }

    fun getLanguageCode(locale: String): String {
        // Keeps the ISO 639-1 prefix, e.g. "pt_BR" gives "pt"; anything shorter than two
        // characters falls back to "en".
        return if (locale.length >= 2) {
            locale.substring(0, 2)
        } else {
            "en"
        }
    }

    suspend fun updateRegionSid(context: Context) {
        regionSettings = Settings.getRegionAsync(context)
    }

    /**
     * Requests the location from the API; the result is delivered to
     * [LocationRequestCallback].
     */
    private suspend fun requestDataUpdate() {
        state = LocationState.REQUESTING
        with(LocationApi.instance(context).getLocation()) {

            enqueue(LocationRequestCallback(this@LocationManager))
        }
    }

    private fun notifyListeners(success: Boolean) {
        synchronized(this@LocationManager.listeners) {

            listeners.forEach {
                it.onLocationReady(success)
            }

            // Clearing after notifying means each queued listener is called exactly once per
            // request.
            listeners.clear()
        }
    }

    private class LocationRequestCallback(private val manager: LocationManager) : ResponseCallback<Location>() {

        override fun onError(error: RetrofitError, statusCode: Int) {
            // Back to UNINITIALIZED, so later whenReady calls get false immediately instead of
            // waiting.
            manager.state = LocationState.UNINITIALIZED

            manager.notifyListeners(false)
        }

        override fun onSuccess(response: Location) {
            // regionInfo is set before state becomes INITIALIZED, so a listener told true can
            // already read it.
            manager.regionInfo = LocaleRegion(response.locale.locale, response.region.sid)
            manager.state = LocationState.INITIALIZED

            manager.notifyListeners(true)
        }
    }

    /**
     * Resolve region sid according to user preference. When the preference is
     * the default region, the region sid informed by the location API is used.
     * Otherwise the region sid chosen by the user is used.
     */
    fun resolveRegionSid(): String? {
        // Yields null when the default region is selected but the location request has not
        // succeeded yet.
        return if (regionSettings?.sid == RegionDefaults.default.sid) {
            regionInfo?.regionSID
        } else {
            regionSettings?.sid
        }
    }

    /**
     * Get the device locale
     *
     * @return the device locale
     */
    fun getDeviceLocale(): String {
        val country = Locale.getDefault().country
        // Gives "language_COUNTRY", e.g. "pt_BR", or just "pt" when the default locale has no
        // country.
        return if (country.isNullOrEmpty())
            (Locale.getDefault().language )
        else
            (Locale.getDefault().language + "_" + Locale.getDefault().country)

    }

    /**
     * Creates the HTTP cache stored in the app's cache directory
     *
     * @param context the caller context
     * @return the HTTP cache
     */
    private fun buildHttpCache(context: Context): Cache {
        val cacheFile = File(context.cacheDir.absolutePath, "okhttp_cache")
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024L // 10 MB

        return Cache(cacheFile, cacheSize)
    }

    /**
     * Deletes the HTTP cache built by [buildHttpCache]
     *
     * @param context the caller context
     */
    fun clearCache(context: Context) {
        // Building a Cache over the same directory lets delete() remove the files already stored
        // there.
        val cache = buildHttpCache(context)

        try {
            cache.delete()
        } catch (e: Exception) {
            CrashlyticsHelper.log(6, TAG, "clearCache: falha ao deletar arquivo de cache")
            e.printStackTrace()
        }
    }
}
