/*
 * Provides one shared Retrofit client for the subtitle contribution endpoints, built lazily.
 * getInstance launches a coroutine on GlobalScope, obtains the client through loadInstance and
 * passes it to the callback on that coroutine's thread. loadInstance builds the client at most
 * once, using a mutex and a double check on a volatile field. createRetrofit sets up OkHttp with a
 * disk cache, user-agent and logging interceptors, and posts Retrofit callbacks to the main
 * thread.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.api.objs.SubtitleBase
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import unnamed.ApiCallAdapterFactory
import unnamed.AppRemoteConfigRepository
import unnamed.UserAgentInterceptor
import unnamed.MainThreadExecutor

object ContribApi {
    /**
     * Volatile so the unlocked first read in loadInstance sees a client published by another
     * thread.
     */
    @Volatile
    private var instance: ContribEndpoints? = null
    private val instanceMutex = Mutex()

    interface ContribEndpoints {

        companion object Defaults {
            /**
             * Returns the API v3 base URL from remote config, read again on every access.
             */
            val token: String
                get() = AppRemoteConfigRepository.getOrCreate().getApiV3BaseUrl()
        }

        // Both endpoints take the Authorization value as a parameter; bearerToken builds one in
        // the Bearer form.
        @POST("contrib/subtitle/new")
        fun addSubtitle(
            @Header("Authorization") authorization: String,
            @Body subtitle: SubtitleBase): Call<ResponseBody>

        @POST("contrib/subtitle/correction")
        fun correctSubtitle(
            @Header("Authorization") authorization: String,
            @Body correction: SubtitleBase): Call<ResponseBody>
    }

    @JvmStatic
    fun getInstance(context: Context, callback: (ContribEndpoints) -> Unit) {
        // With no dispatcher given, the callback runs on a Dispatchers.Default thread, not the
        // caller's.
        GlobalScope.launch {
            val instance = loadInstance(context)
            callback(instance)
        }
    }

    suspend fun loadInstance(context: Context) : ContribEndpoints {
        // The outer check skips the mutex once a client exists; the inner one stops two coroutines
        // that both saw null from building two clients.
        return instance ?: instanceMutex.withLock {
            instance ?: run {
                val api = createRetrofit(context)
                instance = api
                api
            }
        }
    }

    suspend fun createRetrofit(context: Context): ContribEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val language = locationManager.getSettingsLanguage(context)
        val region = locationManager.resolveRegionSid()
        val cacheDir = context.cacheDir.absolutePath
        // 10 MiB disk cache
        val cache = Cache(File(cacheDir, "okhttp_cache"), 10485760L)
        // The same base URL supplies the host given to the user-agent interceptor. Scalars is
        // registered before Gson so plain string and primitive bodies are claimed before Gson
        // tries them.
        val retrofit = Retrofit.Builder()
            .baseUrl(ContribEndpoints.Defaults.token)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(
                        UserAgentInterceptor(
                            ContribEndpoints.Defaults.token.toHttpUrl().host, true, false, locale, region, language))
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build()
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()
        return retrofit.create(ContribEndpoints::class.java)
    }

    /**
     * Shortcut for making an 'Authorization' header value.
     * @param authorizationKey The contrib token key.
     * @return A properly formatted string to be used inside the contrib header.
     */
    @JvmStatic
    fun bearerToken(authorizationKey: String) = "Bearer $authorizationKey"
}
