/*
 * Provides one shared Retrofit client for the Spotify token refresh and song-hit endpoints,
 * created lazily behind a mutex. getInstance launches a GlobalScope coroutine that obtains the
 * client through loadInstance and hands it to the callback. createRetrofit builds it against the
 * remote-config base URL, with a disk cache, user-agent and logging interceptors, and main-thread
 * callbacks.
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
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ApiCallAdapterFactory
import unnamed.AppRemoteConfigRepository
import unnamed.AuthToken
import unnamed.SongHit
import unnamed.UserAgentInterceptor
import unnamed.MainThreadExecutor

object GsonApi {
    /**
     * Read and written only while instanceLock is held, which is what makes a client built by one
     * coroutine visible to others.
     */
    private var instance: GsonEndpoints? = null
    private val instanceLock = Mutex()

    interface GsonEndpoints {

        companion object Defaults {
            val token: String
            get() = AppRemoteConfigRepository.getOrCreate().getApiV3BaseUrl()
        }

        // Sent as a form-encoded refresh_token field; Retrofit omits the field when the value is
        // null.
        @FormUrlEncoded
        @POST("spotify/ios/refresh/app-android-v2/")
        fun refreshSpotifyToken(
                @Field("refresh_token") refreshToken: String?): Call<AuthToken?>

        // The Void response type means any body returned is discarded.
        @POST("hits/")
        fun postHit(@Body songHit: SongHit?): Call<Void?>

    }

    @JvmStatic
    fun getInstance(context: Context, callback: (GsonEndpoints) -> Unit) {
        GlobalScope.launch {
            val instance = loadInstance(context)
            callback(instance)
        }
    }

    suspend fun loadInstance(context: Context) : GsonEndpoints {
        // Every call takes the lock, even after the client exists, so concurrent callers queue
        // briefly on the mutex.
        return instanceLock.withLock {
            instance ?: run {
                val api = createRetrofit(context)
                instance = api
                api
            }
        }
    }

    suspend fun createRetrofit(context: Context): GsonEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val language = locationManager.getSettingsLanguage(context)
        val region = locationManager.resolveRegionSid()
        val cacheDir = context.cacheDir.absolutePath
        // 10 MiB disk cache
        val cache = Cache(File(cacheDir, "okhttp_cache"), 10485760L)
        // Callbacks are posted to the main thread, so enqueue callbacks may touch UI state.
        // Scalars comes before Gson so plain string bodies are handled first.
        val retrofit = Retrofit.Builder()
            .baseUrl(GsonEndpoints.Defaults.token)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(
                        UserAgentInterceptor(
                            GsonEndpoints.Defaults.token.toHttpUrl().host, true, false, locale, region, language))
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build()
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()
        return retrofit.create(GsonEndpoints::class.java)
    }
}
