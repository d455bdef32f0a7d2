/*
 * Builds a Retrofit client for the geoip location endpoint on the API v3 base URL, decoding a
 * protobuf Location. It has neither a disk cache nor ApiCallAdapterFactory, so getLocation returns
 * a plain Retrofit Call. instance builds the client on the first call and returns that stored
 * client afterwards.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context

import com.fennenex.player.letras.backend.api.protobuf.user.Location

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

import unnamed.AppRemoteConfigRepository
import unnamed.UserAgentInterceptor
import retrofit2.converter.protobuf.ProtoConverterFactory
import unnamed.MainThreadExecutor

object LocationApi {

    /**
     * Set by the first instance call and never cleared, so the client keeps the region, language
     * and base URL read at that time.
     */
    private var cachedApi: LocationApiEndpoints? = null

    interface LocationApiEndpoints {

        /**
         * Relative to getBaseUrl, so it resolves to users/geoip/location/ under the API v3 URL.
         */
        @GET("users/geoip/location/")
        fun getLocation(): Call<Location>

        companion object {

            fun getBaseUrl(): String = AppRemoteConfigRepository.getOrCreate().getApiV3BaseUrl()

        }

    }

    /**
     * Builds the OkHttp client without .cache(...), so responses are not stored on disk, though
     * the interceptor is still created with cacheable = true.
     */
    suspend fun createApi(context: Context): LocationApiEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val settingsLanguage = locationManager.getSettingsLanguage(context)
        val regionSid = locationManager.resolveRegionSid()
        val retrofit = Retrofit.Builder()
            .baseUrl(LocationApiEndpoints.getBaseUrl())
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        UserAgentInterceptor(
                            host = LocationApiEndpoints.getBaseUrl().toHttpUrl().host,
                            cacheable = true,
                            localized = false,
                            deviceLocale = locale,
                            userRegionSid = regionSid,
                            deviceLanguage = settingsLanguage
                        )
                    )
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(
                            HttpLoggingInterceptor.Level.BASIC
                        )
                    )
                    .build()
            )
            .addConverterFactory(ProtoConverterFactory.create())
            .build()
        return retrofit.create(LocationApiEndpoints::class.java)
    }

    /**
     * Returns the stored client when present; otherwise builds one through createApi and stores it
     * before returning.
     */
    suspend fun instance(context: Context): LocationApiEndpoints {
        cachedApi?.let { return it }
        val api = createApi(context)
        cachedApi = api
        return api
    }

}
