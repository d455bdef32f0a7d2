/*
 * Builds the client for the skip-cache base URL, which exchanges Spotify authorization codes and
 * refresh tokens through form-encoded POSTs. Bodies are parsed with the scalars and Gson
 * converters instead of protobuf. Its disk cache lives in its own folder, okhttp_cache_skipcache.
 * instance builds the client once under a Mutex that is held on every call. getInstance runs
 * instance on GlobalScope and hands the client to a callback.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import unnamed.AppRemoteConfigRepository
import unnamed.AuthToken
import unnamed.TokenResponse
import unnamed.UserAgentInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.MainThreadExecutor

object SkipCacheApi {

    /**
     * Read and written only inside cachedApiMutex, so it carries no volatile marker.
     */
    private var cachedApi: SkipCacheApiEndpoints? = null

    private val cachedApiMutex = Mutex()

    interface SkipCacheApiEndpoints {

        // Sends code and redirect_uri as form fields, and the reply is turned into a TokenResponse
        // by the Gson converter.
        @FormUrlEncoded
        @POST("spotify/ios/swap/songwords-app-android-v2/")
        fun swapSpotifyCode(
            @Field("code") connectionCode: String,
            @Field("redirect_uri") redirect_uri: String
        ): Call<TokenResponse>

        // Sends only the refresh token and parses the reply as an AuthToken.
        @FormUrlEncoded
        @POST("spotify/ios/refresh/songwords-app-android-v2/")
        fun refreshSpotifyToken(
            @Field("refresh_token") refreshToken: String
        ): Call<AuthToken>

        companion object {

            // Uses a separate remote config value from the API v3 clients, so these calls can go
            // to a different host.
            fun getBaseUrl(): String = AppRemoteConfigRepository.getOrCreate().getSkipCacheBaseUrl()

        }

    }

    suspend fun createApi(context: Context): SkipCacheApiEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val settingsLanguage = locationManager.getSettingsLanguage(context)
        val regionSid = locationManager.resolveRegionSid()
        val letrasUrl = context.cacheDir.absolutePath
        // Same 10,485,760-byte limit as the other clients, but in a folder of its own.
        val cache = Cache(File(letrasUrl, "okhttp_cache_skipcache"), 10L * 1024L * 1024L)
        // Retrofit tries converter factories in the order they were added: scalars takes String
        // and primitive types first, and anything else, such as TokenResponse and AuthToken, falls
        // through to Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(SkipCacheApiEndpoints.getBaseUrl())
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(
                        UserAgentInterceptor(
                            host = SkipCacheApiEndpoints.getBaseUrl().toHttpUrl().host,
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
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(SkipCacheApiEndpoints::class.java)
    }

    /**
     * withLock is inline, so the early return of a cached client is a return from instance, and
     * the lock is still released on the way out.
     */
    suspend fun instance(context: Context): SkipCacheApiEndpoints = cachedApiMutex.withLock {
        cachedApi?.let { return it }
        val api = createApi(context)
        cachedApi = api
        api
    }

    /**
     * Fire and forget on GlobalScope; the callback runs on a background thread, not on the main
     * thread.
     */
    @JvmStatic
    fun getInstance(context: Context, callback: (api: SkipCacheApiEndpoints) -> Unit) {
        GlobalScope.launch {
            val api = instance(context)
            callback(api)
        }
    }

    @JvmStatic
    fun getInstanceAsync(context: Context, callback: (api: SkipCacheApiEndpoints) -> Unit) = getInstance(context, callback)

}
